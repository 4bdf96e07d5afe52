/*
 * Opens one homework resource inside a BaseActivity, choosing a results view or a work view by the
 * resource's score and its numeric source. open() stores the entity in resource, makes a
 * MissingResourceHandler, validates the entity and dispatches. Some sources start an activity at
 * once. Others first run a RequestManager request and continue in its callback, or download files
 * and continue in onEventMainThread once the DownloadTask under downloadId reports success. The
 * callbacks and the event handler read the shared fields resource, stateHelper, downloadId and
 * progressDialog, so calling open() again before they arrive changes what they see. release() must
 * be called when the activity is done; the callbacks test activity for null because of it.
 */
package com.pelbelor.xxxx.aphone.util.homework;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.CachePolicy;
import com.google.gson.Gson;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.download.DownloadTask;
import com.pelbelor.xxxx.aphone.english.activity.course.CourseSpokenEmigratedActivity;
import com.pelbelor.fep.aphone.activity.course.ReadLessonActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.SentenceDetailActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.VideoActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WatchQueActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WordsActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.DubActivity;
import com.pelbelor.xxxx.aphone.english.activity.dubbing.UserDubActivity;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticleDetailEN;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticlePreviewEN;
import com.pelbelor.xxxx.aphone.english.activity.recite.ReciteArticleResultEN;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.DownEvent;
import com.pelbelor.xxxx.aphone.util.RequestThrottle;
import com.pelbelor.fep.aphone.util.MissingResourceHandler;
import com.pelbelor.xxxx.aphone.util.JumpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.request.Request2;
import zhl.common.utils.NetworkUtils;
import zhl.common.utils.AppStorage;

/**
 * 描述：资源启动器
 */
public class HomeworkResourceLauncher implements RequestCallback {
    /**
     * Rebuilt by each open() for the current entity. Failing branches call onResourceError() on
     * it. It is null after release().
     */
    private MissingResourceHandler stateHelper;
    private BaseActivity activity;
    private CourseResourceEntity resource;
    /**
     * Key shared by AudioCacheHelper.getInstance and DownloadTask.get, so the download that is
     * started and the task onEventMainThread looks up are the same. It stays -1 until
     * downloadVideo sets it to the video id, or until source 5/6 sets it to the first content
     * item's material_id.
     */
    private int downloadId = -1;
    public int position = -1;
    public int pendingId;// 作业所属学科id
    /**
     * Created on the first showProgress() call and then reused for every later download of this
     * launcher.
     */
    private DownProgressDialog progressDialog;

    public HomeworkResourceLauncher(BaseActivity activity) {
        // Registration lasts until release() is called. Without that call this object keeps receiving
        // DownEvents and keeps the activity reachable.
        EventBus.getDefault().register(this);
        this.activity = activity;
    }

