/*
 * Takes one course resource entry, checks it, and opens the screen that matches its source code.
 * It opens the screen straight away, or first fetches questions or sentence lists or downloads a
 * video or audio files. start picks the result path when a score already exists (openResult) and
 * the working path otherwise (loadResources). Requests answer through onSuccess and onFailure, and
 * downloads report through onEventMainThread; these lead back to openActivity or to a result
 * screen. The steps share resource, downloadId and one lazily built progress dialog. The instance
 * registers with EventBus when it is built, so release must be called to unregister it and drop
 * the activity.
 */
package com.pelbelor.fep.aphone.util.homework;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.activity.course.CourseReciteBookActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.CourseSpokenEmigratedActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionExamActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionPractiseActivity;
import com.pelbelor.fep.aphone.activity.course.ReadLessonActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.SentenceDetailActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.VideoActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WatchQueActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WordsActivity;
import com.pelbelor.fep.aphone.activity.study.LessonHomeworkResultActivity;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.config.HomeworkType2;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.fep.aphone.entity.question.PaperEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.util.CacheFlagUtils;
import com.pelbelor.fep.aphone.util.MissingResourceHandler;
import com.pelbelor.fep.aphone.util.question.HomeworkLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.android.volley.CachePolicy;
import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestManager;
import zhl.common.request.RequestFactory;
import zhl.common.utils.NetworkUtils;
import com.pelbelor.xxxx.aphone.util.ToastUtils;

/**
 * Passed as the callback to every request it sends, so all responses come back to onSuccess or
 * onFailure here.
 */
public class CourseResourceController implements RequestCallback {
    private BaseActivity activity;

    private DownProgressDialog progressDialog;

    /**
     * Stays -1 until a video or sentence download is prepared. The same id is used by
     * DownloadManager.get, DownloadTask.find and remove, and the back-key cancel, so only one
     * download is followed at a time.
     */
    private int downloadId = -1;

    /**
     * Set by start and read by every later callback, so calling start again before the replies
     * arrive makes those replies use the newer entry.
     */
    private CourseResourceEntity resource;

    private MissingResourceHandler missingHandler;

    public CourseResourceController(BaseActivity activity) {
        // From here on, DownloadEvents reach onEventMainThread until release unregisters the
        // instance.
        EventBus.getDefault().register(this);
        this.activity = activity;
    }

    /**
     * After this, activity is null, so late onSuccess and onFailure calls return at once without
     * touching the UI.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        progressDialog = null;
        resource = null;
        activity = null;
        missingHandler = null;
    }

    /**
     * resource and missingHandler are assigned before validation, so they hold the new entry even
     * when validation rejects it.
     */
    public void start(CourseResourceEntity resourceEntity) {
        resource = resourceEntity;
        missingHandler = new MissingResourceHandler(activity, resourceEntity, false);
        if(!isValid(resourceEntity)) {
            return;
        }
        // Any score of 0 or above counts as a finished result: a score of 0 goes to openResult and
        // a score of -1 goes to loadResources.
        if(resourceEntity.score > -1) {
            openResult();
        } else {
            loadResources();
        }
    }

    /**
     * Checks run in order and the first failure shows its own toast and returns false; a null
     * activity fails silently. The network check runs last, so data errors are reported even when
     * offline.
     */
    private boolean isValid(CourseResourceEntity resourceEntity) {
        if(activity == null) {
            return false;
        }
        if(resourceEntity == null || resourceEntity.module_id == 0) {
            activity.showToast("节点数据不存在");
            return false;
        }
        if(resourceEntity.homework_id == 0 || resourceEntity.catalog_id == 0) {
            activity.showToast("作业数据错误");
            return false;
        }
        if(resourceEntity.source == 0) {
            activity.showToast("节点类型错误");
            return false;
        }
        // Accepts course_type values of 5 or below except 4: 3 and 5 pass, while 4 and 6 are
        // rejected.
        if(resourceEntity.course_type == 4 || resourceEntity.course_type > 5) {
            activity.showToast("作业类型错误");
            return false;
        }
        if(!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast("没有网络，请确认链接无误后重试");
            return false;
        }
        return true;
    }

