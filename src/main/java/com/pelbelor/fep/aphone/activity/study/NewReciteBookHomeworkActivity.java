/*
 * Runs a landscape, full-screen activity in which a student recites a textbook lesson sentence by
 * sentence and submits the scored result. Start-up first sends request 240 for the student's saved
 * results. Its first reply starts HomeworkLoader, whose progress comes back as ResourceStateEvent
 * through EventBus. The loaded pages are cut down to the current lesson and shown in a ViewPager
 * whose adapter downloads any missing image or audio for a page before binding it. In recite
 * state, each recording is scored through the RecorderFactory callbacks. The recitedPages and
 * scoredPages sets track progress, and once every recited sentence has a score the average is
 * saved with request 252, after which the list is fetched again.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.fep.aphone.dao.ResourceDownloader;
import com.pelbelor.fep.aphone.dialog.DownProgressDialog;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.dialog.SeekBarDialog;
import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.fep.aphone.entity.BookPageEntity;
import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.fep.aphone.entity.HomeworkType;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.event.HomeworkCardEvent;
import com.pelbelor.fep.aphone.event.HomeworkFinishedEvent;
import com.pelbelor.fep.aphone.event.NextPageEvent;
import com.pelbelor.fep.aphone.event.PageSelectEvent;
import com.pelbelor.fep.aphone.event.ResourceStateEvent;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.fep.aphone.ui.LessonHeaderBar;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;
import com.pelbelor.fep.aphone.ui.book.BookState;
import com.pelbelor.fep.aphone.ui.book.BookStateManager;
import com.pelbelor.fep.aphone.ui.book.NormalBookStateFactory;
import com.pelbelor.fep.aphone.ui.book.ReciteBookStateFactory;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;
import com.pelbelor.fep.aphone.util.GuidePopup;
import com.pelbelor.fep.aphone.util.HomeworkLoader;
import com.pelbelor.fep.aphone.util.ReadGuideHelper;
import com.pelbelor.fep.aphone.util.ScoreLevelUtil;
import com.pelbelor.fep.aphone.util.ScreenKeeper;
import com.pelbelor.fep.aphone.util.TextUtil;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerController;
import com.pelbelor.fep.aphone.util.audio.MediaPlayerFactory;
import com.pelbelor.fep.aphone.util.homework.HomeworkTimerController;
import com.pelbelor.fep.aphone.util.homework.RecorderController;
import com.pelbelor.yryy.aphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.utils.JsonHp;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;
import de.greenrobot.event.EventBus;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.LogUtils;

/**
 * 课文作业
 *
 */
public class NewReciteBookHomeworkActivity extends BaseActivity implements RecorderFactory.RecordListener, RequestCallback
{
    /******************* 一些变量 ********************************/
    private static final String ENTITY_EXTRA = "entity";
    // 缓存的页面视图
    private HashMap<Integer, BookImageClickView> pageViews = new HashMap<Integer, BookImageClickView>();
    /**
     * Lesson entity passed in through start(). Its homework, lesson, grade, term and book-type ids
     * feed every request, the cache key and the lesson filter. It is read from the intent twice,
     * once in initViews and again in initData.
     */
    public ReadTextEntity readText;
    private MediaPlayerController mediaPlayer;
    // 作业ID
    private int homeworkId;
    /**
     * Together with unitType these form the key for HomeworkCache, HomeworkLoader and the
     * ResourceStateEvent filter. unitType is not assigned anywhere in this class, so it stays 0 in
     * every key.
     */
    private int gradeId, term, bookType, unitType;
    /**
     * Holds the current page's next sentence index after each result, where -1 means the page has
     * nothing left to recite; resetHomework sets it back to 1.
     */
    private int currentIndex = 1;
    // 当前对话框
    private CommonDialog loadingDialog;

    /******************* 各种控件  ********************************/
    private BookImageClickView currentPageView;
    /**
     * Wraps recorderView; its Listener turns mic taps, finishes, cancels and timeouts into
     * setRecording and startRecording calls.
     */
    private RecorderController recorderController;
    private DownProgressDialog downloadDialog;
    // 加载数据的状态
    private boolean dataLoaded;
    private SeekBarDialog seekBarDialog;
    private ArrayList<BookPageEntity> pageEntities;
    /**
     * Used only to post the final scoring step from checkAllRecited so it runs after the current
     * UI work; onDestroy removes its pending callbacks and sets it to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /******************* 视图页面  ********************************/
    @ViewInject(R.id.vp_container)
    private HackyViewPager viewPager;
    // 头部
    @ViewInject(R.id.header_bar)
    private LessonHeaderBar lessonHeaderBar;
    @ViewInject(R.id.tv_right_retry)
    private TextView retryButton;
    @ViewInject(R.id.tv_quit)
    private TextView quitButton;
    @ViewInject(R.id.ll_header)
    private LinearLayout llHeader;
    @ViewInject(R.id.tv_submit)
    private TextView submitButton;
    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    // 页面状态
    private BookState readPageState, recitePageState;
    @ViewInject(R.id.tv_guide)
    private TextView guideResultDialogTextView;
    @ViewInject(R.id.rv_micphone)
    private RecorderVisulizerView recorderView;
    @ViewInject(R.id.tv_change_speed)
    private TextView changeSpeedButton;

    /**
     * Mirrors the last setRecording argument: true means stop and score the recording, false means
     * cancel it. startRecording also sets it to true.
     */
    private boolean isRecording = true;
    // 背诵
    private SpeechRecorder speechEvaluator;

    // 录音开始时间
    private long recordStartTime = 0;
    // 点读页面adapter
    private PageAdapter pageAdapter;