    /**
     * Runs when score is 0 or more. Each source opens its result view, except source 3, which
     * downloads or replays the video. Sources with no matching case do nothing.
     */
    private void openSubmittedResource() {//已完成作业的资源
        switch (resource.source) {
            case 3:
                if (resource.content != null && resource.content.size() > 0) {
                    // With empty content, nothing opens here and no error is reported. Compare the
                    // source 3 branch of openUnsubmittedResource.
                    downloadVideo(resource.content.get(0).video_url, resource.content.get(0).video_id);
                }
                break;
            case 7:
            case 10:
                if (resource.content == null || resource.content.size() == 0) {
                    activity.toast("资源正在准备中");
                    break;
                }
                ReadTextEntity readTextEntity = new ReadTextEntity();
                int count = resource.content.get(0).read_count;
                readTextEntity.isProcessHomeWork = true;
                // A read_count of 0 or less falls back to 1. For example, -1 gives 1 and 3 stays
                // 3.
                readTextEntity.read_count = count > 0 ? count : 1;
                readTextEntity.now_read_times = 1;
                readTextEntity.lesson_id = resource.content.get(0).lesson_id;
                // Source 7 maps to read_type 2 and source 10 to 1, the same pairing openResource
                // uses.
                readTextEntity.read_type = resource.source == 7 ? 2 : 1;
                readTextEntity.page_id = resource.page_id;
                readTextEntity.name = resource.title;
                readTextEntity.score = resource.score;
                readTextEntity.homework_id = resource.homework_id;
                readTextEntity.module_id = resource.module_id;
                readTextEntity.module_type = resource.module_type;
                readTextEntity.course_catalog_id = resource.course_catalog_id;
                readTextEntity.homework_item_type = resource.homework_item_type;
                ReciteArticleResultEN.start(activity, readTextEntity);
                break;
            case 1:
                // Request type 752 refetches the module by module_id. On success the response
                // object replaces the field resource as a whole before WordsActivity starts.
                // openResource instead copies only material_ids and content into the existing
                // entity.
                RequestManager.execute(RequestFactory.create(752, resource.module_id), new RequestCallback() {//获取最新资源
                    @Override
                    public void onFailure(Request2 request, String msg) {
                        if (activity == null) return;
                        activity.toast(msg);
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        if (activity == null) return;
                        if (result.getR()) {
                            resource = (CourseResourceEntity) result.getT();
                            WordsActivity.start(activity, resource, true);//进入单词看读
                        } else {
                            activity.toast(result.getMsg());
                        }
                    }
                });
                break;
            case 2:
                WatchQueActivity.start(activity, resource);
                break;
            case 4: {
                OwnApplicationLike.getBook(SubjectEnum.CHINESE.getSubjectId());
                JumpOpEntity jumpOpEntity = new JumpOpEntity();
                // Same remark map as the source 4 branch of openUnsubmittedResource, but with
                // op_type 142 and without the my_work entry.
                jumpOpEntity.op_type = 142;
                HashMap<String, Object> map = new HashMap<>();
                map.put("module_id", resource.module_id);
                map.put("model_name", resource.model_name);
                map.put("catalog_id", resource.catalog_id);
                map.put("homework_item_type", resource.homework_item_type);
                map.put("module_type", resource.source);
                map.put("app_question_type", 1);
                map.put("sub_model_name", resource.title);
                map.put("course_type", resource.course_type);
                map.put("homework_id", resource.homework_id);
                map.put("question_guid_list", resource.question_guids.split("\u00a5_"));
                map.put("index", resource.index);
                jumpOpEntity.remark = new Gson().toJson(map);
                JumpUtil.jump(activity, jumpOpEntity, false);
            }
            break;
            case 8:
                openHomeworkDetail();
                break;
            case 5:
            case 6:
                // Needs a positive lesson_id on the first content item. Otherwise the branch does
                // nothing.
                if (resource.content != null && resource.content.size() != 0 && resource.content.get(0).lesson_id > 0) {
                    // This launcher is the callback, so the answer arrives in onSuccess under type
                    // 240. There, SentenceDetailActivity opens only if the first result carries
                    // user_sentence_data.
                    activity.executeLoadingCanStop(RequestFactory.create(240, resource.homework_id, resource.content.get(0).lesson_id,
                            resource.module_id, resource.homework_item_type, 1), this);//获取测试答案
                }
                break;
            case 9:
                UserDubActivity.start(activity, resource);//趣配音成绩
                break;
        }
    }

    /**
     * Returns false without a toast when activity is null, as after release(). A zero module_id,
     * homework_id, catalog_id or source each stops with a toast, and the network test runs last.
     */
    private boolean checkEntity(CourseResourceEntity entity) {
        if (activity == null) return false;
        if (entity == null || entity.module_id == 0) {
            activity.toast("节点数据不存在");
            return false;
        } else if (entity.homework_id == 0 || entity.catalog_id == 0) {
            activity.toast("作业数据错误");
            return false;
        } else if (entity.source == 0) {
            activity.toast("节点类型错误");
            return false;
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.toast("没有网络，请确认链接无误后重试");
            return false;
        }
        return true;
    }