    /**
     * Sources 1, 2 and 7 open directly, 3 downloads a video, 4 and 8 fetch question data, and 5
     * and 6 fetch a sentence list. Any other source does nothing.
     */
    private void loadResources() {
        switch (resource.source) {
            case 1://单词
                openActivity();
                break;
            case 2:
                openActivity();
                break;
            case 3://视频
                // The first content item must have both a non-empty video URL and a positive video
                // id; otherwise the missing-resource handler is shown.
                if(resource.content != null && resource.content.size() > 0
                        && !TextUtils.isEmpty(resource.content.get(0).video_url)
                        && resource.content.get(0).video_id > 0) {
                    downloadVideo(resource.content.get(0).video_url, resource.content.get(0).video_id);
                } else
                    missingHandler.show();
                break;
            case 4://题目
                if(!TextUtils.isEmpty(resource.question_guids)) {
                    // Ids are joined by the two-character separator, which has no regex meaning
                    // here. For example "a¥_b¥_c" gives three ids, and trailing empty pieces are
                    // dropped by String.split.
                    String[] questionsArray = resource.question_guids.split("¥_");
                    ArrayList<String> questionIds = new ArrayList<>();
                    Collections.addAll(questionIds, questionsArray);
                    activity.showLoading();
                    // The type 70 reply is handled in onSuccess, which loads the questions and
                    // fills qInfoEntities before openActivity runs.
                    RequestManager.execute(RequestFactory.create(70, questionIds), this);
                } else
                    missingHandler.show();
                break;
            case 5://原有口语跟读
            case 6://新版口语跟读
                // Sources 5 and 6 share this fetch and this download step; they only split when
                // openActivity picks the screen.
                if(resource.content != null && resource.content.size() > 0) {
                    int lessonId = resource.content.get(0).lesson_id;
                    if(lessonId > 0) {
                        // downloadId is set here because the audio download started from
                        // onSuccess reuses it as its task id, and onEventMainThread matches
                        // download state by this same id.
                        downloadId = resource.content.get(0).material_id;
                        activity.showLoading();
                        RequestManager.executeWithCache(RequestFactory.create(106, lessonId), this,
                                new CachePolicy(CachePolicy.InTimePolicy.DEFAULT, CachePolicy.OverTimePolicy.CACHE, 3600));
                    } else
                        missingHandler.show();
                } else
                    missingHandler.show();
                break;
            case 7:// 背诵
                openActivity();
                break;
            case 8:
                // Only positive material ids are kept: content ids 5, 0 and 7 give the list [5,
                // 7]. If none is left, the missing-resource handler is shown.
                ArrayList<Integer> materialids = new ArrayList<>();
                if(resource.content != null && !resource.content.isEmpty()) {
                    for(int i = 0; i < resource.content.size(); i++) {
                        if (resource.content.get(i).material_id > 0)
                            materialids.add(resource.content.get(i).material_id);
                    }
                    if (materialids.size() == 0) {
                        missingHandler.show();
                    } else {
                        // The category list always holds exactly one entry, the resource's
                        // catalog_id.
                        ArrayList<Integer> categoryids = new ArrayList<>();
                        categoryids.add( resource.catalog_id);
                        activity.execute( RequestFactory.create(202, materialids, categoryids), this);
                    }
                }else
                    missingHandler.show();
                break;
        }
    }

    /**
     * This is reached directly and again after downloads or requests finish, so for sources 4 and
     * 8 it depends on qInfoEntities having been filled by onSuccess.
     */
    private void openActivity(){
        // Sources 1 and 2 only check that content is non-null. Sources 3, 5, 6 and 7 open their
        // screen without any check.
        switch (resource.source) {
            case 1://单词
                if (resource.content == null) {
                    missingHandler.show();
                } else
                    WordsActivity.start(activity, resource, true);
                break;
            case 2:
                if (resource.content == null) {
                    missingHandler.show();
                } else
                    WatchQueActivity.start(activity, resource);
                break;
            case 3://视频
                VideoActivity.start(activity, resource);
                break;
            case 4://题目
            case 8:
                // The first question whose model_id is 14 or 15 sends the whole set to the exam
                // screen once and ends the loop. Without such a question, or with a null or empty
                // list, the practice screen opens instead.
                boolean isMockExam = false;
                if(resource.qInfoEntities!=null && resource.qInfoEntities.size()!=0){
                    for (int i = 0;i<resource.qInfoEntities.size();i++) {
                        QInfoEntity qInfoEntity = resource.qInfoEntities.get(i);
                        if (qInfoEntity.model_id == 14 || qInfoEntity.model_id == 15){
                            isMockExam = true;
                            QuestionExamActivity.start(activity, resource);
                            break;
                        }
                    }
                }
                if (!isMockExam){
                    QuestionPractiseActivity.start(activity, resource);
                }
                break;
            case 5://原有口语跟读
                CourseSpokenEmigratedActivity.start(activity, resource);
                break;
            case 6://新版口语跟读
                ReadLessonActivity.start(activity, resource);
                break;
            case 7://背诵
                CourseReciteBookActivity.start(activity, resource);
                break;
            default:
                break;
        }
    }