    // 正在下载资源的页面id
    private int currentPageId;
    /**
     * Sentence entries whose recording was started, kept in first-insertion order; an entry
     * already present by equals is not added again, so re-recording a sentence does not count
     * twice. Its size is the number of scores that must arrive before saving.
     */
    private LinkedHashSet<BookPageDataEntity> recitedPages = new LinkedHashSet<BookPageDataEntity>();
    /**
     * Entries that received a result, including ones the user skipped with the "继续" button at
     * score 0; when its size matches recitedPages, scoring is complete.
     */
    private LinkedHashSet<BookPageDataEntity> scoredPages = new LinkedHashSet<BookPageDataEntity>();
    /**
     * Set by checkPageFinished when the current page has no next sentence and no later page has
     * click data; it must be true before checkAllRecited completes the attempt.
     */
    private boolean allPagesRecited;
    /**
     * Cleared by resetHomework; finishRecite shows the re-recite dialog instead of saving when it
     * is true.
     */
    private boolean scoreFailed = false;
    /**
     * The first entry of the request 240 list, or the result built by submitResult; null together
     * with an empty list shows the start guide, and showSubmitSuccess reads its score.
     */
    private ReadTextEntity resultEntity;
    private int wordCount;

    private boolean needsReload = false;
    /**
     * Saved results from request 240. When it is empty, the start button is visible and submitting
     * is refused.
     */
    private List<ReadTextEntity> homeworkTexts = new ArrayList<ReadTextEntity>();
    /**
     * Only the first request 240 reply starts the book data load; later replies, which follow a
     * save, just refresh the header bar.
     */
    private boolean firstLoad = true;
    /**
     * Started in initData, resumed and stopped with the lifecycle, and stopped in submitResult so
     * spend_time covers active study time.
     */
    private HomeworkTimerController studyTimer = new HomeworkTimerController();

    /**
     * Entry point for other screens. The entity must be present, because readIntentExtras and
     * loadIntentData dereference it without a check.
     */
    public static void start(Context context, ReadTextEntity readTextEntity) {
        Intent intent = new Intent(context, NewReciteBookHomeworkActivity.class);
        intent.putExtra(ENTITY_EXTRA, readTextEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Book pages are laid out for a landscape screen, so orientation and full-screen mode are
        // fixed before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_lesson_homework);
        // This is paired with the unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        // Fills the @ViewInject fields; it must run before initViews, which uses them right away.
        ViewUtils.inject(this);
        initViews();
        // Runs after initViews because initRecorder needs recorderView and the media and state
        // setup assume the adapter exists.
        initData();
    }

    @Override
    protected void onStart() {
        // Each return to the foreground clears any progress overlay and resets the recorder, so a
        // recording interrupted in the background does not leave the mic disabled.
        super.onStart();
        hideProgress();
        recorderController.reset();
        recorderView.setEnabled(true);
    }

    @Override
    public void initViews() {
        guideResultDialogTextView.setVisibility(View.GONE);
        // 隐藏录音界面
        hideRecorder();
        // The ids must be read before anything that builds a request or a cache key.
        readIntentExtras();
        // The adapter reports zero pages until setupPages fills pageEntities and calls
        // notifyDataSetChanged.
        pageAdapter = new PageAdapter();
        viewPager.setAdapter(pageAdapter);
        // 绑定点击事件
        bindListener();
    }

    private void bindListener() {
        // 背诵按钮
        retryButton.setOnClickListener(this);
        // 跟读速度
        changeSpeedButton.setOnClickListener(this);
        // 提交结果
        submitButton.setOnClickListener(this);
        // 返回按钮
        backButton.setOnClickListener(this);
        // 退出按钮
        quitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Order matters: the recorder and the book states exist before loadIntentData sends
        // request 240, whose reply continues the start-up in onSuccess.
        initRecorder();
        // 屏幕常亮
        ScreenKeeper.getInstance().setKeepScreenOn(true);
        // Both states are singletons, and the code tests the current state by identity (==)
        // against these two fields to tell reading from reciting.
        readPageState = NormalBookStateFactory.getInstance();
        recitePageState = ReciteBookStateFactory.getInstance();
        mediaPlayer = MediaPlayerFactory.getInstance();
        seekBarDialog = SeekBarDialog.newInstance();
        // The speed dialog shares the activity's player, so a speed change applies to page audio.
        seekBarDialog.setMediaPlayer(mediaPlayer);
        // 设置当前是什么状态
        BookStateManager.getInstance().setState(readPageState);
        loadIntentData();
        studyTimer.start();
    }

    private void loadIntentData() {
        readText = (ReadTextEntity) getIntent().getSerializableExtra(ENTITY_EXTRA);
        homeworkId = readText.homework_id;
        gradeId = readText.grade_id;
        term = readText.term;
        bookType = readText.book_type;
        // Saved results for this lesson; onSuccess case 240 fills homeworkTexts and, on the first
        // reply only, calls checkLocalDataAndLoad.
        executeRequest(RequestFactory.create(240, homeworkId, readText.lesson_id, 0, 2), this);
    }

    private void checkLocalDataAndLoad() {
        // 本地没有，显示加载动画
        if (HomeworkCache.getInstance().find(gradeId, term, bookType, unitType, 3) == null) {
            // With no cached copy the first load can be slow, so the dismissible dialog shows
            // LOADING percentages; with a cache, a plain progress indicator is enough.
            dataLoaded = false;
            showLoadingDialog();
        } else {
            showProgress();
        }
        // The result arrives as a ResourceStateEvent on the main thread with the same key and is
        // handled by onEventMainThread(ResourceStateEvent).
        HomeworkLoader.get(gradeId, term, bookType, unitType, 3).load();
    }

    public void initRecorder() {
        // Recorder UI setup: green drawables, and a score is shown after each recording.
        recorderController = new RecorderController(this, recorderView);
        recorderController.setShowScore(true);
        recorderController.setNormalDrawable(R.drawable.recorder_green_normal);
        recorderController.setPressedDrawable(R.drawable.recorder_green_press);
        recorderController.setListener(new RecorderController.Listener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onRecordClick() {
                // speechEvaluator is non-null only while a recording is open, since every recorder
                // callback sets it back to null. A tap with none open starts one; a tap during one
                // cancels it and resets the button.
                if (speechEvaluator == null) {
                    startRecording();
                } else {
                    setRecording(false);
                    recorderController.reset();
                }
            }

            @Override
            public void onRecordFinish() {
                // A normal finish and a timeout both stop the recording and send it for scoring.
                setRecording(true);
            }

            @Override
            public void onRecordCancel() {
                setRecording(false);
            }

            @Override
            public void onRecordTimeout() {
                setRecording(true);
            }

            @Override
            public void onScoreShown() {
                // Called after the score animation, so the mic is re-enabled and checkAllRecited
                // tests whether this was the last score still pending.
                recorderView.setEnabled(true);
                checkAllRecited();
            }
        });
    }

