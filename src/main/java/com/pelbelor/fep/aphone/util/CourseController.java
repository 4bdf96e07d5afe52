/*
 * Routes a course resource to the screen that plays it, and first fetches whatever that screen
 * needs. Sources 4 and 8 need question data, source 3 needs a video file, and sources 5 and 6 need
 * lesson sentences plus their audio. begin picks the path by source; server replies come back
 * through onSuccess/onFailure, and file downloads report through EventBus to onEventMainThread.
 * Every successful path ends in openActivity. currentMaterialId is the shared key under which
 * downloads are started, tracked, cancelled and removed, and since the constructor registers with
 * EventBus, release must be called to unregister and to make late request callbacks return early.
 */
package com.pelbelor.fep.aphone.util;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.activity.course.CourseReciteBookActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.CourseSpokenEmigratedActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionExamActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionPractiseActivity;
import com.pelbelor.fep.aphone.activity.course.ReadLessonActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.VideoActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WatchQueActivity;
import com.pelbelor.xxxx.aphone.english.activity.course.WordsActivity;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.dao.LessonCacheManager;
import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.fep.aphone.util.question.HomeworkLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestManager;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.LogUtils;
import zhl.common.utils.NetworkUtils;

public class CourseController implements RequestCallback {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = "CourseController";
    /**
     * Created lazily by showDownloadDialog and reused for every later download of this controller.
     */
    private DownProgressDialog mProgressDialog;
    /**
     * Resource passed to the latest begin call; openActivity and all response handlers read it, so
     * a second begin before a reply arrives changes what that reply opens.
     */
    private CourseResourceEntity mCourseResource;

    /**
     * Key of the current download task, -1 until set. For sources 5 and 6 it holds the first
     * content item's material_id and is handed to downloadAudio as the task key, so the event
     * handler and the back-key cancel find the same task.
     */
    private int currentMaterialId = -1;
    /**
     * Set to null by release; begin, openActivity, onSuccess and onFailure all return early once
     * it is null.
     */
    private BaseActivity host;

    public CourseController(BaseActivity host) {
        EventBus.getDefault().register(this);
        this.host = host;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        mProgressDialog = null;
        mCourseResource = null;
        host = null;
    }