    /**
     * Shows an earlier result. Sources 1 and 2 reopen their normal screens, and source 3 goes
     * through the same video download as the working path.
     */
    private void openResult() {
        switch (resource.source) {
            case 1://单词
                WordsActivity.start(activity, resource, true);
                break;
            case 2:
                WatchQueActivity.start(activity, resource);
                break;
            case 3://视频
                // If the URL is empty or the id is not positive, downloadVideo shows a toast
                // instead of downloading.
                if(resource.content != null && resource.content.size() > 0)
                    downloadVideo(resource.content.get(0).video_url, resource.content.get(0).video_id);
                break;
            case 4://题目
            case 8:
                // course_type is turned into a HomeworkType2 through fromOrder, and the existing
                // score travels with the paper.
                PaperEntity entity = new PaperEntity(HomeworkType2.fromOrder(resource.course_type), resource.homework_id, resource.score);
                entity.is_new_homework = 1; //新版作业
                HomeworkLauncher.showPaperResult(activity, entity, resource.module_id, 4);
                break;
            case 5://原有口语跟读
            case 6://新版口语跟读
                // When there is no content or no positive lesson id, nothing happens and no
                // message is shown.
                if(resource.content != null && resource.content.size() > 0
                        && resource.content.get(0).lesson_id > 0) {
                    // The response is handled in the type 240 branch of onSuccess, which opens
                    // SentenceDetailActivity.
                    activity.execute(RequestFactory.create(240, resource.homework_id,
                            resource.content.get(0).lesson_id, resource.module_id,3), this);
                }
                break;
            case 7: // 背诵
                if(resource.content == null || resource.content.isEmpty()) {
                    missingHandler.show();
                    break;
                }
                // Fills the result entity from the resource's first content item plus the
                // logged-in user's book type, volume and grade.
                ReadTextEntity readTextEntity = new ReadTextEntity();
                readTextEntity.lesson_id = resource.content.get(0).lesson_id;
                readTextEntity.read_type = 3;
                readTextEntity.score = resource.score;
                readTextEntity.homework_id = resource.homework_id;
                readTextEntity.book_type = OwnApplicationLike.getUserInfo().book_type;
                readTextEntity.term =OwnApplicationLike.getUserInfo().volume;
                readTextEntity.grade_id =OwnApplicationLike.getUserInfo().grade_id;
                readTextEntity.module_id = resource.module_id;
                LessonHomeworkResultActivity.start(activity, readTextEntity);
                break;
            default:
                break;
        }
    }

    /**
     * downloadId is set before the file check, so later DownloadEvents match this video. A video
     * already at AppConfig.getVideoPath opens at once. Otherwise one ResourceFileEn of type 3 with
     * size 0 is queued, and the screen opens later on the SUCCESS event.
     */
    private void downloadVideo(String videoUrl, int videoId) {
        if(!TextUtils.isEmpty(videoUrl) && videoId > 0) {
            downloadId = videoId;
            ArrayList<ResourceFileEn> resourceFileEns = new ArrayList<>();
            if(!new File(AppConfig.getVideoPath(videoId)).exists()) {//资源不存在，需要下载
                ResourceFileEn audio = new ResourceFileEn();
                audio.id = videoId;
                audio.url = videoUrl;
                audio.size = 0;
                audio.type = 3;
                resourceFileEns.add(audio);
                showProgress();
                DownloadManager.get(videoId).download(resourceFileEns, activity);
            } else {
                dismissProgress();
                openActivity();
            }
        } else {
            activity.showToast("暂时缺少视频资源");
        }
    }