    private void initHeaderBar() {
        // The header gets the saved results so it can show the score state and its start buttons.
        lessonHeaderBar.setData(homeworkTexts, readText);
        lessonHeaderBar.initButtons();
        llHeader.setVisibility(View.VISIBLE);
        lessonHeaderBar.setOnStartButtonClickListener(new LessonHeaderBar.OnStartClickListener() {
            @Override
            public void onStartClick(int index) {
                // Reciting can only start from read state; during a recitation the header click is
                // refused with a toast.
                if (BookStateManager.getInstance().getState() == readPageState) {
                    showReciteState();
                    lessonHeaderBar.setReciting(0);
                } else {
                    showToast("请先完成当前背诵");
                }
            }
        });
        // Posted so it runs after layout, when getFirstButtonLocation returns real coordinates.
        // The start guide appears only when there is no saved result. Example: a button at x = 300
        // px at density 2 gives 300 - 92 = 208 px of margin.
        lessonHeaderBar.post(new Runnable() {
            @Override
            public void run() {
                if (homeworkTexts.isEmpty() && resultEntity == null) {
                    int margin = lessonHeaderBar.getFirstButtonLocation()[0] - DateFormatUtils.dpToPx(NewReciteBookHomeworkActivity.this, 46.0F);
                    GuidePopup.showStartGuide(NewReciteBookHomeworkActivity.this, (ViewGroup) getWindow()
                            .getDecorView(), margin);
                }
            }
        });
    }