    /**
     * Runs when score is -1 or less. Sources 1, 2, 7, 9 and 10 need no preparation and go straight
     * to openResource. Source 3 fetches its video first, 5 and 6 fetch sentences and audio first,
     * and 4 and 8 build a jump request.
     */
    private void openUnsubmittedResource() {//未完成作业的资源
        switch (resource.source) {
            case 2:
            case 1:
            case 9:
            case 7:
            case 10:
                openResource();
                break;
            case 3:
                if (resource.content != null && resource.content.size() > 0) {
                    downloadVideo(resource.content.get(0).video_url, resource.content.get(0).video_id);
                } else {
                    // No content means no video URL, so the resource is reported missing instead
                    // of opened.
                    stateHelper.onResourceError();
                }
                break;
            case 4: {
                OwnApplicationLike.getBook(SubjectEnum.CHINESE.getSubjectId());
                JumpOpEntity jumpOpEntity = new JumpOpEntity();
                jumpOpEntity.op_type = 141;
                HashMap<String, Object> map = new HashMap<>();
                map.put("module_id", resource.module_id);
                map.put("model_name", resource.model_name);
                map.put("catalog_id", resource.catalog_id);
                map.put("homework_item_type", resource.homework_item_type);

                map.put("module_type", resource.source);
                map.put("app_question_type", 1);
                map.put("sub_model_name", resource.title);
                map.put("course_type", resource.course_type);
                map.put("homework_id", resource.homework_id);
                map.put("question_guid_list", resource.question_guids.split("\u00a5_"));
                map.put("index", resource.index);
                // This is the only difference from the submitted source 4 branch apart from
                // op_type 141. Here the value is the integer 1.
                map.put("my_work", 1);
                jumpOpEntity.remark = new Gson().toJson(map);
                JumpUtil.jump(activity, jumpOpEntity, false);
            }
            break;
            case 8:
                openHomeworkDetail();
                break;
            case 6:
            case 5: {
                if (resource.content != null && resource.content.size() > 0) {
                    int lessonId = resource.content.get(0).lesson_id;
                    if (lessonId > 0) {
                        // Set before the request so that downloadAudios and onEventMainThread
                        // later use this same material_id as their key.
                        downloadId = resource.content.get(0).material_id;
                        activity.showLoadingDialog();
                        // Request type 106 loads the lesson's sentences under the given
                        // CachePolicy. The result reaches onSuccess under type 106, which caches
                        // the sentences and downloads their missing audio.
                        RequestManager.executeWithCache(RequestFactory.create(106, lessonId), this, new CachePolicy(CachePolicy.InTimePolicy.DEFAULT, CachePolicy.OverTimePolicy.CACHE, 60 * 60));
                        // The return skips the error report below. Empty content or a lesson_id of
                        // 0 or less falls through to it.
                        return;
                    }
                }
                stateHelper.onResourceError();
            }
            break;
        }
    }