    /**
     * Only sentences whose audio file is missing at AppConfig.getAudioPath are queued. If every
     * file is present, the progress dialog is dismissed and the screen opens at once. taskId is
     * the material id stored in downloadId.
     */
    private void downloadAudios(List<LessonSentenceEntity> sentenceList, int taskId) {
        ArrayList<ResourceFileEn> resourceFileEns = new ArrayList<>();
        for(LessonSentenceEntity entity : sentenceList) {
            if(!new File(AppConfig.getAudioPath(entity.standard_audio_id)).exists()) {//资源不存在，需要下载
                ResourceFileEn audio = new ResourceFileEn();
                audio.id = entity.standard_audio_id;
                audio.url = entity.standard_audio_url;
                audio.size = 0;
                audio.type = 2;
                resourceFileEns.add(audio);
            }
        }

        if(resourceFileEns.size() != 0) {
            showProgress();
            DownloadManager.get(taskId).download(resourceFileEns, activity);
        } else {
            dismissProgress();
            openActivity();
        }
    }

    /**
     * The dialog and its key listener are built once and reused. Back cancels the task under the
     * current downloadId and closes the dialog; returning true consumes the key, and every other
     * key gets default handling.
     */
    private void showProgress() {
        if(progressDialog == null) {
            progressDialog = new DownProgressDialog();
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        DownloadManager.get(downloadId).cancel();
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
     * Does nothing if no dialog has been built yet.
     */
    private void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The event's own contents are not read; each DownloadEvent just causes the task under
     * downloadId to be looked up. That task's state then decides whether to update progress,
     * report failure or cancellation, or open the screen.
     */
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = DownloadTask.find(downloadId);
        if(task != null) {
            if(task.getState().equals(DownloadEvent.DownloadState.LOADING)) {// 下载中
                // Only the progress value changes; the dialog stays open.
                progressDialog.setProgress(task.getProgress());
            }else if(task.getState().equals(DownloadEvent.DownloadState.FAILURE)) {// 下载失败
                ToastUtils.show("下载资源失败，请检查您的网络");
                dismissProgress();
                DownloadTask.remove(downloadId);
            } else if(task.getState().equals(DownloadEvent.DownloadState.PAUSE)) {// 下载已取消
                // The dialog is not dismissed here, since the back-key handler that cancels the
                // download has already closed it.
                activity.showToast("下载已取消");
                DownloadTask.remove(downloadId);
            } else if(task.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {//下载成功
                DownloadTask.remove(downloadId);
                System.out.println("downloadSuccess" + downloadId);
                // Progress is set to 100 before the dialog closes and the screen opens.
                progressDialog.setProgress(100);
                dismissProgress();
                openActivity();
            }
        }
    }

    /**
     * Turns full-width punctuation into ASCII, puts a space after each punctuation mark, and
     * removes the space before a comma, question mark or semicolon. It then merges double spaces
     * and trims. Example: "Hello，world。" becomes "Hello,world." and then "Hello, world. ", which
     * is trimmed to "Hello, world.". Both texts must be non-null.
     */
    private void normalizeText(LessonSentenceEntity entity) {
            entity.english_text = entity.english_text.replaceAll("[ ]+", " ")
                    .replace("，", ",").replace("。", ".").replace("！", "!").replace("？", "?").replace("：", ":")
                    .replace(".", ". ").replace(",", ", ").replace("?", "? ").replace("!", "! ").replace(":", ": ").replace(";", "; ")
                    .replace(" .", " ." ).replace(" ,", ",").replace(" ?", "?").replace(" !", " !").replace(" ;", ";").replace("  "," " ).trim();
            // remark_text gets the same treatment, and the space before "[2]" is also removed.
            entity.remark_text = entity.remark_text
                    .replaceAll("[ ]+", " ").replace(" [2]", "[2]").replace("，", ",").replace("。", ".").replace("！", "!").replace("？", "?").replace("：", ":")
                    .replace(".", ". ").replace(",", ", ").replace("?", "? ").replace("!", "! ").replace(":", ": ").replace(";", "; ")
                    .replace(" .", " ." ).replace(" ,", ",").replace(" ?", "?").replace(" !", " !").replace(" ;", ";").replace("  "," " ).trim();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult config) {
        // Replies that arrive after release are ignored.
        if(activity == null) {
            return;
        }
        // Loading and the progress dialog are closed for every reply before the branches, because
        // each branch either opens something new or shows a message.
        activity.hideLoading();
        dismissProgress();
        if(config.isSuccess()) {
            if(request.getType() == 106) {
                // The reply data is cast without a check and must be a list of sentences.
                ArrayList<LessonSentenceEntity> sentenceList = (ArrayList<LessonSentenceEntity>) config.getData();
                if(sentenceList != null && sentenceList.size() != 0) {       //数据有效
                    //对文本中的符号做处理
                    for(LessonSentenceEntity entity : sentenceList) {
                        normalizeText(entity);
                    }
                    //读取当前课程的本地数据
                    List<LessonSentenceEntity> localSentencList = LessonCacheManager.getInstance().queryByLessonId(resource.content.get(0).lesson_id);
                    if(localSentencList != null && localSentencList.size() > 0) {
                        //遍历当前课程数据，将本地音频的路径保存下来
                        for(LessonSentenceEntity sentence : sentenceList) {
                            for(LessonSentenceEntity localSentence : localSentencList) {
                                // A local recording path carries over only when both the sentence
                                // id and the last score match. A server score of 80 keeps a local
                                // path saved at 80 but not one saved at 60, in which case the
                                // server row is left as it is.
                                if(localSentence.sentence_id == sentence.sentence_id && localSentence.last_score == sentence.last_score) {
                                    sentence.last_audio_path = localSentence.last_audio_path;
                                    break;
                                }
                            }
                        }
                    }
                    //删除该课程之前的本地缓存, 更新为服务器数据
                    LessonCacheManager.getInstance().deleteAll(localSentencList);
                    LessonCacheManager.getInstance().saveAll(sentenceList);
                    //下载音频
                    downloadAudios(sentenceList, downloadId);
                    //保存缓存
                    CacheFlagUtils.markRefreshed(106, resource.content.get(0).lesson_id);
                } else {
                    missingHandler.show();
                }
            } else if(request.getType() == 70 || request.getType() == 202) {
                // Type 70 and type 202 replies are handled the same way, so sources 4 and 8 reach
                // openActivity with qInfoEntities filled.
                List<QInfoEntity> qInfoEntityList = (List<QInfoEntity>) config.getData();
                if(qInfoEntityList != null && qInfoEntityList.size() != 0) {
                    activity.showLoading();
                    // onSuccess hid the loading view, so it is shown again while questions load.
                    // hideLoading is posted through runOnUIThread, but openActivity runs on
                    // whatever thread calls onLoaded. qInfoEntities must be set first because
                    // openActivity reads it.
                    HomeworkLauncher.loadQuestions(activity, qInfoEntityList, new HomeworkLauncher.OnQuestionsLoadedListener() {
                        @Override
                        public void onLoaded(List<QInfoEntity> qInfoEntities) {
                            resource.qInfoEntities = qInfoEntities;
                            OwnApplicationLike.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hideLoading();
                                }
                            });
                            openActivity();
                        }
                    });
                } else {
                    missingHandler.show();
                }
            } else if (request.getType() == 240) { //获取口语跟读作业数据成功
                // A result screen opens only if the first entity has non-null user_sentence_data;
                // an empty list shows a message instead.
                List<ReadTextEntity> readTextEntities = (List<ReadTextEntity>) config.getData();
                if(readTextEntities != null && readTextEntities.size() > 0 && readTextEntities.get(0).user_sentence_data != null)
                    SentenceDetailActivity.start(activity, resource.title, readTextEntities.get(0).user_sentence_data);
                else
                    activity.showToast("无作业结果");
            }
        } else {
            activity.hideLoading();
            // The server reported a failure, so its message is shown and no screen opens.
            activity.showToast(config.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        if(activity == null) {
            return;
        }
        activity.hideLoading();
        activity.showToast(msg);
    }

}
