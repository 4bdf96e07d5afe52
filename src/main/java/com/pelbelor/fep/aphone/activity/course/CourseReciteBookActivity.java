/*
 * Runs a landscape, full-screen book reader in which the learner recites the English text of a
 * lesson's pages into a speech recorder and gets a score. onCreate injects the views, then
 * initData asks for the lesson (request 194); the reply leads to loadBookPages, which reads cached
 * pages or waits for ResourceStateEvent, and onPagesLoaded filters those pages to the lesson and
 * fills BookPagerAdapter. In recite mode each recording goes out through RecorderFactory, and its
 * outcome comes back through the RecordListener callbacks. The result is then stored on the page
 * item, and updateCurrentPage moves the pager on. When no readable page is left, needsRetry is set
 * and postFinish runs finishLesson, which averages per-lesson scores and then shows a star dialog
 * or submits homework. The recorder callbacks and the UI handlers share recitedPages,
 * currentRecording, currentPageView and needsRetry.
 */
package com.pelbelor.fep.aphone.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import zhl.common.base.BaseActivity;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.config.SceneType;
import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.fep.aphone.dao.ResourceDownloader;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.dialog.ScoreStarFragment;
import com.pelbelor.fep.aphone.dialog.SeekBarDialog;
import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.fep.aphone.entity.BookPageEntity;
import com.pelbelor.fep.aphone.entity.LessonHomeworkResultEntity;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.english.activity.course.StudyGuideActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseGoldEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.fep.aphone.entity.course.LessonBookEntity;
import com.pelbelor.fep.aphone.entity.spoken.LessonResultEntity;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.event.HomeworkFinishedEvent;
import com.pelbelor.fep.aphone.event.NextPageEvent;
import com.pelbelor.fep.aphone.event.PageSelectEvent;
import com.pelbelor.fep.aphone.event.ResourceStateEvent;
import com.pelbelor.fep.aphone.event.CourseResultEvent;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.fep.aphone.ui.LessonHeaderBar;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;
import com.pelbelor.fep.aphone.ui.book.BookState;
import com.pelbelor.fep.aphone.ui.book.BookStateFactory;
import com.pelbelor.fep.aphone.ui.book.BookStateManager;
import com.pelbelor.fep.aphone.ui.book.NormalBookStateFactory;
import com.pelbelor.fep.aphone.ui.book.ReciteBookStateFactory;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;
import com.pelbelor.fep.aphone.util.MissingResourceHandler;
import com.pelbelor.fep.aphone.util.GuidePopup;
import com.pelbelor.fep.aphone.util.HomeworkLoader;
import com.pelbelor.fep.aphone.util.ReadGuideHelper;
import com.pelbelor.fep.aphone.util.ScreenKeeper;
import com.pelbelor.fep.aphone.util.StarUtil;
import com.pelbelor.fep.aphone.util.TextUtil;
import com.pelbelor.fep.aphone.util.homework.HomeworkTimerController;
import com.pelbelor.fep.aphone.util.homework.RecorderController;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerController;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerFactory;
import com.pelbelor.yryy.aphone.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.JsonHp;
import zhl.common.utils.LogUtils;

/**
 * The activity passes itself as the recorder listener to RecorderFactory.createRecorder and as the
 * callback to execute and executeWithLoading. Recorder events and every network reply therefore
 * land in this class's onStop, onError, onSuccess and onFailure methods.
 */