    /**
     * Sources 1, 2 and 7 open at once; the others first issue a request or download, and
     * openActivity runs later from its completion. Sources not listed do nothing.
     */
    public void begin(CourseResourceEntity courseResource) {
        LogUtils.log(LOG_TAG, "beginOperator" + courseResource.title);
        if (host == null) {
            return;
        }
        mCourseResource = courseResource;
        switch (courseResource.source) {
            case 1:
                openActivity();
                break;
            case 2:
                openActivity();
                break;
            case 3:
                // Only the first content item's video is used; with no content, nothing happens
                // and no message is shown.
                if (mCourseResource.content != null && mCourseResource.content.size() > 0) {
                    downloadVideo(mCourseResource.content.get(0).video_url, mCourseResource.content.get(0).video_id);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(courseResource.question_guids)) {
                    // Question ids are joined by the two-character separator "¥_", so "a¥_b¥_c"
                    // yields [a, b, c], which are sent as request type 70.
                    String[] qidArray = mCourseResource.question_guids.split("¥_");
                    ArrayList<String> qids = new ArrayList<>();
                    Collections.addAll(qids, qidArray);
                    host.showLoading();
                    RequestManager.execute(RequestFactory.create(70, qids), this);
                } else {
                    host.showToast("暂时没有题目信息哦");
                }
                break;
            case 5:
            case 6:
                // Empty content, like a lesson_id of 0 or less below, ends silently without
                // opening anything.
                if (mCourseResource.content == null || mCourseResource.content.size() <= 0) {
                    break;
                }
                int lessonId = mCourseResource.content.get(0).lesson_id;
                if (lessonId > 0) {
                    currentMaterialId = mCourseResource.content.get(0).material_id;
                    host.showLoading();
                    // Fetches the lesson's sentences as request 106, which may be answered from
                    // cache under the given policy; the reply is handled in onSuccess case 106.
                    RequestManager.executeWithCache(RequestFactory.create(106, lessonId), this,
                            new com.android.volley.CachePolicy(com.android.volley.CachePolicy.InTimePolicy.DEFAULT, com.android.volley.CachePolicy.OverTimePolicy.CACHE, 3600));
                }
                break;
            case 7:
                openActivity();
                break;

            case 8:
                // Sends every content item's material_id together with the single catalog_id as
                // request 202, through the host instead of RequestManager.
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < mCourseResource.content.size(); i++) {
                    ids.add(mCourseResource.content.get(i).material_id);
                }
                List<Integer> catalogIds = new ArrayList<>();
                catalogIds.add(courseResource.catalog_id);
                host.execute(RequestFactory.create(202, ids, catalogIds), this);
                break;
        }

    }

    /**
     * Final step of every path; it dispatches on source a second time to start the matching
     * activity with mCourseResource.
     */
    private void openActivity() {
        if (host == null) {
            return;
        }
        // For sources 5 to 7 with no network, only a warning toast is shown; the activity still
        // opens.
        if (mCourseResource.source > 4 && mCourseResource.source < 8 && !NetworkUtils.isNetworkAvailable(host)) {
            host.showToast("当前没有网络，不能够打分哦！");
        }
        LogUtils.log(LOG_TAG, "endOperator" + mCourseResource.title);
        switch (mCourseResource.source) {
            case 1:
                WordsActivity.start(host, mCourseResource, false);
                break;
            case 2:
                WatchQueActivity.start(host, mCourseResource);
                break;
            case 3:
                VideoActivity.start(host, mCourseResource);
                break;
            case 4:
                // Any loaded question with model_id 14 or 15 sends the whole set to
                // QuestionExamActivity; otherwise, including when no questions were loaded,
                // QuestionPractiseActivity opens.
                boolean isExem = false;
                if (mCourseResource.qInfoEntities != null && mCourseResource.qInfoEntities.size() != 0) {
                    for (int i = 0; i < mCourseResource.qInfoEntities.size(); i++) {
                        if (mCourseResource.qInfoEntities.get(i).model_id == 14 ||
                                mCourseResource.qInfoEntities.get(i).model_id == 15
                                ) {
                            QuestionExamActivity.start(host, mCourseResource);
                            isExem = true;
                            break;
                        }
                    }
                }
                if (!isExem) {
                    QuestionPractiseActivity.start(host, mCourseResource);
                }
                break;
            case 5:
                CourseSpokenEmigratedActivity.start(host, mCourseResource);
                break;
            case 6:
                ReadLessonActivity.start(host, mCourseResource);
                break;
            case 7:
                CourseReciteBookActivity.start(host, mCourseResource);
                break;
            case 8:
                // Same exam-or-practice choice as source 4, based on the questions loaded for
                // request 202.
                boolean isExam = false;
                if (mCourseResource.qInfoEntities != null && mCourseResource.qInfoEntities.size() != 0) {
                    for (int i = 0; i < mCourseResource.qInfoEntities.size(); i++) {
                        if (mCourseResource.qInfoEntities.get(i).model_id == 14 ||
                                mCourseResource.qInfoEntities.get(i).model_id == 15
                                ) {
                            QuestionExamActivity.start(host, mCourseResource);
                            isExam = true;
                            break;
                        }
                    }
                }
                if (!isExam) {
                    QuestionPractiseActivity.start(host, mCourseResource);
                }
                break;
        }

    }

    /**
     * A missing url or an id of 0 or less shows a toast and stops. If the video file for this id
     * already exists, the activity opens without downloading; otherwise one type-3 entry with size
     * 0 is queued and the dialog stays up until onEventMainThread sees an end state.
     */
    private void downloadVideo(String onlineUrl, int id) {
        if (TextUtils.isEmpty(onlineUrl) || id <= 0) {
            host.showToast("暂时缺少视频资源");
            return;
        }
        // Set before downloading so the path lookup, the event handler and the back-key cancel all
        // use this id.
        currentMaterialId = id;

        List<ResourceFileEn> resourceFiles = new ArrayList<>();

        File localFile = new File(AppConfig.getVideoPath(currentMaterialId));
        if (!localFile.exists()) {
            ResourceFileEn resourceFile = new ResourceFileEn();
            resourceFile.id = id;
            resourceFile.url = onlineUrl;
            resourceFile.size = 0L;
            resourceFile.type = 3;
            resourceFiles.add(resourceFile);

            showDownloadDialog();
            DownloadManager.get(currentMaterialId).download(resourceFiles, host);
        } else {
            dismissDownloadDialog();
            openActivity();
        }
    }

    /**
     * 下载当前关卡要用的音频
     */
    private void downloadAudio(List<LessonSentenceEntity> sentences, int lessonId) {
        // Queues only the sentences whose audio file is missing, as type-2 entries, and opens the
        // activity directly when every file already exists. The task key is lessonId, which
        // onSuccess passes as currentMaterialId so events and cancel match it.
        List<ResourceFileEn> resourceFiles = new ArrayList<>();

        for (LessonSentenceEntity sentence : sentences) {
            File localFile = new File(AppConfig.getAudioPath(sentence.standard_audio_id));
            if (!localFile.exists()) {
                ResourceFileEn resourceFile = new ResourceFileEn();
                resourceFile.id = sentence.standard_audio_id;
                resourceFile.url = sentence.standard_audio_url;
                resourceFile.size = 0L;
                resourceFile.type = 2;
                resourceFiles.add(resourceFile);
            }
        }

        if (resourceFiles.size() != 0) {
            showDownloadDialog();
            DownloadManager.get(lessonId).download(resourceFiles, host);
        } else {
            dismissDownloadDialog();
            openActivity();
        }
    }

    private void showDownloadDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new DownProgressDialog();
            // The back key cancels the task under currentMaterialId as it stands at key time and
            // dismisses the dialog; other keys are left unconsumed.
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean b = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DownloadManager.get(currentMaterialId).cancel();
                        mProgressDialog.dismiss();
                        b = true;
                    }
                    return b;
                }
            });
        }
        mProgressDialog.show(host);
    }

    private void dismissDownloadDialog() {
        // Does nothing if no download dialog was ever created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Every DownloadEvent causes a lookup by currentMaterialId, so only this controller's current
     * task is examined, and a missing task is ignored. LOADING updates the bar; FAILURE, PAUSE and
     * SUCCESS call DownloadTask.remove, and only SUCCESS opens the activity.
     */
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = DownloadTask.find(currentMaterialId);
        if (task == null) {
            return;
        }
        if (task.getState().equals(DownloadEvent.DownloadState.LOADING)) {
            mProgressDialog.setProgress(task.getProgress());
        } else if (task.getState().equals(DownloadEvent.DownloadState.FAILURE)) {
            DateFormatUtils.showToast(host, "下载资源失败，请检查您的网络");
            dismissDownloadDialog();
            DownloadTask.remove(currentMaterialId);
        } else if (task.getState().equals(DownloadEvent.DownloadState.PAUSE)) {
            // The dialog is not dismissed here; the back-key listener dismisses it itself before
            // cancelling.
            host.showToast("下载已取消");
            DownloadTask.remove(currentMaterialId);
        } else if (task.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {
            DownloadTask.remove(currentMaterialId);
            System.out.println("downloadSuccess" + currentMaterialId);
            mProgressDialog.setProgress(100);
            dismissDownloadDialog();
            openActivity();
        }
    }

    /**
     * Rewrites english_text and remark_text in place: full-width ，。！？： become ASCII, runs of
     * spaces collapse, a space follows . , ? ! : ; and a space before a comma, ? or ; is dropped.
     * Example: "Hello ,world。" becomes "Hello, world.". remark_text also joins " [2]" into "[2]".
     * Both fields must be non-null, or replaceAll throws.
     */
    private void normalizeText(LessonSentenceEntity sentence) {
        sentence.english_text = sentence.english_text.replaceAll("[ ]+", " ").replace("，", ",").replace("。", ".")
                .replace("！", "!").replace("？", "?").replace("：", ":")

                .replace(".", ". ").replace(",", ", ").replace("?", "? ").replace("!", "! ").replace(":", ": ").replace(";", "; ")

                .replace(" .", " .").replace(" ,", ",").replace(" ?", "?").replace(" !", " !").replace(" ;", ";")
                .replace("  ", " ")
                .trim();

        sentence.remark_text = sentence.remark_text.replaceAll("[ ]+", " ").replace(" [2]", "[2]").replace("，", ",").replace("。", ".")
                .replace("！", "!").replace("？", "?").replace("：", ":")

                .replace(".", ". ").replace(",", ", ").replace("?", "? ").replace("!", "! ").replace(":", ": ").replace(";", "; ")

                .replace(" .", " .").replace(" ,", ",").replace(" ?", "?").replace(" !", " !").replace(" ;", ";")
                .replace("  ", " ")
                .trim();
    }

    /**
     * Loading and the download dialog are hidden for every reply before dispatching on request
     * type; a reply marked unsuccessful only shows its message.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult config) {
        if (host == null) {
            return;
        }
        host.hideLoading();
        dismissDownloadDialog();
        if (config.isSuccess()) {
            switch (request.getType()) {
                case 70:
                    List array = (List) config.getData();
                    host.showLoading();
                    // Loaded questions are stored on mCourseResource.qInfoEntities, which
                    // openActivity reads to choose exam or practice; hideLoading is posted through
                    // runOnUIThread, while openActivity is called directly inside onLoaded.
                    HomeworkLauncher.loadQuestions(host, array, new HomeworkLauncher.OnQuestionsLoadedListener() {
                        @Override
                        public void onLoaded(List<QInfoEntity> entities) {
                            mCourseResource.qInfoEntities = entities;
                            OwnApplicationLike.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    host.hideLoading();
                                }
                            });
                            openActivity();
                        }
                    });
                    break;
                case 202:
                    List examIds = (List) config.getData();
                    // An empty or null id list ends with a toast and opens nothing.
                    if (examIds == null || examIds.size() == 0) {
                        host.showToast("暂时没有题目信息哦");
                    } else {
                        host.showLoading();
                        HomeworkLauncher.loadQuestions(host, examIds, new HomeworkLauncher.OnQuestionsLoadedListener() {
                            @Override
                            public void onLoaded(List<QInfoEntity> entities) {
                                mCourseResource.qInfoEntities = entities;
                                OwnApplicationLike.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        host.hideLoading();
                                    }
                                });
                                openActivity();
                            }
                        });
                    }
                    break;
                case 106:
                    ArrayList<LessonSentenceEntity> sentences = (ArrayList<LessonSentenceEntity>) config.getData();
                    if (sentences == null || sentences.size() == 0) {
                        DateFormatUtils.showToast(host, "本关暂未开放");
                    } else {
                        for (LessonSentenceEntity temp : sentences) {
                            normalizeText(temp);
                        }
                        // A cached sentence passes its last_audio_path on only when both
                        // sentence_id and last_score match: cached sentence 5 scored 80 passes its
                        // path to fresh sentence 5 scored 80, but not to one scored 90.
                        List<LessonSentenceEntity> sentencesTemp = LessonCacheManager.getInstance().getSentences(mCourseResource.content.get(0).lesson_id);
                        if (sentencesTemp != null && sentencesTemp.size() > 0) {
                            for (LessonSentenceEntity all : sentences) {
                                for (LessonSentenceEntity dbInner : sentencesTemp) {
                                    if (dbInner.sentence_id == all.sentence_id && dbInner.last_score == all.last_score) {
                                        all.last_audio_path = dbInner.last_audio_path;
                                        break;
                                    }
                                }
                            }
                        }
                        // The old cache rows are replaced by the normalized fresh list before the
                        // audio download starts.
                        LessonCacheManager.getInstance().deleteAll(sentencesTemp);
                        LessonCacheManager.getInstance().saveAll(sentences);
                        downloadAudio(sentences, currentMaterialId);
                        // The lesson is marked refreshed for request 106 right after downloadAudio
                        // starts, whatever the download's later outcome.
                        CacheFlagUtils.markRefreshed(106, mCourseResource.content.get(0).lesson_id);
                    }
                    break;
            }
        } else {
            host.showToast(config.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        if (host == null) {
            return;
        }
        host.hideLoading();
        // Only request 106 gets a retry dialog; any other failure just hides loading. The retry
        // resends through host.execute, without the cache policy begin used, and replies to this
        // controller.
        if (request.getType() == 106) {
            final CommonDialog dialog = new CommonDialog(host);
            dialog.setMessage("请求页面失败，是否重试");
            dialog.setCancelable(false);
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    host.execute(RequestFactory.create(106, mCourseResource.content.get(0).lesson_id), CourseController.this);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