    public void showLoadingDialog() {
        // Created once per show cycle; dismissLoadingDialog sets it back to null, so later
        // progress updates stop touching it.
        if (loadingDialog == null) {
            loadingDialog = new CommonDialog(this);
            loadingDialog.setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLoadingDialog();
                    // If the user closes the dialog before the data arrives, the plain progress
                    // indicator takes its place.
                    if (!dataLoaded)
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                            }
                        });
                }
            });
            // Starts at 0%; updateLoadingProgress rewrites the same text with the current
            // percentage.
            Spanned spanned = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>0%</font>的数据");
            loadingDialog.setMessage(spanned);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void updateLoadingProgress(int percentage) {
        // Ignored once the dialog is dismissed. Example: a LOADING event with progress 45 shows
        // 45% in orange.
        if (loadingDialog != null) {
            Spanned spanned = Html.fromHtml("第一次加载比较慢哦, 耐心等待一下<br/>已经加载了<font color='#FF6C00'>" + percentage + "%</font>的数据");
            loadingDialog.setMessage(spanned);
        }
    }

    private void readIntentExtras() {
        // Same fields as loadIntentData but with no request, so views can use the ids before
        // initData runs.
        readText = (ReadTextEntity) getIntent().getSerializableExtra(ENTITY_EXTRA);
        homeworkId = readText.homework_id;
        gradeId = readText.grade_id;
        term = readText.term;
        bookType = readText.book_type;
    }

    private void hideRecorder() {
        recorderView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Click handler for every button that bindListener registered.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_speed:
                if (seekBarDialog != null)
                    seekBarDialog.show(NewReciteBookHomeworkActivity.this);
                break;
            case R.id.tv_right_retry:
                // In recite state the button reads "重背", so the current recording is cancelled
                // first; in read state it reads "开始背诵", so the first header button is marked as
                // reciting. Both then restart through showReciteState.
                if (BookStateManager.getInstance().getState() == recitePageState) {
                    setRecording(false);
                } else {
                    lessonHeaderBar.setReciting(0);
                }
                showReciteState();
                break;
            case R.id.tv_quit:
                // Stopping a recitation cancels any open recording and returns to read state
                // without saving.
                lessonHeaderBar.setFinished(0);
                setRecording(false);
                showStartState();
                break;
            case R.id.tv_submit:
                // Submitting needs at least one saved result; otherwise only a toast is shown.
                if (homeworkTexts.size() == 0) {
                    showToast("请完成背诵作业");
                    return;
                } else {
                    confirmSubmit();
                }
                break;
            default:
                break;
        }
    }

    private void confirmSubmit() {
        // The dialog cannot be cancelled. Confirming sends request 250; onSuccess then shows the
        // success dialog, or posts HomeworkFinishedEvent when the reply has code 2.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("提示").setMessage("作业只能提交一次，提交之后无法进行更改，确认提交？").setCancelable(false)
                .setPositiveButton("确认提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        executeRequest(RequestFactory.create(250, readText.homework_id, readText.lesson_id, 2),
                                NewReciteBookHomeworkActivity.this);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void startRecording() {
        // Records the visible page's current sentence and does nothing when the page has none. The
        // entry is added to recitedPages before recording so the completion count includes it, and
        // the options tag carries it back through onStop or onStopAction.
        BookPageDataEntity dataEntity = currentPageView.getCurrentBoookEntity();
        if (null != dataEntity) {
            recitedPages.add(dataEntity);
            RecorderFactory.RecordParams options = new RecorderFactory.RecordParams();
            options.setTag(dataEntity);
            speechEvaluator = RecorderFactory.createRecorder(TextUtil.filterText(dataEntity.english_text, ""), ScoreLevelUtil.getScoreRatio(), options, this);
            // The start time is recorded here and again in onRecordStart; onRecordEnd and onCancel
            // measure audio_span_time from it.
            recordStartTime = System.currentTimeMillis();
            isRecording = true;
        }
    }

    /**
     * 开始录音评分或取消录音
     */
    private void setRecording(boolean isRecording) {
        // With true, the evaluator stops and scores: the spinner shows and the mic stays disabled
        // until onScoreShown or onError. With false, it cancels. With no open evaluator it does
        // nothing, and any exception is only printed.
        this.isRecording = isRecording;
        try {
            if (null != speechEvaluator) {
                if (this.isRecording) {
                    showProgress("正在评测");
                    recorderView.setEnabled(false);
                    speechEvaluator.stop();
                } else {
                    speechEvaluator.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a fresh attempt: old recordings are deleted and both sets, the completion flags and
     * the index are cleared, so scores from an earlier try are not counted.
     */
    private void resetHomework() {
        retryButton.setVisibility(View.VISIBLE);
        guideResultDialogTextView.setVisibility(View.VISIBLE);
        recorderView.setVisibility(View.VISIBLE);
        ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
        scoredPages.clear();
        recitedPages.clear();
        allPagesRecited = false;
        scoreFailed = false;
        currentIndex = 1;
        // Shows the recite guide under the key "NEW_HOMEWORK_RECITE_GUIDE".
        GuidePopup.show(this, (ViewGroup) getWindow().getDecorView(), "NEW_HOMEWORK_RECITE_GUIDE", 1);
    }

    /**
     * 开始状态
     */
    private void showStartState() {
        // 滑动到第一页
        if (viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(0);
        // 页面滑动锁住
        viewPager.setPagingEnabled(false);
        // 切换状态
        BookStateManager.getInstance().setState(readPageState);
        // Read state: speed control is available, the start button shows only when nothing is
        // saved yet, and the recorder and guide text are hidden.
        changeSpeedButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(homeworkTexts.isEmpty() ? View.VISIBLE : View.GONE);
        retryButton.setText("开始背诵");
        quitButton.setVisibility(View.GONE);
        guideResultDialogTextView.setVisibility(View.GONE);
        recorderView.setVisibility(View.GONE);
    }

    /**
     * 背诵状态
     */
    private void showReciteState() {
        // 滑动到第一页
        if (viewPager.getCurrentItem() != 0) {
            // Recitation restarts from the first page.
            viewPager.setCurrentItem(0);
        }
        // Reset runs before the state switch so the recite state starts with empty sets.
        resetHomework();
        // 切换状态
        BookStateManager.getInstance().setState(recitePageState);
        // 页面滑动放开
        viewPager.setPagingEnabled(true);
        if (viewPager.getCurrentItem() != 0) {
            pageViews.get(0).startRecite();
        }
        // Recite state: the speed control is hidden, the buttons become re-recite and stop, and
        // the mic is visible.
        changeSpeedButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setText("重背");
        quitButton.setVisibility(View.VISIBLE);
        quitButton.setText("停止背诵");
        guideResultDialogTextView.setVisibility(View.VISIBLE);
        recorderView.setVisibility(View.VISIBLE);
    }

    private void releasePageViews() {
        // Releases every cached page view, which stops their audio.
        for (Integer key : pageViews.keySet()) {
            BookImageClickView page = pageViews.get(key);
            if (null != page) {
                page.release();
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
        // When the current state is a ReciteBookStateFactory instance, an open recording is
        // cancelled and the mic reset; otherwise page views are released so playback stops in the
        // background.
        if (BookStateManager.getInstance().getState() instanceof ReciteBookStateFactory){
            setRecording(false);
            recorderView.reset();
        } else {
            releasePageViews();
        }
        // Stops the timer so time spent in the background is not counted.
        studyTimer.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Screen-on is turned off before the other resources are released.
        ScreenKeeper.getInstance().setKeepScreenOn(false);
        // 资源销毁
        releasePageViews();
        // Cancels any open evaluator before the controller it reports to is released.
        setRecording(false);
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        if (null != recorderController) {
            recorderController.release();
            recorderController = null;
        }
        if (null != handler) {
            // Drops a pending onAllPagesScored post so it cannot run after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        studyTimer.release();
        // Pairs with the register call in onCreate; skipping it would keep this activity reachable
        // through EventBus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载该页的资源
     */
    public void loadPageResources(BookImageClickView pageView, int pagePosition) {
        // 找到本页未下载的资源
        ArrayList<ResourceFileEn> downloadList = collectMissingResources(pagePosition);
        // 本地有该页的音频图像资源
        if (downloadList.size() == 0) {
            // Everything is local, so the page is bound at once.
            bindPage(pageView, pagePosition);
            return;
        }

        // The page id is kept so the DownloadEvent handler can find this task. On success it binds
        // currentPageView at the current ViewPager item.
        showDownloadProgress();
        currentPageId = pageEntities.get(pagePosition).id;
        DownloadManager.get(currentPageId).download(downloadList, this);
    }

    private void bindPage(final BookImageClickView pageView, final int pagePosition) {
        // Binding sets the page data and player, registers the view with BookStateManager, and
        // tags it "init", so setPrimaryItem does not load it again.
        pageView.setBookPage(pageEntities.get(pagePosition));
        // 设置播放工具
        if (mediaPlayer != null)
            pageView.setMediaPlayerController(mediaPlayer);
        // 绑定状态
        BookStateManager.getInstance().addPage(pageView);
        pageView.setTag("init");
        if (readText != null)
            pageView.setExamLession(readText.lesson_id);
    }

    /**
     * 收集单页的需要下载图片和音频资源
     */
    private ArrayList<ResourceFileEn> collectMissingResources(int pageIndex) {
        // Builds the download list for one page: the image with type 1 if its file is missing,
        // plus one batch of type 2 entries for the missing audio ids. Example: an image missing
        // and 3 click entries with one audio present gives the image plus 2 audio files. An empty
        // list means the page is fully local.
        ArrayList<ResourceFileEn> list = new ArrayList<ResourceFileEn>();

        BookPageEntity pageEntity = pageEntities.get(pageIndex);

        // 下载图片
        File picFile = new File(AppConfig.getExamRecordPath(pageEntity.image));
        // The image is looked up at the exam record path built from the image name.
        if (!picFile.exists()) {
            ResourceFileEn fileEntity = ResourceDownloader.getInstance().createFile(pageEntity.image, 1);
            list.add(fileEntity);
        }

        // 收集本地没有的音频id
        ArrayList<Long> audioIds = new ArrayList<Long>();
        for (int i = 0; i < pageEntity.click_data.size(); i++) {
            BookPageDataEntity dataEntity = pageEntity.click_data.get(i);
            File audioFile = new File(AppConfig.getAudioPath(dataEntity.audio_id));
            if (!audioFile.exists()) {
                audioIds.add(Long.valueOf(dataEntity.audio_id));
            }
        }
        // createFiles is called only when some audio is missing, and a null return adds nothing.
        if (audioIds.size() != 0) {
            ArrayList<ResourceFileEn> downloadList = ResourceDownloader.getInstance().createFiles(audioIds, 2);
            if (downloadList != null)
                list.addAll(downloadList);
        }
        return list;
    }

    /**
     * 显示下载进度
     */
    private void showDownloadProgress() {
        // The dialog is reused; an open one is dismissed before it is shown again, so two do not
        // stack.
        if (null == downloadDialog) {
            downloadDialog = new DownProgressDialog();
        } else {
            downloadDialog.dismiss();
        }
        downloadDialog.show(this);
        // 页面滑动锁住
        viewPager.setPagingScroll(false);
    }

    /**
     * 关闭下载进度
     */
    private void dismissDownloadProgress() {
        // Safe to call before any download has created the dialog.
        if (null != downloadDialog) {
            downloadDialog.dismiss();
        }
    }

    private void showSubmitSuccess() {
        // Confirming posts a HomeworkCardEvent with the saved score from resultEntity, so the
        // homework list can update, and then closes this screen.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("恭喜你，背诵课文作业已提交成功！").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkCardEntity entity = new HomeworkCardEntity();
                entity.homeworkId = readText.homework_id;
                entity.score = resultEntity.score;
                entity.type = HomeworkType.RECITE_BOOK;
                entity.homeworkEntity = readText;
                EventBus.getDefault().post(new HomeworkCardEvent(entity, readText.lesson_id));
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    @Override
    public void onSuccess(Request2 tag, AbsResult result) {
        // The progress indicator is hidden for every reply, whatever its type.
        hideProgress();
        if (result.isSuccess()) {
            switch (tag.getType()) {
                case 240:
                    List<ReadTextEntity> entities = (List<ReadTextEntity>) result.getData();
                    if (null == homeworkTexts)
                        homeworkTexts = new ArrayList<ReadTextEntity>();
                    // The list is replaced, not appended to, so repeated 240 replies do not
                    // duplicate entries.
                    homeworkTexts.clear();
                    homeworkTexts.addAll(entities);
                    if (!homeworkTexts.isEmpty()) {
                        // The first entry is used as the current result for the submit dialog and
                        // the start-guide check.
                        resultEntity = homeworkTexts.get(0);
                    }
                    if (firstLoad) {
                        checkLocalDataAndLoad();
                    } else {
                        lessonHeaderBar.refresh();
                        lessonHeaderBar.selectButton(0);
                        showStartState();
                    }
                    firstLoad = false;
                    break;
                // 提交背课文作业
                case 250:
                    showSubmitSuccess();
                    break;
                // 保存背课文作业结果
                case 252:
                    // After a successful save, the lesson results are fetched again. Because
                    // firstLoad is now false, that reply only refreshes the header and returns to
                    // start state.
                    executeRequest(RequestFactory.create(240, homeworkId, readText.lesson_id, 0, 2), this);
                    break;
                default:
                    break;
            }
        } else {
            // A submit reply with code 2 posts HomeworkFinishedEvent; a failed save returns to
            // start state. In every failed case the server message is shown.
            if (result.getCode() == 2 && tag.getType() == 250) {
                EventBus.getDefault().post(new HomeworkFinishedEvent());
            } else if (tag.getType() == 252){
                showStartState();
            }
            showToast(result.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 tag, String errorMessage) {
        // Network failures only hide the progress indicator and show the message; no state is
        // rolled back.
        hideProgress();
        showToast(errorMessage);
    }

    private void setupPages() {
        // Only pages with click data for this lesson are kept, and the adapter count follows this
        // list.
        pageEntities = filterByLesson(pageEntities);
        if (pageEntities.size() == 0) {
            showToast("没有找到课文哦！");
            finish();
        }
        // 提示可以滑动
        if (pageEntities.size() > 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            GuidePopup.showSwipeGuide(NewReciteBookHomeworkActivity.this, (ViewGroup) NewReciteBookHomeworkActivity.this.getWindow()
                    .getDecorView(), layoutParams);
        }
        // The adapter is refreshed before the header and start state, which move the pager to item
        // 0.
        pageAdapter.notifyDataSetChanged();
        initHeaderBar();
        showStartState();
    }

    private ArrayList<BookPageEntity> filterByLesson(ArrayList<BookPageEntity> mBookPageEntities) {
        // Keeps, in their original order, the pages that have at least one click entry for this
        // lesson; the labeled continue stops at the first match, so a page is added once. Example:
        // pages A (lessons 5, 6), B (7), C (empty) with lesson 6 give [A].
        ArrayList<BookPageEntity> filteredEntities = new ArrayList<BookPageEntity>();
        er:
        for (int i = 0; i < mBookPageEntities.size(); i++) {
            if (mBookPageEntities.get(i).click_data == null || mBookPageEntities.get(i).click_data.isEmpty())
                continue;
            for (BookPageDataEntity dataEntity : mBookPageEntities.get(i).click_data) {
                if (dataEntity.lesson_id == readText.lesson_id) {
                    filteredEntities.add(mBookPageEntities.get(i));
                    continue er;
                }
            }
        }
        return filteredEntities;
    }

    private void showNetworkError() {
        final CommonDialog dialog = new CommonDialog(this);
        // Retry reloads the book data, whose result returns through ResourceStateEvent; cancel
        // closes the screen.
        dialog.setMessage("您的网络可能不稳定，资源下载失败。请尝试使用数据流量或者另一个运营商的网络重新下载").setCancelable(false).setPositiveButton("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeworkLoader.get(gradeId, term, bookType, unitType, 3).reload();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    private void showUpdateDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        // Confirming reloads with a progress indicator; cancelling only closes the dialog and
        // leaves the pages as they are.
        dialog.setMessage("检测到书本资源有更新，是否更新？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                HomeworkLoader.get(gradeId, term, bookType, unitType, 3).reload();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * EventBus delivers this on the main thread. The event payload is not read; the handler looks
     * up the task for currentPageId and acts on its state: loading updates progress, failure
     * closes the dialog with a toast, and success removes the task and binds the current page.
     */
    public void onEventMainThread(DownloadEvent event) {
        if (event != null) {
            DownloadTask downloadTask = DownloadTask.find((long) currentPageId);
            if (null != downloadTask) {
                if (downloadTask.getState().equals(DownloadEvent.DownloadState.LOADING)) {
                    LogUtils.debug("loading", "loading" + downloadTask.getProgress());
                    downloadDialog.setProgress(downloadTask.getProgress());
                } else if (downloadTask.getState().equals(DownloadEvent.DownloadState.FAILURE)) {
                    dismissDownloadProgress();
                    showToast("下载资源失败，请检查您的网络设置");
                } else if (downloadTask.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {
                    DownloadTask.remove(currentPageId);
                    downloadDialog.setProgress(100);
                    dismissDownloadProgress();
                    bindPage(currentPageView, viewPager.getCurrentItem());
                }
            }
        }
    }

    public void onEventMainThread(ResourceStateEvent event) {
        // Events for another book key are ignored, because several loaders may report on the same
        // bus.
        if (event.gradeId != gradeId || event.term != term || event.bookType != bookType || event.unitType != unitType) return;
        if (event.state.equals(ResourceStateEvent.State.LOADING)) {
            // 进度
            updateLoadingProgress(event.progress);
        } else if (event.state.equals(ResourceStateEvent.State.FAILURE)) {
            // 下载失败
            dismissLoadingDialog();
            // On failure, the cached copy is still shown if there is one; without it, a retry
            // dialog is shown.
            hideProgress();
            // 本地有旧版的数据,显示缓存的
            if (HomeworkCache.getInstance().find(gradeId, term, bookType, unitType, 3) != null) {
                pageEntities = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term, bookType, unitType, 3);
                setupPages();
            } else {
                // 网络错误
                showNetworkError();
            }
        } else if (event.state.equals(ResourceStateEvent.State.NO_DATA)) {
            // If the server has no data, a cached copy is still used; with no cache, the course is
            // reported as not available yet.
            dismissLoadingDialog();
            hideProgress();
            // 本地有旧版的数据,显示缓存的
            if (HomeworkCache.getInstance().find(gradeId, term, bookType, unitType, 3) != null) {
                pageEntities = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term, bookType, unitType, 3);
                setupPages();
            } else {
                showComingSoon();
            }
        } else if (event.state.equals(ResourceStateEvent.State.UPDATE)) {
            // A newer version exists; the user chooses whether to reload.
            dismissLoadingDialog();
            hideProgress();
            showUpdateDialog();
        } else if (event.state.equals(ResourceStateEvent.State.SUCCESS)) {
            hideProgress();
            dismissLoadingDialog();
            // A null page list after success means the resource is unusable, so the screen closes.
            pageEntities = (ArrayList<BookPageEntity>) HomeworkDataStore.getInstance().findPages(gradeId, term, bookType, unitType, 3);
            if (pageEntities != null) {
                setupPages();
            } else {
                showToast("没有资源信息！课程暂未开放哦！");
                finish();//资源错误
            }
        }
    }

    private void showComingSoon() {
        // The only button closes the screen, because there is nothing to show.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("课程开发中，敬请期待").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    public void onEventMainThread(PageSelectEvent event) {
        // Jumps to the chosen page without animation.
        int page = event.position;
        viewPager.setCurrentItem(page, false);
    }

    public void onEventMainThread(NextPageEvent event) {
        if (event != null) {
            // Moves to the next page, if there is one, and starts reciting there; on the last page
            // the event is ignored.
            int currIndex = viewPager.getCurrentItem();
            if (currIndex + 1 < pageAdapter.getCount()) {
                viewPager.setCurrentItem(currIndex + 1);
                pageViews.get(currIndex + 1).startRecite();
            }
        }
    }

    private void onAllPagesScored() {
        // The condition is checked again because this runs from a posted Runnable. When it still
        // holds, recordings are deleted and the attempt is finished.
        lessonHeaderBar.setFinished(0);
        if (allPagesRecited && scoredPages.size() == recitedPages.size()) {
            ReadGuideHelper.deleteFiles(AppConfig.getRecordDir());
            hideProgress();
            finishRecite();
        }
    }

    private int averageScore() {
        // Integer mean of last_audio_score over recitedPages. Example: 80, 75 and 90 sum to 245,
        // and 245 / 3 = 81.
        int totalScore = 0;
        for (BookPageDataEntity page : recitedPages) {
            totalScore += page.last_audio_score;
        }
        return totalScore / recitedPages.size();
    }

    private void finishRecite() {
        // With scoreFailed set, the user either re-recites (confirm) or returns to start state
        // (cancel); otherwise the result is saved and start state is restored right away.
        if (scoreFailed) {
            final CommonDialog dialog = new CommonDialog(NewReciteBookHomeworkActivity.this);
            dialog.setMessage("打分失败,请检查您的网络，并重新背诵").setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showStartState();
                }
            }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showReciteState();
                }
            });
            // Shown through runOnUiThread so the dialog opens on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        } else {
            submitResult();
            showStartState();
        }
    }

    private void submitResult() {
        // Builds the saved result: average score, one sentence entry per recited sentence, a star
        // level from score / 100 (81 becomes 0.81) and the timer's seconds. The timer is stopped
        // first so spend_time is final.
        resultEntity = new ReadTextEntity();
        resultEntity.homework_id = readText.homework_id;
        resultEntity.lesson_id = readText.lesson_id;
        resultEntity.score = averageScore();
        resultEntity.user_sentence_data = buildSentenceList();
        resultEntity.star = ScoreLevelUtil.getStar(resultEntity.score / 100f, ScoreLevelUtil.ScoreType.Recite);
        studyTimer.stop();
        resultEntity.spend_time = studyTimer.getSeconds();
        // When this save succeeds, the 252 branch of onSuccess fetches list 240 again and refreshes
        // the header. When it fails, that branch returns to the start state.
        executeRequest(RequestFactory.create(252, resultEntity), this);
    }

    private List<LessonSentenceEntity> buildSentenceList() {
        // One entry per recited sentence in recitation order, with score, audio path, duration,
        // raw evaluation JSON and both texts.
        List<LessonSentenceEntity> sentenceEntities = new ArrayList<LessonSentenceEntity>();
        for (BookPageDataEntity page : recitedPages) {
            LessonSentenceEntity entity = new LessonSentenceEntity();
            entity.last_audio_url = page.last_audio_path;
            entity.last_score = page.last_audio_score;
            entity.last_audio_span_time = page.audio_span_time;
            entity.last_yun_json = page.last_result_json;
            entity.english_text = page.english_text;
            entity.chinese_text = page.chinese_text;
            sentenceEntities.add(entity);
        }
        return sentenceEntities;
    }

    @Override
    public void onRecordStart(SpeechRecorder recorder, int startTime) {
        // The start time is reset at the actual recording start, and the recording length comes
        // from the sentence text.
        recordStartTime = System.currentTimeMillis();
        wordCount = TextUtil.countWords(currentPageView.getCurrentBoookEntity().english_text);
        recorderController.startRecording(TextUtil.getRecordDuration(currentPageView.getCurrentBoookEntity().english_text));
    }

    @Override
    public void onError(SpeechRecorder recorder, RecordError error, SpeechRecorder.Stage info) {
        // The evaluator is finished whatever the error. Codes -1001 and -1002 open ErrorDialog;
        // any other error shows a toast and resets the mic so the user can try again.
        speechEvaluator = null;
        if (error.code == -1001 || error.code == -1002) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ErrorDialog.show(NewReciteBookHomeworkActivity.this, false);
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("录音失败，请重试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showToast("录音失败，请重试");
                            recorderView.setEnabled(true);
                            recorderController.reset();
                            recorderView.setVisibility(View.VISIBLE);
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onVolumeChanged(SpeechRecorder recorder, int volume) {
        // Forwards the volume to the visualizer.
        recorderController.updateVolume(volume);
    }

    @Override
    public void onStop(final String lastResultJson, final String lastAudioPath, SpeechRecorder.Trigger reason, final Object tag) {
        speechEvaluator = null;
        if (reason != SpeechRecorder.Trigger.UserAction) {
            recorderController.stopRecording();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRecordResult(lastResultJson, lastAudioPath, tag);
            }
        });
    }

    @Override
    public void onStopAction(SpeechRecorder.Trigger stopReason, final Object tag) {
        speechEvaluator = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRecordFailed(tag);
            }
        });
    }

    private void onRecordResult(String lastResultJson, String lastYunUrl, Object tag) {
        // checkPageFinished runs first so the page advances while the score is computed; this call
        // already runs on the UI thread, so its runOnUiThread body runs at once.
        hideProgress();
        checkPageFinished();
        PCResult pcResult = new PCResult();
        try {
            // If parsing throws, pcResult stays an empty PCResult, and the score below becomes 0.
            pcResult = JsonHp.getGson().fromJson(lastResultJson, PCResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookPageDataEntity dataEntity = ((BookPageDataEntity) tag);
        dataEntity.last_result_json = lastResultJson;
        dataEntity.last_audio_path = lastYunUrl;

        dataEntity.last_audio_score = 0;
        if (pcResult.lines != null && !pcResult.lines.isEmpty()) {
            for (int i = 0; i < pcResult.lines.size(); i++) {
                dataEntity.last_audio_score += pcResult.lines.get(i).score * 100.0;
            }
            dataEntity.last_audio_score /= pcResult.lines.size();
        }

        // Counting the sentence as scored before showScore lets onScoreShown, and then
        // checkAllRecited, see the complete set.
        scoredPages.add(dataEntity);
        recorderController.showScore(dataEntity.last_audio_score / 100);
    }

    private void onRecordFailed(final Object tag) {
        // Hides the evaluation spinner and re-enables the mic before asking the user.
        hideProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setEnabled(true);
            }
        });
        showRetryDialog(tag);
    }

    private void showRetryDialog(final Object tag) {
        // "重试" only closes the dialog, and the user taps the mic again. "继续" records the sentence
        // with score 0 and empty JSON and audio path, counts it as scored, and may complete the
        // attempt.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("录音失败，是否重试？").setCancelable(false)
                .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPageFinished();

                BookPageDataEntity dataEntity = ((BookPageDataEntity) tag);
                dataEntity.last_result_json = "";
                dataEntity.last_audio_path = "";

                dataEntity.last_audio_score = 0;

                scoredPages.add(dataEntity);
                checkAllRecited();
                dialog.dismiss();
            }
        }).show();
    }

    private void checkPageFinished() {
        // Finds the current page's index by identity or id, then asks the view for its next
        // sentence. A result of -1 means the page is done: recitation moves to the next page with
        // click data, or, if none is left, the attempt is marked complete and the mic hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int pageIndex = 0;
                for (int i = 0; i < pageEntities.size(); i++) {
                    if (pageEntities.get(i) == currentPageView.getmBookPageEntity() || pageEntities.get(i).id == currentPageView.getmBookPageEntity().id) {
                        pageIndex = i;
                    }
                }
                currentIndex = currentPageView.getNextIndex();
                // 本页已背完且后面没有可背的页面
                if (currentIndex == -1) {
                    if (!playNextPage(pageIndex)) {
                        allPagesRecited = true;
                        recorderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private boolean playNextPage(int pageIndex) {
        // Recursively skips later pages with no click data. Example: 4 pages, now at 1, page 2
        // empty, page 3 filled: it moves to 3 and returns true; from index 3 it returns false.
        if (pageIndex < pageEntities.size() - 1) {
            if (pageEntities.get(pageIndex + 1).click_data == null || pageEntities.get(pageIndex + 1).click_data.isEmpty()) {
                return playNextPage(pageIndex + 1);
            } else {
                viewPager.setCurrentItem(pageIndex + 1);
                pageViews.get(pageIndex + 1).startRecite();
                return true;
            }
        } else
            return false;
    }

    private void checkAllRecited() {
        // Completes only when recitation has ended and every recited sentence is scored; it is
        // reached from onScoreShown and the "继续" button, and posted so it runs after the current
        // UI work.
        if (allPagesRecited && scoredPages.size() == recitedPages.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onAllPagesScored();
                }
            });
        }
    }

    @Override
    public void onRecordEnd() {
        // The recording ended; the elapsed milliseconds since recordStartTime are stored on the
        // sentence.
        speechEvaluator = null;
        BookPageDataEntity entity = currentPageView.getCurrentBoookEntity();
        if (null != entity) {
            entity.audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
        }
    }

    @Override
    public void onCancel() {
        hideProgress();
        speechEvaluator = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recorderView.setEnabled(true);
            }
        });
        BookPageDataEntity entity = currentPageView.getCurrentBoookEntity();
        if (null != entity) {
            entity.audio_span_time = (int) (System.currentTimeMillis() - recordStartTime);
        }
    }

    /*********************   adapter  *******************************/

    private class PageAdapter extends PagerAdapter {

        /**
         * Each page is a fresh BookImageClickView that is added to the container and also serves
         * as the key object.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPageView(container, position);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Acts only when the primary page changes: the view becomes currentPageView and
            // BookStateManager's current page, and a view with a null tag has its resources loaded
            // or downloaded.
            if (currentPageView == null || !currentPageView.equals(object)) {
                if (object instanceof BookImageClickView) {
                    currentPageView = (BookImageClickView) object;
                    // 绑定状态
                    BookStateManager.getInstance().setCurrentPage(currentPageView);
                    if (currentPageView.getTag() == null) {
                        loadPageResources(currentPageView, position);
                    }
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Zero pages until setupPages has run.
            return (pageEntities != null) ? pageEntities.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "页头信息";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * 绑定页面数据
         */
        public View createPageView(ViewGroup container, int position) {
            // A page whose files are all local is bound at once; otherwise its tag stays null, so
            // setPrimaryItem downloads its files when it is shown. pageViews maps positions to
            // these views for startRecite calls.
            BookImageClickView bookImageClickView = (BookImageClickView) View.inflate(NewReciteBookHomeworkActivity.this, R.layout.read_book_pager_item, null);
            container.addView(bookImageClickView);
            boolean loading = collectMissingResources(position).size() != 0;
            if (!loading)
                bindPage(bookImageClickView, position);
            pageViews.put(position, bookImageClickView);
            return bookImageClickView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the position cache and from BookStateManager, so neither
            // keeps views that have left the pager.
            container.removeView((View) object);
            if (object instanceof BookImageClickView) {
                pageViews.remove(position);
                // 重置状态
                BookStateManager.getInstance().removePage((BookImageClickView) object);
            }
        }
    }
}