    /**
     * Used for source 8 on both the submitted and unsubmitted paths. The map and jumpOpEntity are
     * locals captured by the callback, so a later open() cannot change them. Only the fetched
     * question_guids and score are filled in once request 752 succeeds.
     */
    private void openHomeworkDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("homework_id", resource.homework_id);
        map.put("homework_item_type", resource.homework_item_type);
        map.put("catalog_id", resource.catalog_id);
        List<Integer> template_ids = new ArrayList<>();
        template_ids.add(resource.catalog_id);
        JumpOpEntity jumpOpEntity = new JumpOpEntity();
        // A score of 0 or less picks 141 and a higher score picks 142. So an unsubmitted -1 and a
        // submitted 0 both get 141, while 5 gets 142.
        if (resource.score <= 0) {
            jumpOpEntity.op_type = 141;
        } else {
            jumpOpEntity.op_type = 142;
        }
        map.put("index", resource.index);
        map.put("model_name", resource.model_name);
        map.put("source_type", 1);
        map.put("app_question_type", 2);
        map.put("course_type", resource.course_type);
        map.put("sub_model_name", resource.title);
        map.put("module_id", resource.module_id);
        map.put("source_ids", template_ids);
        map.put("catalog_id", resource.catalog_id);
        map.put("module_type", resource.source);
        RequestManager.execute(RequestFactory.create(752, resource.module_id), new RequestCallback() {//获取本题的guid
            @Override
            public void onFailure(Request2 request, String msg) {
                // stateHelper may already be null after release(), so both fields are checked before
                // reporting.
                if (activity != null && stateHelper != null) {
                    // A failed fetch reports the resource as missing, whereas the 752 callbacks
                    // elsewhere only toast the message.
                    stateHelper.onResourceError();
                }
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (activity == null) return;
                if (result.getR()) {
                    CourseResourceEntity entity = (CourseResourceEntity) result.getT();
                    String[] arr = entity.question_guids.split("\u00a5_");
                    map.put("question_guid_list", arr);
                    // The test reads the refetched entity's score, not the score of the field
                    // resource.
                    if (entity.score <= 0) {
                        map.put("my_work", "1");
                    }
                    jumpOpEntity.remark = new Gson().toJson(map);
                    JumpUtil.jump(activity, jumpOpEntity, false);
                } else {
                    if (stateHelper != null) {
                        stateHelper.onResourceError();
                    }
                }
            }
        });
    }

    /**
     * Lists each sentence whose standard audio is not yet at its type-2 cache path and downloads
     * only those. For example, with 5 sentences of which 3 are cached, 2 files are queued and the
     * progress dialog shows. When nothing is missing, the resource opens at once. Otherwise
     * onEventMainThread opens it after the SUCCESS event.
     */
    private void downloadAudios(List<LessonSentenceEntity> entitys, int contentId) {
        ArrayList<ResourceFileEn> resourceList = new ArrayList<>();
        for (LessonSentenceEntity l : entitys) {
            File file = new File(AudioCacheHelper.getLocalPath(2, l.standard_audio_id, l.standard_audio_url));
            if (!file.exists()) {
                ResourceFileEn resourceEn = new ResourceFileEn();
                resourceEn.id = l.standard_audio_id;
                resourceEn.url = l.standard_audio_url;
                resourceEn.size = 0;
                resourceEn.type = 2;
                resourceList.add(resourceEn);
            }
        }
        if (resourceList.size() != 0) {
            showProgress();
            AudioCacheHelper.getInstance(contentId).startDownload(resourceList, activity);
        } else {
            // dismissProgress does nothing when no dialog has been created yet.
            dismissProgress();
            openResource();
        }

    }

    /**
     * An empty URL or a video id of 0 or less skips the download and goes straight to
     * openResource. For source 3 that starts VideoActivity in either case.
     */
    private void downloadVideo(String url, int videoId) {
        if (TextUtils.isEmpty(url) || videoId <= 0) {
            openResource();
            return;
        }
        // Assigned before the file check, so the back-key pause and DownEvent lookups use this
        // video's id.
        downloadId = videoId;
        long id = videoId;
        ArrayList<ResourceFileEn> resourceList = new ArrayList<>();
        File file = new File(AudioCacheHelper.getLocalPath(3, videoId, url));
        if (!file.exists()) {
            ResourceFileEn resourceEn = new ResourceFileEn();
            resourceEn.id = videoId;
            resourceEn.url = url;
            resourceEn.size = 0;
            resourceEn.type = 3;
            resourceList.add(resourceEn);
            showProgress();
            AudioCacheHelper.getInstance(videoId).startDownload(resourceList, activity);
        } else {
            dismissProgress();
            openResource();
        }

    }

    /**
     * Final step of the work path. It is reached directly from openUnsubmittedResource, after a
     * finished download, or when all files already exist. It dispatches on source again; sources
     * without a case do nothing.
     */
    private void openResource() {
        switch (resource.source) {
            case 1:
                if (resource.content == null) {
                    stateHelper.onResourceError();
                    return;
                }
                // Only material_ids and content are copied from the refetched module, so the other
                // fields of the entity passed to open() are kept.
                RequestManager.execute(RequestFactory.create(752, resource.module_id), new RequestCallback() {//获取最新资源
                    @Override
                    public void onFailure(Request2 request, String msg) {
                        if (activity == null) return;
                        activity.toast(msg);
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        if (activity == null) return;
                        if (result.getR()) {
                            CourseResourceEntity courseResourceEntity = (CourseResourceEntity) result.getT();
                            resource.material_ids = courseResourceEntity.material_ids;
                            resource.content = courseResourceEntity.content;
                            WordsActivity.start(activity, resource, true);//进入单词看读
                        } else {
                            activity.toast(result.getMsg());
                        }
                    }
                });
                break;
            case 2:
                if (resource.content == null) {
                    stateHelper.onResourceError();
                    return;
                }
                WatchQueActivity.start(activity, resource);
                break;
            case 3:
                VideoActivity.start(activity, resource);
                break;
            case 8:
            case 4:
                // Collects the positive material_id of each content item in order. For example,
                // [12, 0, 7] gives [12, 7]. Empty content, or no positive id at all, reports the
                // resource as missing.
                List<Integer> material_ids = new ArrayList<>();
                if (resource.content != null && !resource.content.isEmpty()) {
                    for (int i = 0; i < resource.content.size(); i++) {
                        if (resource.content.get(i).material_id > 0) {
                            material_ids.add(resource.content.get(i).material_id);
                        }
                    }
                } else {
                    stateHelper.onResourceError();
                    return;
                }
                if (material_ids.size() == 0) {
                    stateHelper.onResourceError();
                    return;
                }
                List<Integer> template_ids = new ArrayList<>();
                template_ids.add(resource.catalog_id);
                OwnApplicationLike.getBook(SubjectEnum.CHINESE.getSubjectId());
                JumpOpEntity jumpOpEntity = new JumpOpEntity();
                jumpOpEntity.op_type = 141;
                HashMap<String, Object> map = new HashMap<>();
                map.put("homework_id", resource.homework_id);
                map.put("homework_item_type", resource.homework_item_type);
                map.put("module_id", resource.module_id);
                map.put("index", resource.index);
                map.put("model_name", resource.model_name);
                map.put("source_type", 1);
                map.put("app_question_type", 2);
                map.put("course_type", resource.course_type);
                map.put("sub_model_name", resource.title);
                map.put("material_ids", material_ids);
                map.put("source_ids", template_ids);
                map.put("catalog_id", resource.catalog_id);
                map.put("module_type", resource.source);
                // Request 745 takes the material ids and catalog_id and returns question entities.
                // Their guids fill question_guid_list in the order returned.
                RequestManager.execute(RequestFactory.create(745, material_ids, template_ids), new RequestCallback() {//获取本题的guid
                    @Override
                    public void onFailure(Request2 request, String msg) {
                        if (activity == null) return;
                        activity.toast(msg);
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        if (activity == null) return;
                        if (result.getR()) {
                            List<QInfoEntity> entities = (List<QInfoEntity>) result.getT();
                            String[] arr = new String[entities.size()];
                            for (int i = 0; i < entities.size(); i++) {
                                // Every returned entity needs a non-null question_resp_en.
                                arr[i] = entities.get(i).question_resp_en.guid;
                            }
                            map.put("question_guid_list", arr);
                            jumpOpEntity.remark = new Gson().toJson(map);
                            JumpUtil.jump(activity, jumpOpEntity, false);
                        } else {
                            activity.toast(result.getMsg());
                        }
                    }
                });
                break;
            case 6:
                ReadLessonActivity.start(activity, resource);
                break;
            case 5:
                // These fields are written onto the shared resource object before the activity
                // starts, so later reads of the field see them.
                resource.fromWhere = "做作业闯关";
                CourseSpokenEmigratedActivity.start(activity, resource);
                break;
            case 9:
                resource.is_course_dub = true;
                resource.fromWhere = "课程流程";
                DubActivity.start(activity, resource);
                break;
            case 10: {
                if (resource.content == null || resource.content.size() == 0) {
                    activity.toast("资源正在准备中");
                    return;
                }
                ReadTextEntity readTextEntity = new ReadTextEntity();
                int count = resource.content.get(0).read_count;
                readTextEntity.isProcessHomeWork = true;
                readTextEntity.read_count = count > 0 ? count : 1;
                readTextEntity.now_read_times = 1;
                readTextEntity.lesson_id = resource.content.get(0).lesson_id;
                readTextEntity.homework_id = resource.homework_id;
                readTextEntity.name = resource.title;
                readTextEntity.homework_item_type = resource.homework_item_type;
                readTextEntity.page_id = resource.page_id;
                readTextEntity.score = resource.score;
                readTextEntity.module_id = resource.module_id;
                readTextEntity.module_type = resource.module_type;
                readTextEntity.course_catalog_id = resource.course_catalog_id;
                // Source 10 opens the detail view with read_type 1. Source 7 below opens the
                // preview with read_type 2.
                readTextEntity.read_type = 1;
                ReciteArticleDetailEN.start(activity, readTextEntity,resource);
            }
            break;
            case 7: {
                if (resource.content == null || resource.content.size() == 0) {
                    activity.toast("资源正在准备中");
                    return;
                }
                ReadTextEntity readTextEntity = new ReadTextEntity();
                readTextEntity.isProcessHomeWork = true;
                int count = resource.content.get(0).read_count;
                readTextEntity.read_count = count > 0 ? count : 1;
                readTextEntity.now_read_times = 1;
                readTextEntity.lesson_id = resource.content.get(0).lesson_id;
                readTextEntity.homework_id = resource.homework_id;
                readTextEntity.name = resource.title;
                readTextEntity.homework_item_type = resource.homework_item_type;
                readTextEntity.page_id = resource.page_id;
                readTextEntity.score = resource.score;
                readTextEntity.module_id = resource.module_id;
                readTextEntity.module_type = resource.module_type;
                readTextEntity.course_catalog_id = resource.course_catalog_id;
                readTextEntity.read_type = 2;
                ReciteArticlePreviewEN.start(activity, readTextEntity, resource);
            }
        }
    }

    /**
     * Rewrites english_text and remark_text in place; both must be non-null. Runs of spaces
     * collapse, full-width punctuation becomes ASCII, and a space is added after . , ? ! : ;. The
     * space before , ? ; is then removed, a double space becomes single, and the text is trimmed.
     * For example, "Hello，world ！" becomes "Hello, world !", because a space before ! or . is left
     * as it is.
     */
    private void normalizeSentence(LessonSentenceEntity l) {
        l.english_text = l.english_text.replaceAll("[ ]+", " ");
        l.english_text = l.english_text.replace("，", ",");
        l.english_text = l.english_text.replace("。", ".");
        l.english_text = l.english_text.replace("！", "!");
        l.english_text = l.english_text.replace("？", "?");
        l.english_text = l.english_text.replace("：", ":");
        l.english_text = l.english_text.replace(".", ". ");
        l.english_text = l.english_text.replace(",", ", ");
        l.english_text = l.english_text.replace("?", "? ");
        l.english_text = l.english_text.replace("!", "! ");
        l.english_text = l.english_text.replace(":", ": ");
        l.english_text = l.english_text.replace(";", "; ");
        l.english_text = l.english_text.replace(" .", " .");
        l.english_text = l.english_text.replace(" ,", ",");
        l.english_text = l.english_text.replace(" ?", "?");
        l.english_text = l.english_text.replace(" !", " !");
        l.english_text = l.english_text.replace(" ;", ";");
        // Undoes doubles created above. For example, "a. b" became "a.  b" after the ". " step and
        // is now "a. b" again. The replace makes a single pass, so three spaces end as two.
        l.english_text = l.english_text.replace("  ", " ");
        l.english_text = l.english_text.trim();

        l.remark_text = l.remark_text.replaceAll("[ ]+", " ");
        // Only remark_text drops the space before "[2]", before the punctuation steps run.
        l.remark_text = l.remark_text.replace(" [2]", "[2]");
        l.remark_text = l.remark_text.replace("，", ",");
        l.remark_text = l.remark_text.replace("。", ".");
        l.remark_text = l.remark_text.replace("！", "!");
        l.remark_text = l.remark_text.replace("？", "?");
        l.remark_text = l.remark_text.replace("：", ":");
        l.remark_text = l.remark_text.replace(".", ". ");
        l.remark_text = l.remark_text.replace(",", ", ");
        l.remark_text = l.remark_text.replace("?", "? ");
        l.remark_text = l.remark_text.replace("!", "! ");
        l.remark_text = l.remark_text.replace(":", ": ");
        l.remark_text = l.remark_text.replace(";", "; ");
        l.remark_text = l.remark_text.replace(" .", " .");
        l.remark_text = l.remark_text.replace(" ,", ",");
        l.remark_text = l.remark_text.replace(" ?", "?");
        l.remark_text = l.remark_text.replace(" !", " !");
        l.remark_text = l.remark_text.replace(" ;", ";");
        l.remark_text = l.remark_text.replace("  ", " ");
        l.remark_text = l.remark_text.trim();
    }

    /**
     * 关闭进度弹窗
     */
    private void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * The key listener reads downloadId when back is pressed, so it pauses whichever download is
     * current even though the dialog is reused. Returning true consumes the back key, so the
     * dialog's default back handling does not run.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new DownProgressDialog();
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AudioCacheHelper.getInstance(downloadId).pause();
                        progressDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        progressDialog.show(activity);
    }

    /**
     * Public entry point. resource and stateHelper are replaced before validation, so even a
     * rejected entity replaces the previous one. A score above -1 takes the submitted path: -1
     * goes to the work path and 0 to the results path.
     */
    public void open(CourseResourceEntity entity) {
        resource = entity;
        stateHelper = new MissingResourceHandler(activity, entity, false);
        if (checkEntity(entity)) {
            if (entity.score > -1) {
                openSubmittedResource();
            } else {
                openUnsubmittedResource();
            }
        }
    }

    /**
     * greenrobot EventBus delivers DownEvents to this method on the main thread. The event is not
     * inspected: the state is read from the DownloadTask under downloadId, so any event triggers a
     * check of this launcher's own download. If no task exists, because it was never started or
     * was already removed, nothing happens.
     */
    public void onEventMainThread(DownEvent event) {
        DownloadTask downloadTask = DownloadTask.get(downloadId);//获取下载对象
        if (null != downloadTask) {
            if (downloadTask.getState().equals(DownEvent.EventType.LOADING)) {
                progressDialog.setProgress(downloadTask.getProgress());
            } else if (downloadTask.getState().equals(DownEvent.EventType.FAILURE)) {
                AppStorage.showToast(activity, "下载资源失败，请检查您的网络");
                dismissProgress();
                // The task is removed after failure, pause or success, so later events find no
                // task and do not repeat the toast or the open.
                DownloadTask.remove(downloadId);
            } else if (downloadTask.getState().equals(DownEvent.EventType.PAUSE)) {
                activity.toast("下载已取消");
                DownloadTask.remove(downloadId);
            } else if (downloadTask.getState().equals(DownEvent.EventType.SUCCESS)) {
                DownloadTask.remove(downloadId);
                System.out.println("downloadSuccess" + downloadId);
                progressDialog.setProgress(100);
                dismissProgress();
                // After the video, this opens VideoActivity. After the sentence audios, it starts
                // the source 5 or 6 activity.
                openResource();
            }
        }
    }

    /**
     * Handles only the requests sent with this launcher as callback, types 106 and 240, and hides
     * the loading dialog those requests showed.
     */
    @Override
    public void onFailure(Request2 request, String msg) {
        if (activity == null) return;
        activity.hideLoadingDialog();
        activity.toast(msg);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (activity == null) return;
        activity.hideLoadingDialog();
        // A leftover download dialog is closed before any new download starts in downloadAudios.
        dismissProgress();

        if (result.getR()) {
            int type = request.getType();
            if (type == 106) {//课文跟读
                final ArrayList<LessonSentenceEntity> entitys = (ArrayList<LessonSentenceEntity>) result.getT();

                if (entitys == null || entitys.size() == 0) {
                    stateHelper.onResourceError();
                } else {
                    for (LessonSentenceEntity l : entitys) {
                        normalizeSentence(l);
                    }

                    //用于修复数据库,重新保存录音地址
                    List<LessonSentenceEntity> oldSentences = LessonCacheManager.getInstance().queryByLessonId(resource.content.get(0).lesson_id);
                    // A fresh sentence inherits last_audio_path from the first cached row with the
                    // same sentence_id and last_score. For example, a cached (5, 80) passes its
                    // path to a fresh (5, 80), but not to a fresh (5, 90).
                    if (oldSentences != null && oldSentences.size() > 0) {
                        for (LessonSentenceEntity l : entitys) {
                            for (LessonSentenceEntity old : oldSentences) {
                                if (old.sentence_id == l.sentence_id && old.last_score == l.last_score) {
                                    l.last_audio_path = old.last_audio_path;
                                    break;
                                }
                            }
                        }
                    }
                    // Deleting before saving leaves the cache for this lesson holding only the
                    // fresh sentences, with any inherited paths.
                    LessonCacheManager.getInstance().deleteAll(oldSentences);
                    LessonCacheManager.getInstance().saveAll(entitys);

                    // downloadId holds the material_id set in openUnsubmittedResource, so the
                    // audio batch and the DownEvent lookup share a key.
                    downloadAudios(entitys, downloadId);
                    RequestThrottle.markRequested(106, resource.content.get(0).lesson_id);
                }
            } else if (type == 240) {//检测课文跟读结果
                List<ReadTextEntity> readTextEntities = (List<ReadTextEntity>) result.getT();
                if (readTextEntities != null && readTextEntities.size() > 0 && readTextEntities.get(0).user_sentence_data != null) {
                    SentenceDetailActivity.start(activity, resource.title, readTextEntities.get(0).user_sentence_data);
                } else {
                    activity.toast("无作业结果");
                }
            }
        } else {
            activity.hideLoadingDialog();
            activity.toast(result.getMsg());
        }
    }

    /**
     * Any callback still in flight afterwards sees activity as null and returns. The launcher is
     * not meant for open() after this, since activity is gone.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        progressDialog = null;
        resource = null;
        activity = null;
        stateHelper = null;
    }
}