public class CourseReciteBookActivity extends BaseActivity implements RecorderFactory.RecordListener,
        RequestCallback {

    @ViewInject(R.id.vp_container)
    private HackyViewPager pager;
    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    @ViewInject(R.id.ll_header)
    private LinearLayout headerLayout;
    @ViewInject(R.id.header_bar)
    private LessonHeaderBar headerBar;

    @ViewInject(R.id.tv_right_exam)
    private TextView examButton;
    @ViewInject(R.id.tv_right_retry)
    private TextView retryButton;
    @ViewInject(R.id.tv_guide)
    private TextView guideText;
    @ViewInject(R.id.rv_micphone)
    private RecorderVisulizerView recorderView;
    @ViewInject(R.id.tv_right_read)
    private TextView readButton;
    @ViewInject(R.id.tv_change_speed)
    private TextView changeSpeedButton;

    /**
     * Non-null while a recording session is live. Every recorder callback clears it, and
     * onRecordClick uses null to decide between starting a new recording and cancelling the
     * current one.
     */
    private SpeechRecorder currentRecording;
    /**
     * Written both in startRecording and again in onRecordStart. onRecordEnd and onCancel subtract
     * it from the current time to get audio_span_time in milliseconds.
     */
    private long recordStartTime;//录音开始的时间
    /**
     * Set in onRecordStart from the current item's English text and handed to recorderController.
     */
    private int wordCount;

    /**
     * Replaced in initBookManager by the NormalBookStateFactory instance. setupHeader compares the
     * manager's state to this object by identity to tell whether recite mode is off.
     */
    private BookState defaultBookState = BookStateFactory.getInstance();
    private BookState currentBookState;

    private BookPagerAdapter pagerAdapter;
    private BookImageClickView currentPageView;

    /**
     * Maps a pager position to its inflated page view. createPage adds entries and destroyItem
     * removes them, so only pages the pager currently holds are present.
     */
    private HashMap<Integer, BookImageClickView> pageViews = new HashMap<Integer, BookImageClickView>();

    private int lessonId;

    private int startPageId = 0;
    private ArrayList<BookPageEntity> bookPages;
    /**
     * The grade, volume and bookType start from the user profile and are overwritten by the lesson
     * reply. Together with sourceType they key the cache, the loader and the ResourceStateEvent
     * filter.
     */
    private int gradeId = OwnApplicationLike.getUserInfo().grade_id;
    private int volume = OwnApplicationLike.getUserInfo().volume;
    private int bookType = OwnApplicationLike.getUserInfo().book_type;
    private int sourceType = 0;
    /**
     * Holds the last getNextIndex result of the current page view, where -1 means the page is
     * done.
     */
    private int currentPageIndex = 1;
    private boolean hasFinished = false;
    /**
     * Items the learner started recording in this attempt. Insertion order is kept, so
     * buildLessonResults and the submitHomework arrays follow the order of reciting.
     * showRecordGuide clears it for a new attempt.
     */
    private Set<BookPageDataEntity> recitedPages = new LinkedHashSet<BookPageDataEntity>();
    /**
     * Items that got a stored result, whether a real score from saveRecordResult or an empty one
     * from the "继续" branch of the retry dialog. It is synchronized, unlike recitedPages.
     */
    private Set<BookPageDataEntity> savedPages = Collections.synchronizedSet(new HashSet<BookPageDataEntity>());
    /**
     * Replaced in onLessonResultsReady by a one-element list holding this lesson's average.
     * submitHomework and showHomeworkSubmitted read index 0.
     */
    private ArrayList<Integer> scores = new ArrayList<Integer>();
    private boolean dataLoaded = false;
    /**
     * Last value given to setRecordingActive: true means stop and evaluate, false means cancel.
     */
    private boolean isScoring = true;

    private HomeworkTimerController studyTimer = new HomeworkTimerController();
    /**
     * Per-lesson aggregates keyed by lesson id, built by buildLessonResults. The score dialog's
     * continue button and the 197 reply both read the entry for lessonId.
     */
    private SparseArray<LessonResultEntity> lessonResults;
    private boolean headerShown = false;
    /**
     * Set by updateCurrentPage when the last readable page is done and reset by showRecordGuide.
     * postFinish ends the lesson only while it is true.
     */
    private boolean needsRetry;
    private CourseResourceEntity resource;
    /**
     * Makes sure the swipe guide popup appears at most once per activity instance.
     */
    private boolean firstLayout = true;
    private CommonDialog loadingDialog;
    private DownProgressDialog downloadDialog;
    /**
     * Id of the page whose missing files are downloading. The DownloadEvent handler looks the task
     * up by this id, not by the event.
     */
    private int currentPageId;
    private MediaPlayerController mediaController;
    private SeekBarDialog seekBarDialog;
    private int starLevel;

    private MissingResourceHandler homeworkHelper;
    private RecorderController recorderController;


    /**
     * Created on the main thread during field initialisation, so runnables posted by postFinish
     * run there. onDestroy drops pending callbacks and nulls it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 识别失败，显示重试对话框
     */
    private void onRecordFailed(final Object data) {
        hideProgressDialog();
        showRetryDialog(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setEnabled(true);
            }
        });

    }

    /**
     * 记录最后一次评测的成绩，音频，json
     */
    private void saveRecordResult(String json, String fileName, Object data) {
        // The caller already runs on the UI thread, so the runOnUiThread inside updateCurrentPage
        // executes at once. The page advance therefore happens before the score is stored and
        // shown.
        hideProgressDialog();
        updateCurrentPage();
        PCResult result = new PCResult();
        // A parse failure is only logged, and the fresh PCResult created above is used instead of
        // the evaluation.
        try {
            result = JsonHp.getGson().fromJson(json,
                    PCResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookPageDataEntity target = (BookPageDataEntity) data;
        target.last_result_json = json;
        target.last_audio_path = fileName;
        target.last_audio_score = 0;
        // The item score is the mean of the line scores scaled by 100. For example, lines of 0.8
        // and 0.6 add up to 140, which divided by 2 gives 70. Without lines the score stays 0.
        if (result.lines != null && !result.lines.isEmpty()) {
            for (int i = 0; i < result.lines.size(); i++) {
                target.last_audio_score += result.lines.get(i).score * 100.0;
            }
            target.last_audio_score /= result.lines.size();
        }
        // The item receives the JSON, the audio path and the score, is added to savedPages, and
        // last_audio_score / 100 goes to the controller for display.
        savedPages.add(target);
        recorderController.showScore(target.last_audio_score / 100);
    }

    /**
     * 显示失败对话框
     */
    private void showRetryDialog(final Object pageData) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("录音失败，是否重试？");
        dialog.setCancelable(false);
        dialog.setPositiveButton("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCurrentPage();
                BookPageDataEntity target = (BookPageDataEntity) pageData;
                target.last_result_json = "";
                target.last_audio_path = "";
                target.last_audio_score = 0;
                savedPages.add(target);
                postFinish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posting instead of calling directly lets the current click or score callback return before
     * finishLesson starts building results.
     */
    private void postFinish() {
        if (needsRetry) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLesson();
                }
            });
        }
    }

    /**
     * Finds the position in bookPages of the shown page by matching ids; the last match wins, and
     * the result is -1 if none match. When that page has no next item, it tries to advance. If no
     * later page can take a recitation, it marks the attempt complete and hides the microphone and
     * guide.
     */
    private void updateCurrentPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int currentPageViewIndex = -1;
                for (BookPageEntity bookPageEntity : bookPages) {
                    currentPageViewIndex = bookPageEntity.id == currentPageView.getmBookPageEntity().id ? bookPages.indexOf(bookPageEntity) : currentPageViewIndex;
                }
                // A value of -1 from getNextIndex means every item on this page has been
                // recited.
                currentPageIndex = currentPageView.getNextIndex();
                if (currentPageIndex == -1) {
                    if (!moveToNextPage(currentPageViewIndex)) {
                        needsRetry = true;
                        recorderView.setVisibility(View.GONE);
                        guideText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //跳转到下一页可朗读的页面，若不能则定住不动
    private boolean moveToNextPage(int currentPageIndex) {
        boolean canChange = false;
        if (currentPageIndex < bookPages.size() - 1) {
            if (!(bookPages.get(currentPageIndex + 1).click_data == null || bookPages.get(currentPageIndex + 1).click_data.isEmpty())) {
                pager.setCurrentItem(currentPageIndex + 1);
                pageViews.get(currentPageIndex + 1).startRecite();
                canChange = true;
            } else {
                canChange = moveToNextPage(currentPageIndex + 1);
            }
        }
        return canChange;
    }

    /**
     * The resource travels as a Serializable extra under "RESOURCE", which initData reads back.
     */
    public static void start(BaseActivity activity, CourseResourceEntity resource) {
        Intent intent = new Intent(activity, CourseReciteBookActivity.class);
        intent.putExtra("RESOURCE", resource);
        activity.startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 锁定横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registration pairs with the unregister call in onDestroy and lets the onEventMainThread
        // methods receive download, resource, page-select and next-page events.
        EventBus.getDefault().register(this);
        setContentView(R.layout.course_recite_book_activity);
        // The @ViewInject fields stay null until this runs, so it has to come before initViews and
        // initData, which both use them.
        ViewUtils.inject(this);
        //初始化页面View
        initViews();
        //加载数据
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideProgressDialog();
        recorderController.reset();
        recorderView.setEnabled(true);
    }

    @Override
    public void initViews() {
        guideText.setVisibility(View.GONE);
        hideRecorder();
        resetUserInfo();
        pagerAdapter = new BookPagerAdapter();
        pager.setAdapter(pagerAdapter);
        bindClickListeners();
    }

    /**
     * All five buttons route to the single onClick method below, which switches on the view id.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        examButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        changeSpeedButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        recorderController = new RecorderController(this, recorderView);
        recorderController.setCountdownEnabled(true);
        recorderController.setNormalDrawable(R.drawable.recorder_green_normal);
        recorderController.setPressedDrawable(R.drawable.recorder_green_press);

        // The listener maps widget events to recording actions. A click while idle starts a
        // recording and a click while recording cancels it. A timeout or a normal finish stops the
        // recording and sends it for evaluation, and a cancel discards it.
        recorderController.setListener(new RecorderController.Listener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onRecordClick() {

                if (currentRecording == null) {
                    startRecording();
                } else {
                    CourseReciteBookActivity.this.setRecordingActive(false);
                    recorderController.reset();
                }
            }

            @Override
            public void onRecordTimeout() {
                CourseReciteBookActivity.this.setRecordingActive(true);
            }

            @Override
            public void onRecordCancel() {
                CourseReciteBookActivity.this.setRecordingActive(false);
            }

            @Override
            public void onRecordFinish() {
                CourseReciteBookActivity.this.setRecordingActive(true);
            }

            // Ending the lesson waits until the score has been shown. postFinish does nothing
            // unless the last page was completed.
            @Override
            public void onScoreShown() {
                recorderView.setEnabled(true);
                postFinish();
            }
        });

        //保持屏幕常亮
        ScreenKeeper.getInstance().setKeepScreenOn(true);
        initBookManager();
        resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        if (null != resource) {
            // The lesson id comes from the first content entry. A value of -1 closes the activity
            // without sending any request.
            lessonId = resource.content.get(0).lesson_id;
            homeworkHelper = new MissingResourceHandler(this, resource, true);
        }
        if (lessonId != -1) {
            // The reply is handled in onSuccess under type 194.
            executeWithLoading(RequestFactory.create(194, lessonId), this);
            //开始计时
            studyTimer.start();
        } else {
            finish();
        }
    }

    /**
     * One media player is shared by every page view and by the speed dialog. The default state
     * installed in BookStateManager here is what updateReciteMode restores when leaving recite
     * mode.
     */
    private void initBookManager() {
        defaultBookState = NormalBookStateFactory.getInstance();

        mediaController = MediaPlayerFactory.getInstance();
        seekBarDialog = SeekBarDialog.newInstance();
        seekBarDialog.setMediaPlayer(mediaController);
        changeSpeedButton.setVisibility(View.VISIBLE);

        currentBookState = defaultBookState;
        BookStateManager.getInstance().setState(currentBookState);
    }

    /**
     * On a cache hit it may ask the loader to load again (when an update is needed or this is
     * homework), then reads the cached pages right after that call. On a miss it shows the loading
     * dialog and starts the loader, whose progress and outcome arrive as ResourceStateEvent.
     */
    private void loadBookPages() {
        if (HomeworkCache.getInstance().find(gradeId, volume, bookType, sourceType,
                3) != null) {
            if (HomeworkLoader.needsUpdate(gradeId, volume, bookType, sourceType, 3)
                    || resource.homework_id != 0) {
                HomeworkLoader.get(gradeId, volume, bookType, sourceType,
                        3).load();
            }
            bookPages = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, volume,
                    bookType, sourceType, 3);
            if (bookPages != null && bookPages.size() != 0)
                onPagesLoaded();
            else if (resource.homework_id != 0) {
                homeworkHelper.show();
            }
            else {
                showToast("没有资源信息！课程暂未开放哦！");
                finish();
            }
        } else {
            // The loading dialog's button reads this flag to decide whether to switch to the
            // generic progress dialog.
            dataLoaded = false;
            // 显示加载对话框和进度，并下载资源
            showLoadingDialog();
            HomeworkLoader.get(gradeId, volume, bookType, sourceType,
                    3).load();
        }
    }

    /**
     * 创建加载窗口
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog(this);
            loadingDialog.setPositiveButton("知道了", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLoadingDialog();
                    if (!dataLoaded) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                            }
                        });
                    }
                }
            });
            Spanned content = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>0%</font>的数据");
            loadingDialog.setMessage(content);

        }
        loadingDialog.show();
    }

    /**
     * 关闭加载窗口
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 更新下载进度
     */
    private void updateLoadingProgress(int progress) {
        if (loadingDialog != null) {
            Spanned content = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>" + progress
                    + "%</font>的数据");
            loadingDialog.setMessage(content);
        }
    }

    /**
     * 重置年级、学期
     */
    private void resetUserInfo() {
        gradeId = OwnApplicationLike.getUserInfo().grade_id;
        volume = OwnApplicationLike.getUserInfo().volume;

        examButton.setVisibility(View.VISIBLE);
        readButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }


    private void hideRecorder() {
        recorderView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_speed:
                if (this.seekBarDialog != null) {
                    seekBarDialog.show(this);
                }
                break;
            case R.id.tv_right_retry:
                if (recorderView.isEnabled()) {
                    setRecordingActive(false);
                    if (examButton.isSelected()) {
                        guideText.setVisibility(View.GONE);
                        recorderView.setVisibility(View.GONE);
                        showRecordGuide();
                        updateReciteMode();
                    }
                }
                break;
            case R.id.tv_right_exam:
                if (currentPageView.hasReciteText()) {
                    examButton.setSelected(!examButton.isSelected());
                    if (examButton.isSelected()) {
                        showRecordGuide();
                        updateReciteMode();
                        examButton.setText("退出\n背诵");
                        headerBar.hideButton(0);
                    } else {
                        if (recorderView.isEnabled()) {
                            exitRecite();
                        }
                    }
                } else {
                    showToast("本页面没有背诵的课文哦！");
                }
                break;
        }

    }

    /**
     * The button must be unselected before updateReciteMode, because that method branches on
     * examButton.isSelected() to re-enable swiping and restore the default state.
     */
    private void exitRecite() {
        guideText.setVisibility(View.GONE);
        recorderView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        examButton.setText("背诵\n课文");
        examButton.setSelected(false);
        headerBar.showButton(0);
        setRecordingActive(false);
        updateReciteMode();
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        BookPageDataEntity target = currentPageView.getCurrentBoookEntity();
        if (null != target) {
            recitedPages.add(target);
            RecorderFactory.RecordParams config = new RecorderFactory.RecordParams();
            // The page item is attached as the tag and comes back as the data argument of
            // onStop and onStopAction.
            config.setTag(target);
            currentRecording = RecorderFactory.createRecorder(TextUtil.buildEvaluationText(target.english_text, ""),
                    resource.oral_coefficient * 1f / 100, config, this);
            recordStartTime = System.currentTimeMillis();
            isScoring = true;
        }
    }

    /**
     * 是否是正在录音的状态
     */
    private void setRecordingActive(boolean active) {
        this.isScoring = active;
        try {
            if (currentRecording != null) {
                if (isScoring) {
                    showProgressMessage("正在评测");
                    recorderView.setEnabled(false);
                    currentRecording.stop();
                } else {
                    currentRecording.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh attempt. It shows the recite controls, deletes earlier take files from the
     * record directory, and clears recitedPages and needsRetry so results from a previous attempt
     * are not counted. The guide popup is keyed by "COURSE_RECITE_GUIDE".
     */
    private void showRecordGuide() {
        retryButton.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.VISIBLE);
        recorderView.setVisibility(View.VISIBLE);
        ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
        recitedPages.clear();
        needsRetry = false;
        GuidePopup.show(this, (ViewGroup) getWindow().getDecorView(),
                "COURSE_RECITE_GUIDE", 1);
    }

    /**
     * 作业相关UI:退出/进入背诵模式
     */
    private void updateReciteMode() {
        // 回到封面
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
        }
        // The selected recite button means recite mode. That mode installs the recite state in
        // BookStateManager, locks swiping and hides the speed control; otherwise the normal state
        // and swiping come back.
        if (examButton.isSelected()) {
            BookStateManager.getInstance().setState(ReciteBookStateFactory.getInstance());
            // Swiping is disabled in recite mode so pages advance only through moveToNextPage or
            // NextPageEvent.
            pager.setPagingEnabled(false);
            changeSpeedButton.setVisibility(View.GONE);
            if (pager.getCurrentItem() != 0) {
                pageViews.get(0).startRecite();
            }
        } else {
            pager.setPagingEnabled(true);
            BookStateManager.getInstance().setState(defaultBookState);
            changeSpeedButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新所有View的显示
     */
    private void refreshAllViews() {
        for (Integer index : pageViews.keySet()) {
            BookImageClickView temp = pageViews.get(index);
            if (temp != null) {
                temp.refresh();
            }
        }
    }

    @Override
    protected void onResume() {
        studyTimer.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (BookStateManager.getInstance().getState() instanceof ReciteBookStateFactory) {
            refreshAllViews();
        } else {
            setRecordingActive(false);
        }
        studyTimer.pause();
        super.onPause();
    }

    /**
     * Pending finishLesson posts are removed before the handler is nulled, so none runs after
     * teardown. Any live recording is cancelled and the shared media player and microphone
     * controller are released.
     */
    @Override
    protected void onDestroy() {
        // 关闭保持屏幕常亮
        ScreenKeeper.getInstance().setKeepScreenOn(false);
        // 刷新页面显示
        refreshAllViews();
        // 关闭麦克风
        setRecordingActive(false);
        // 释放音频文件
        if (mediaController != null) {
            mediaController.release();
        }
        if (recorderController != null) {
            recorderController.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        studyTimer.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called from setPrimaryItem for pages not yet bound. When nothing is missing it binds at
     * once. Otherwise it shows the download dialog, remembers the page id and starts a download
     * keyed by that id, and the DownloadEvent handler binds the page after success.
     */
    public void loadPageResources(
            final BookImageClickView pageView, final int position) {
        ArrayList<ResourceFileEn> missingResources = findMissingResources(
                position);
        if (missingResources.size() == 0) {
            bindPage(pageView, position);
            return;
        }
        showDownloadDialog();
        currentPageId = bookPages.get(position).id;
        DownloadManager.get(currentPageId).
                download(missingResources, this);
    }

    /**
     * The "init" tag marks the page as bound, so setPrimaryItem will not load its resources again.
     * Binding registers the page with BookStateManager and gives it the shared player and the
     * lesson id.
     */
    private void bindPage(final BookImageClickView pageView, final int position) {
        pageView.setBookPage(bookPages.get(position));
        if (mediaController != null) {
            pageView.setMediaPlayerController(mediaController);
        }
        BookStateManager.getInstance().addPage(pageView);
        pageView.setTag("init");
        if (lessonId != -1) {
            pageView.setExamLession(lessonId);
        }
    }

    /**
     * Collects the downloads still needed for a page: its image when the file is absent, plus the
     * audio of every click item whose file is absent, requested with the kinds 1 and 2. For
     * example, with the image present and one of three audios missing, only that audio's entry is
     * returned. An empty list means the page can be bound now.
     */
    private ArrayList<ResourceFileEn> findMissingResources(int position) {
        ArrayList<ResourceFileEn> resources = new ArrayList<ResourceFileEn>();
        // 寻找页面资源
        BookPageEntity pageEntity = bookPages.get(position);
        if (!new File(AppConfig.getExamRecordPath(pageEntity.image)).exists()) {
            ResourceFileEn resource = ResourceDownloader.getInstance().createFile(pageEntity.image, 1);
            if (resource != null) {
                resources.add(resource);
            }
        }
        // 寻找音频
        ArrayList<Long> missingAudios = new ArrayList<Long>();
        for (int i = 0; i < pageEntity.click_data.size(); i++) {
            BookPageDataEntity source = pageEntity.click_data.get(i);
            if (!new File(AppConfig.getAudioPath(source.audio_id)).exists()) {
                missingAudios.add((long) source.audio_id);
            }
        }
        if (missingAudios.size() != 0) {
            ArrayList<ResourceFileEn> audioFiles = ResourceDownloader.getInstance().createFiles(
                    missingAudios, 2);
            if (audioFiles != null) {
                resources.addAll(audioFiles);
            }
        }
        return resources;
    }

    //显示下载进度框
    private void showDownloadDialog() {
        if (downloadDialog == null)
            downloadDialog = new DownProgressDialog();
        else
            downloadDialog.dismiss();
        downloadDialog.show(this);
        pager.setPagingScroll(false);
    }

    private void dismissDownloadDialog() {
        if (downloadDialog != null)
            downloadDialog.dismiss();
    }

    /**
     * The confirmation cannot be cancelled. Its button copies the lesson score into the resource
     * before posting CourseResultEvent, then closes the activity.
     */
    private void showHomeworkSubmitted() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("恭喜你，" + resource.title + "作业已提交成功！");
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource's score is updated before CourseResultEvent is posted, so the event
                // carries the new score.
                resource.score = scores.get(0);
                //刷新资源列表分数
                EventBus.getDefault().post(new CourseResultEvent(resource));
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public void onSuccess(Request2 request, AbsResult response) {
        if (response.isSuccess()) {
            switch (request.getType()) {
                case 194:
                    LessonBookEntity resultEnity = (LessonBookEntity) response.getData();
                    if (resultEnity == null) {
                        homeworkHelper.show();
                        return;
                    }
                    gradeId = resultEnity.grade_id;
                    volume = resultEnity.volum;
                    lessonId = resultEnity.lesson_id;
                    startPageId = resultEnity.page_id;
                    bookType = resultEnity.book_type;

                    hideProgressDialog();
                    loadBookPages();
                    break;
                case 197:
                    exitRecite();
                    execute(RequestFactory.create(198, resource.module_id,
                            lessonResults.get(lessonId).last_score,
                            lessonResults.get(lessonId).star, resource.index), this);
                    break;
                case 198:
                    hideProgressDialog();
                    CourseGoldEntity entity = (CourseGoldEntity) response.getData();
                    // Gold only grows: an entity value of 5 against a stored 8 leaves 8.
                    resource.get_gold = Math.max(entity.gold, resource.get_gold);
                    StudyGuideActivity.reStart(this, resource, false);
                    finish();
                    break;
                case 237:
                    hideProgressDialog();
                    showHomeworkSubmitted();
                    break;
            }
        } else {
            // A 237 failure with code 2 posts HomeworkFinishedEvent and closes. Any 237 failure
            // resumes the timer that submitHomework paused.
            if (request.getType() == 237 && response.getCode() == 2) {
                EventBus.getDefault().post(new HomeworkFinishedEvent());
                finish();
            }
            if (request.getType() == 237) {
                studyTimer.resume();
            }
            showToast(response.getMessage());
            hideProgressDialog();
            dismissLoadingDialog();
        }
    }

    // 加载资源
    private void onPagesLoaded() {
        bookPages = filterPagesByLesson(bookPages);
        if (bookPages.size() == 0) {
            if (resource.homework_id == 0) {
                showToast("没有找到课文哦！");
                finish();
            } else {
                homeworkHelper.show();
            }
        }
        if (bookPages.size() > 1 && firstLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            GuidePopup.showSwipeGuide(this, (ViewGroup) this.getWindow().getDecorView(), params);
            firstLayout = false;
        }
        pagerAdapter.notifyDataSetChanged();
        if (!headerShown) {
            setupHeader();
        }
    }

    // 初始化header
    private void setupHeader() {
        ReadTextEntity header = newReadTextEntity();
        headerBar.setData(new ArrayList<>(), header);
        headerBar.initButtons();
        headerLayout.setVisibility(View.VISIBLE);
        headerBar.setOnStartButtonClickListener(new LessonHeaderBar.OnStartClickListener() {
            @Override
            public void onStartClick(int currentIndex) {
                if (BookStateManager.getInstance().getState() == defaultBookState) {
                    examButton.setSelected(true);
                    showRecordGuide();
                    updateReciteMode();
                    examButton.setText("退出\n背诵");
                    headerBar.hideButton(0);
                } else {
                    showToast("请先完成当前背诵");
                }
            }
        });
        headerBar.post(new Runnable() {

            @Override
            public void run() {
                int offset = headerBar.getFirstButtonLocation()[0]
                        - DateFormatUtils.dpToPx(CourseReciteBookActivity.this,
                        46);
                GuidePopup.showStartGuide(CourseReciteBookActivity.this, (ViewGroup) getWindow()
                        .getDecorView(), offset);
            }
        });
        headerShown = true;
    }

    // 用于初始化已读课文header
    private ReadTextEntity newReadTextEntity() {
        ReadTextEntity entity = new ReadTextEntity();
        entity.score = -1;
        return entity;
    }

    // 按课来筛选内容
    private ArrayList<BookPageEntity> filterPagesByLesson(
            ArrayList<BookPageEntity> bookPages) {
        ArrayList<BookPageEntity> filtered = new ArrayList<BookPageEntity>();
        for (int i = 0; i < bookPages.size(); i++) {
            if (bookPages.get(i).click_data == null
                    || bookPages.get(i).click_data.isEmpty())
                continue;
            for (BookPageDataEntity child : bookPages.get(i).click_data) {
                if (child.lesson_id != lessonId)
                    continue;
                filtered.add(bookPages.get(i));
                break;
            }
        }
        return filtered;
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        if (request.getType() == 108) {
            showToast(msg);
        } else {
            if (194 == request.getType()) {
                showToast("没有找到课程信息哦！请检查网络重试");
                finish();
            }
            hideProgressDialog();
        }
    }

    /**
     * Retry reloads through the loader, whose outcome comes back as another ResourceStateEvent;
     * cancel closes the activity.
     */
    private void showNetworkError() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("您的网络可能不稳定，资源下载失败。请尝试使用数据流量或者另一个运营商的网络重新下载");
        dialog.setCancelable(false);
        dialog.setPositiveButton("重试", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeworkLoader.get(gradeId, volume, bookType,
                        sourceType, 3).reload();
            }
        });
        dialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Confirming reloads the book through the loader behind the progress dialog; cancelling only
     * closes the dialog.
     */
    private void showUpdateDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("检测到书本资源有更新，是否更新？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgressDialog();
                HomeworkLoader.get(gradeId, volume, bookType,
                        sourceType, 3).reload();
            }
        });
        dialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Ignores the event's own fields and reads the state of the task registered for currentPageId.
     * On success it removes that task and binds whichever page is current at that moment. Pause
     * changes nothing.
     */
    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = DownloadTask.find((long) currentPageId);
        if (task.getState().equals(DownloadEvent.DownloadState.LOADING)) {
            LogUtils.debug("loading", "loading" + task.getProgress());
            downloadDialog.setProgress(task.getProgress());
        } else if (task.getState().equals(DownloadEvent.DownloadState.FAILURE))
        //如果下载失败
        {
            dismissDownloadDialog();
            showToast("下载资源失败，请检查您的网络设置");
            return;
        } else if (task.getState().equals(DownloadEvent.DownloadState.PAUSE)) {

        } else if (task.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {
            DownloadTask.remove(currentPageId);
            downloadDialog.setProgress(100);
            dismissDownloadDialog();
            bindPage(currentPageView, pager.getCurrentItem());
        }
    }

    /**
     * Only events for the same grade, volume, book type and source type are handled. Failure and
     * no-data both fall back to cached pages when the cache has them; otherwise they show the
     * network error or the not-open dialog.
     */
    public void onEventMainThread(ResourceStateEvent event) {
        if (event.gradeId == gradeId && event.term == volume
                && event.bookType == bookType && event.unitType == sourceType) {
            if (event.state.equals(ResourceStateEvent.State.LOADING)) {
                updateLoadingProgress(event.progress);
            } else if (event.state.equals(ResourceStateEvent.State.FAILURE)) {
                dismissLoadingDialog();
                hideProgressDialog();
                if (HomeworkCache.getInstance().find(gradeId, volume, bookType,
                        sourceType, 3) != null) {
                    bookPages = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId,
                            volume, bookType, sourceType, 3);
                    onPagesLoaded();
                } else {
                    showNetworkError();
                }
            } else if (event.state.equals(ResourceStateEvent.State.NO_DATA)) {
                dismissLoadingDialog();
                hideProgressDialog();

                if (HomeworkCache.getInstance().find(gradeId, volume, bookType,
                        sourceType, 3) != null) {
                    bookPages = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId,
                            volume, bookType, sourceType, 3);
                    onPagesLoaded();
                } else {
                    showNotOpenDialog();
                }
            } else if (event.state.equals(ResourceStateEvent.State.UPDATE)) {
                dismissLoadingDialog();
                hideProgressDialog();

                showUpdateDialog();
            } else if (event.state.equals(ResourceStateEvent.State.SUCCESS)) {
                hideProgressDialog();
                dismissLoadingDialog();

                bookPages = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId,
                        volume, bookType, sourceType, 3);
                if (bookPages != null) {
                    onPagesLoaded();
                } else {
                    showToast("没有资源信息！课程暂未开放哦！");
                    finish();
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button closes the activity.
     */
    private void showNotOpenDialog() {
        final CommonDialog notOpenDialog = new CommonDialog(this);
        notOpenDialog.setMessage("课程开发中，敬请期待");
        notOpenDialog.setCancelable(false);
        notOpenDialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notOpenDialog.show();
    }

    /**
     * Jumps straight to the requested page without the scroll animation.
     */
    public void onEventMainThread(PageSelectEvent event) {
        int index = event.position;
        pager.setCurrentItem(index, false);
    }

    /**
     * Moves one page forward and starts reciting there, unless already on the last page. For
     * example, with 4 pages and item 3 current, nothing happens.
     */
    public void onEventMainThread(NextPageEvent event) {
        int index = pager.getCurrentItem();
        if (index + 1 < pagerAdapter.getCount()) {
            pager.setCurrentItem(index + 1);
            pageViews.get(index + 1).startRecite();
        }
    }

    /**
     * Runs through postFinish after the last page. It restores the header button, deletes the take
     * files and hands the aggregated results on.
     */
    private void finishLesson() {
        headerBar.showButton(0);
        //清除评测录音
        ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
        hideProgressDialog();
        onLessonResultsReady(buildLessonResults());
    }

    /**
     * Groups recitedPages by lesson and joins each field with a "￥" separator, then trims the
     * trailing separator. The score sum is divided by the number of span-time segments. Example:
     * two items of one lesson scoring 81 and 60 with spans 3000 and 2500 give "3000￥2500", a count
     * of 2, an integer average of 70 and a star from 0.7. One 108 request is sent per lesson.
     */
    private SparseArray<LessonResultEntity> buildLessonResults() {
        SparseArray<LessonResultEntity> lessonResults = new SparseArray<LessonResultEntity>();
        for (BookPageDataEntity page : recitedPages) {
            int lesson_id = page.lesson_id;
            LessonResultEntity newLessonResult;
            if ((newLessonResult = lessonResults.get(lesson_id)) == null) {
                newLessonResult = new LessonResultEntity();
                newLessonResult.lesson_id = lesson_id;
                newLessonResult.last_score_jsons = "";
                newLessonResult.last_score_urls = "";
                newLessonResult.audio_span_times = "";
                newLessonResult.last_score = 0;
                lessonResults.put(lesson_id, newLessonResult);
            }

            newLessonResult.last_score_jsons += page.last_result_json + "￥";
            newLessonResult.last_score_urls += page.last_audio_path + "￥";
            newLessonResult.audio_span_times += page.audio_span_time + "￥";
            newLessonResult.last_score += page.last_audio_score;
        }
        for (int i = 0; i < lessonResults.size(); i++) {
            LessonResultEntity result = lessonResults.get(lessonResults.keyAt(i));
            if (result == null)
                continue;
            result.audio_span_times = result.audio_span_times.substring(0,
                    result.audio_span_times.length() - 1);
            result.last_score_jsons = result.last_score_jsons.substring(0,
                    result.last_score_jsons.length() - 1);
            result.last_score_urls = result.last_score_urls.substring(0,
                    result.last_score_urls.length() - 1);
            result.last_score /= result.audio_span_times.split("￥").length;
            result.star = StarUtil.getStar(
                    (float) result.last_score / 100,
                    StarUtil.Scene.Recite);
            execute(RequestFactory.create(108,
                    result, SceneType.Recite, resource.oral_coefficient), this);
        }
        return lessonResults;
    }

    /**
     * Expects recitedPages to contain at least one item of lessonId, because only that lesson's
     * average goes into scores and the star level. Study sessions (homework_id 0) show the score
     * dialog, and homework is submitted.
     */
    private void onLessonResultsReady(SparseArray<LessonResultEntity> lessonResults) {
        this.lessonResults = lessonResults;
        scores = new ArrayList<Integer>();
        scores.add(lessonResults.get(lessonId).last_score);
        starLevel = StarUtil.getStar((float) scores.get(0) / 100, StarUtil.Scene.Recite);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resource.homework_id == 0) {
                    showScoreFragment();
                } else {
                    submitHomework();
                }
            }
        });
    }

    /**
     * The arrays follow the order of recitedPages. Course type 5 is sent as 4, and other types are
     * sent unchanged. The timer is paused before reading the spent time and resumed in onSuccess
     * if submission fails.
     */
    private void submitHomework() {
        LessonHomeworkResultEntity result = new LessonHomeworkResultEntity();
        List<BookPageDataEntity> pageDataEntityList = new ArrayList<BookPageDataEntity>(recitedPages);
        result.audio_span_times = new String[pageDataEntityList.size()];
        result.audio_urls = new String[pageDataEntityList.size()];
        result.result_jsons = new String[pageDataEntityList.size()];
        for (int i = 0; i < pageDataEntityList.size(); i++) {
            result.audio_span_times[i] = String.valueOf(pageDataEntityList.get(i).audio_span_time);
            result.audio_urls[i] = pageDataEntityList.get(i).last_audio_path;
            result.result_jsons[i] = pageDataEntityList.get(i).last_result_json;
        }
        result.score = scores.get(0);
        result.type = resource.course_type == 5 ? 4 : resource.course_type;
        result.star = starLevel;
        result.lesson_id = lessonId;
        result.homework_id = resource.homework_id;
        result.course_catalog_id = resource.catalog_id;
        result.course_module_id = resource.module_id;
        result.course_module_type = resource.source;
        studyTimer.pause();
        result.spend_time = studyTimer.getSpendTime();
        showProgressDialog();
        execute(RequestFactory.create(
                237,
                result, result.type),
                this);
    }

    /**
     * Continue sends request 197, and its replies chain into 198 and the study guide. Retry keeps
     * the recite button selected, so updateReciteMode returns to the cover in recite mode and
     * showRecordGuide clears the previous attempt.
     */
    private void showScoreFragment() {
        ScoreStarFragment fragment = ScoreStarFragment.newInstance(starLevel, true, true);
        fragment.setContinueButtonText("继续学习");
        fragment.setRetryButtonText("再背一遍");
        fragment.setContinueClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                executeWithLoading(RequestFactory.create(197,
                        lessonResults.get(lessonId), resource.oral_coefficient,
                        resource.module_id), CourseReciteBookActivity.this);
            }
        });
        fragment.setRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重来一遍
                updateReciteMode();
                showRecordGuide();
            }
        });
        fragment.showDialog((FragmentActivity) this);
    }

    // 创建录音文件
    private File getRecordFile(int pageId) {
        File dir = new File(AppConfig.getRecordDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(AppConfig.getRecordDir(),
                String.valueOf(pageId));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Each pager item is a BookImageClickView that serves as both the page view and its key
     * object.
     */
    private class BookPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        /**
         * When the primary page changes, it becomes currentPageView and the manager's current
         * page. createPage has already bound pages with all files present, so only pages still
         * missing files reach loadPageResources.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            if (currentPageView == null || !currentPageView.equals(object)) {
                if (object instanceof BookImageClickView) {
                    currentPageView = (BookImageClickView) object;
                    BookStateManager.getInstance().setCurrentPage(
                            (BookImageClickView) object);
                    if (currentPageView.getTag() == null) {
                        loadPageResources(currentPageView, position);
                    }
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Zero until bookPages is assigned, so the pager stays empty during loading.
            return bookPages != null ? bookPages.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "页头信息";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * The default implementation reports positions as unchanged, so notifyDataSetChanged does
         * not rebuild pages that already exist.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Inflates the page, binds it straight away when no files are missing, and records it in
         * pageViews so recite navigation can reach it by position.
         */
        public View createPage(ViewGroup container, int position) {
            BookImageClickView view = (BookImageClickView) View.inflate(
                    CourseReciteBookActivity.this,
                    R.layout.read_book_pager_item, null);
            container.addView(view);
            ArrayList<ResourceFileEn> missingResources = findMissingResources(
                    position);
            if (missingResources.size() == 0)
                bindPage(view, position);
            pageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (object instanceof BookImageClickView) {
                pageViews.remove(position);
                BookStateManager.getInstance().removePage(
                        (BookImageClickView) object);
            }
        }

    }


    /**
     * Resets the start time to the moment capture really begins and gives the controller the word
     * count of the current item's text.
     */
    @Override
    public void onRecordStart(SpeechRecorder speechRecorder, int TextID) {
        recordStartTime = System.currentTimeMillis();
        BookPageDataEntity target = currentPageView.getCurrentBoookEntity();
        wordCount = TextUtil.countWords(target.english_text);
        recorderController.setWordCount(wordCount);

    }

    /**
     * Clears the session in both branches. Errors -1001 and -1002 open ErrorDialog; any other
     * error shows a toast and restores the microphone for another take.
     */
    @Override
    public void onError(SpeechRecorder speechRecorder, RecordError error, SpeechRecorder.Stage hasDataRecord) {
        currentRecording = null;
        if (error.code == -1001
                || error.code == -1002) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ErrorDialog.show(CourseReciteBookActivity.this, false);
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    showToast("录音失败，请重试");
                    recorderView.setEnabled(true);
                    recorderController.reset();
                    recorderView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Forwards each volume level to the visualizer.
     */
    @Override
    public void onVolumeChanged(SpeechRecorder speechRecorder, int volume) {
        recorderController.updateVolume(volume);
    }

    /**
     * Successful path. For any trigger other than UserAction, the controller is told to end its
     * recording state. The result is then stored on the UI thread against the item passed back as
     * the tag.
     */
    @Override
    public void onStop(final String json, final String fileName, final SpeechRecorder.Trigger reason, final Object data) {
        currentRecording = null;
        if (reason != SpeechRecorder.Trigger.UserAction) {
            recorderController.stopRecording();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveRecordResult(json, fileName, data);
            }
        });
    }

    /**
     * The recorder stopped without a result, so the tagged item goes to the retry dialog.
     */
    @Override
    public void onStopAction(SpeechRecorder.Trigger reason, final Object data) {
        currentRecording = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRecordFailed(data);
            }
        });
    }

    /**
     * The span time goes onto the current item; a start at 10000 ms and an end at 13250 ms store
     * 3250. buildLessonResults and submitHomework send it on later.
     */
    @Override
    public void onRecordEnd() {
        currentRecording = null;
        BookPageDataEntity target = currentPageView.getCurrentBoookEntity();
        if (null != target) {
            target.audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
            showProgressMessage("正在评测");
        }
    }

    /**
     * A cancelled take still records its span time on the current item, and the microphone is
     * shown and enabled again.
     */
    @Override
    public void onCancel() {
        hideProgressDialog();
        currentRecording = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setVisibility(View.VISIBLE);
                recorderView.setEnabled(true);
            }
        });
        BookPageDataEntity target = currentPageView.getCurrentBoookEntity();
        if (null != target) {
            target.audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
        }
    }

}
