/*
 * Shows a listening book as pages of questions. It resolves the book, loads its catalog and each
 * catalog entry's questions from CacheUtil or else the server, and pages them in a ViewPager. In
 * plain listening mode each question's audio becomes a row of segment buttons played through
 * AudioPlayer with AudioPlaybackCallback. In listen-speak mode a play/seek bar and a
 * RecordController are shown and recordings are submitted. Catalog changes all go through
 * selectCatalog, and page changes go through setPrimaryItem and then onQuestionPageSelected.
 * Segment state sits in fields shared with the playback callback and timer.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import recordevent.RecordResultEvent;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.entity.CoachingBookDetailEntity;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.dialog.CommonShareDialog;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.english.fragment.study.ListenCourseDirectoryFragment;
import com.pelbelor.xxxx.aphone.entity.ListenCourseDirectoryEntity;
import com.pelbelor.xxxx.aphone.entity.ListenSayRecordResultEntity;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.OneDirectoryUnderQuestioniEntity;
import com.pelbelor.xxxx.aphone.entity.SimpleBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.entity.SubmitListenSayParamsEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ListenExerciseType;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageListenView;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.FileUtil;
import com.pelbelor.xxxx.aphone.util.PlaybackSessionHelper;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.recordaudio.RecordController;
import de.greenrobot.event.EventBus;
import event.ListenDirectorySelectEvent;
import template.StringTemplateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.utils.CacheUtils;

/**
 * Acts as its own RequestCallback: onSuccess and onFailure handle every request sent with this as
 * callback, told apart by request type.
 */
public class ReadBookCampaignActivity extends BaseStatisticsActivity implements RequestCallback {

    /**
     * Written in onDestroy and read by restoreLastCatalog to reopen the catalog entry last shown.
     */
    private static final String KEY_LAST_DIR_POSITION = "LAST_DIR_POSITION_WHEN_LEAVE_LC";
    private static final String KEY_LISTEN_BOOK_ID = "LISTEN_KEY_BOOK_ID";

    private static final String EXTRA_GRADE_ID = "KEY_GRADE_ID";
    private static final String EXTRA_VOLUME = "KEY_VOLUME";
    private static final String EXTRA_BOOK_DETAIL = "LISTEN_BOOK_DETAIL_ID_KEY";
    private static final String EXTRA_BOOK_TYPE = "book_type";
    private static final String EXTRA_EXERCISE_TYPE = "EXERCISE_TYPE";
    private static final String EXTRA_EDITION_ID = "EDITION_ID";

    /**
     * Book selection values. initComponentEvent sets them from intent extras, the user's book and
     * a cached selection, and a SelectBean event replaces them.
     */
    private int gradeId;
    private int volume;
    private int bookType;
    private int exerciseType;
    private int editionId;
    private String title;

    @BindView(R.id.vp_container)
    HackyViewPager mPagerContainer;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_uppage)
    ImageView iv_uppage;
    @BindView(R.id.iv_downpage)
    ImageView iv_downpage;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_directory)
    com.pelbelor.xxxx.aphone.ui.normal.TextView ivDirectory;
    @BindView(R.id.iv_answer)
    View ivAnswer;
    @BindView(R.id.ll_audio_bts)
    LinearLayout llAudioBts;
    @BindView(R.id.iv_cycle)
    ImageView iv_cycle;
    @BindView(R.id.iv_cycle_ts)
    ImageView iv_cycle_ts;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.cv_listen_bar)
    CardView cvListenBar;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.ll_ls_control)
    LinearLayout llLsControl;
    @BindView(R.id.fl_record_container)
    FrameLayout flRecordContainer;
    @BindView(R.id.iv_ls_play)
    ImageView ivLsPlay;
    @BindView(R.id.sb_ls)
    SeekBar sbLs;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_result_time)
    TextView tvResultTime;
    @BindView(R.id.ll_result_repeat)
    LinearLayout llResultRepeat;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_record_production)
    LinearLayout llRecordProduction;
    @BindView(R.id.ll_record_result)
    LinearLayout llRecordResult;
    @BindView(R.id.tv_speed_tingli)
    TextView tv_speed_tingli;
    @BindView(R.id.tv_speed_tingshuo)
    TextView tv_speed_tingshuo;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_right)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvRight;
    @BindView(R.id.tv_left)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvLeft;
    public int subjectId = SubjectEnum.ENGLISH.getSubjectId();
    private CoachingBookDetailEntity bookDetail;

    /**
     * Pager and edge-label geometry captured once after the first layout. dispatchTouchEvent
     * offsets the views from these values and snaps them back to them.
     */
    private int pagerWidth;
    private int pagerHeight;
    private int pagerLeft;
    private int pagerTop;
    private int pagerRight;
    private int pagerBottom;
    private int rightWidth;
    private int rightHeight;
    private int rightLeft;
    private int rightTop;
    private int leftWidth;
    private int leftHeight;
    private int leftLeft;
    private int leftTop;

    /**
     * Holds -1 until an entry is selected, so selectCatalog's same-index check never skips the
     * first selection.
     */
    List<ListenCourseDirectoryEntity> catalogList = new ArrayList<>();
    int currentCatalogIndex = -1;
    QuestionPagerAdapter pagerAdapter;
    private ListenCourseDirectoryEntity currentCatalog;
    private BookImageListenView currentPage;
    /**
     * All playback goes through this player. Each mode installs its own listener with
     * setPlaybackListener before playing.
     */
    AudioPlayer audioPlayer = AudioPlayer.getInstance();
    private List<OneDirectoryUnderQuestioniEntity> questions;
    OneDirectoryUnderQuestioniEntity currentQuestion;
    /**
     * Play/pause button at index 0 of llAudioBts. Its Boolean tag records whether segmented
     * playback is running; onPause and the button's click handler read it.
     */
    ImageView playButton;
    /**
     * Number of segment buttons, not counting the play button; calls that take a child count pass
     * segmentCount + 1.
     */
    int segmentCount;
    private List<OneDirectoryUnderQuestioniEntity.SubQuestionsBean> segments;
    /**
     * The 1-based segment to resume from, with that segment's start second below it. Both reset to
     * 1 and 0 when the page changes or playback ends.
     */
    int currentSegment = 1;
    int segmentStart = 0;
    /**
     * Maps each segment's start second to its 1-based button index; setupAudioButtons rebuilds it.
     */
    Map<Integer, Integer> segmentIndexMap;
    /**
     * The last segment's audio_end multiplied by 1000; passed to playSegment as the duration.
     */
    int totalDurationMs;
    CountDownTimer segmentTimer;
    /**
     * While true, the progress timer leaves the seek bar alone. setupListenControls sets it and
     * togglePlayback clears it.
     */
    private boolean userSeeking = false;
    private int screenWidth;
    /**
     * Distance from the touch-down point to the screen's right edge, so screenWidth - x -
     * touchOffset equals how far the finger has moved left.
     */
    private float touchOffset = 0;
    /**
     * Pixels a drag must exceed before the pager starts to follow it.
     */
    private int scrollThreshold = 140;
    private float touchDownX;
    private int audioBtsWidth;
    private RecordController recordController;
    private String userAudioUrl;
    private int userAudioDuration;
    /**
     * Background timer that refreshes the seek bar every 100 ms while listen-speak audio plays.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Counts clicks on the speed labels; its value modulo 3 picks normal (1.0), slow (0.8) or fast
     * (1.2).
     */
    private int ttsSpeedIndex = 0;
    /**
     * Set when playback ran past the last question, so that the next catalog's questions start
     * playing once they load from the server.
     */
    boolean autoAdvance;
    /**
     * Toggled by the cycle buttons. When set, AudioPlaybackCallback.finish replays the same
     * question instead of moving on.
     */
    boolean singleCycle;

    public static void start(Context context) {
        Intent i = new Intent(context, ReadBookCampaignActivity.class);
        context.startActivity(i);
    }

    /**
     * Extras of 0 or -1 are later replaced with the user's book values. A context that is not a
     * BaseActivity gets FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from
     * outside an activity.
     */
    public static void start(Context context, int gradeId, int volume, int book_type, int exercise_type, int edition_id) {
        Intent intent = new Intent(context, ReadBookCampaignActivity.class);
        intent.putExtra(EXTRA_GRADE_ID, gradeId);
        intent.putExtra(EXTRA_VOLUME, volume);
        intent.putExtra(EXTRA_BOOK_TYPE, book_type);
        intent.putExtra(EXTRA_EXERCISE_TYPE, exercise_type);
        intent.putExtra(EXTRA_EDITION_ID, edition_id);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int gradeId, int volume, int book_type) {
        Intent intent = new Intent(context, ReadBookCampaignActivity.class);
        intent.putExtra(EXTRA_GRADE_ID, gradeId);
        intent.putExtra(EXTRA_VOLUME, volume);
        intent.putExtra(EXTRA_BOOK_TYPE, book_type);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * When no catalog is cached, initComponentEvent requests the catalog straight from this book
     * detail's id. getExerciseType always reads its listen-speak flag.
     */
    public static void start(Context context, CoachingBookDetailEntity bookDetailEntity) {
        Intent intent = new Intent(context, ReadBookCampaignActivity.class);
        intent.putExtra(EXTRA_BOOK_DETAIL, bookDetailEntity);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hides the status bar and lets the window extend past the screen decorations; called when the
     * directory fragment is shown.
     */
    private void enterFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Clears both flags that enterFullScreen sets.
     */
    private void exitFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Requests the share configuration; the type 27 branch of onSuccess turns the response into a
     * share dialog.
     */
    private void loadListenStatus() {
        executeLoadingCanStop(RequestFactory.create(27, 47), this);
    }

    /**
     * Switches to the catalog entry at position: it stops audio, loads the entry's questions from
     * CacheUtil or the server and rebuilds the pager. Entries with has_questions 0, or whose
     * server list comes back empty, are skipped by recursing to position + 1. A run of empty
     * entries is passed over until one has questions or the list ends. Reselecting the current
     * index does nothing.
     */
    final void selectCatalog(int position) {
        // The statistics event describes the catalog being left; any exception it throws is caught
        // so the switch still happens.
        try {
            if (currentCatalog != null) {
                StatisticsUtil.trackCatalogSwitch(String.valueOf(gradeId), String.valueOf(volume), String.valueOf(currentCatalog.id), currentCatalog.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (position != currentCatalogIndex) {
            //取消之前正在播放的音频
            audioPlayer.stop();
            currentCatalog = catalogList.get(position);
            currentCatalogIndex = position;
            //先查看本地缓存是不是有相应的数据，如果有那么就直接使用，如果没有再去请求服务器
            List<OneDirectoryUnderQuestioniEntity> localCache = CacheUtil.get(questionCacheKey(), null);
            if (localCache != null && !localCache.isEmpty()) {
                questions = localCache;
                setupQuestionPager();
                return;
            }

            if (currentCatalog.has_questions == 0) {
                //检测到当前没有题目，所以需要自动切换目录下一章节
                if (position + 1 < catalogList.size()) {
                    selectCatalog(position + 1);
                }
            } else {
                //加载网络服务器的数据
                StatisticsUtil.trackQuestionLoad();
                showLoadingDialog();
                // The request carries the entry's id and the exercise type from getExerciseType;
                // the anonymous callback handles it instead of the activity's onSuccess.
                execute(RequestFactory.create(654, currentCatalog.id, getExerciseType()), new RequestCallback() {
                    @Override
                    public void onFailure(Request2 request, String msg) {
                        hideLoadingDialog();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        hideLoadingDialog();
                        // A slower response for a catalog the user has since left is dropped, so
                        // it cannot replace the newer page set.
                        if (position != currentCatalogIndex) {
                            return;
                        }
                        List<OneDirectoryUnderQuestioniEntity> q = (List<OneDirectoryUnderQuestioniEntity>) result.getT();
                        if (q != null && !q.isEmpty()) {
                            questions = q;
                            setupQuestionPager();
                            //自动播放
                            if (autoAdvance) {
                                playButton.setImageResource(R.drawable.lc_click_to_stop);
                                playButton.setTag(true);
                                if (TextUtils.isEmpty(currentQuestion.audio_url)) {
                                    toast("没有音频数据");
                                }
                                playSegment(currentQuestion.audio_url, segmentStart, segmentIndexMap, segmentCount + 1, currentSegment, totalDurationMs);
                            }
                        } else if (position + 1 < catalogList.size()) {
                            selectCatalog(position + 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Queues a background download of each question's audio that is not yet at its cache path,
     * then rebinds the pager and the tabs to the current questions.
     */
    private void setupQuestionPager() {
        FileDownloader.setup(this);
        if (this.questions != null && !this.questions.isEmpty()) {
            for (OneDirectoryUnderQuestioniEntity questioniEntity : questions) {
                String url = questioniEntity.audio_url;
                if (!TextUtils.isEmpty(url)) {
                    // These arguments (2, 0, url) must match the ones in playSegment, or
                    // downloaded files are never found there.
                    String path = AudioCacheHelper.getAudioFilePath(2, 0, url);
                    if (!FileUtil.isFileExist(path)) {
                        FileDownloader.getImpl().create(url)
                                .setPath(AudioCacheHelper.getAudioFilePath(2, 0, url))
                                .setCallbackProgressTimes(0)
                                .setListener(downloadListener)
                                .asInQueueTask()
                                .enqueue();
                    }
                }
            }
            // Starts the tasks queued above for this listener. Its callbacks are empty, so
            // finished files simply end up at the path playSegment checks.
            FileDownloader.getImpl().start(downloadListener, false);
        }

        // A fresh adapter makes the pager build every page again for the new question list.
        pagerAdapter = new QuestionPagerAdapter();
        mPagerContainer.setAdapter(pagerAdapter);
        //设置标题栏和ViewPager配合
        slidingTabLayout.setViewPager(mPagerContainer);
        // Removing before adding keeps exactly one registration, even though this runs on every
        // catalog switch.
        mPagerContainer.removeOnPageChangeListener(pageChangeListener);
        mPagerContainer.addOnPageChangeListener(pageChangeListener);
        //主动触发第一个标题栏的样式切换
        pageChangeListener.onPageSelected(0);
    }

    /**
     * Prepares listen-speak mode for currentQuestion. It clears the recorded-answer fields, shows
     * the play/seek bar and the recorder, and allows sharing only when the question already has a
     * user recording. It installs a player listener that drives the play icon and seek bar.
     * currentQuestion must be set first; onQuestionPageSelected calls this on each page change.
     */
    private void setupListenControls() {
        userAudioUrl = null;
        userAudioDuration = 0;
        llLsControl.setVisibility(View.VISIBLE);
        cvListenBar.setVisibility(View.GONE);
        ivAnswer.setVisibility(View.GONE);

        // One RecordController is kept and pointed at each new question.
        if (recordController == null) {
            recordController = new RecordController(flRecordContainer, this);
        }
        recordController.setQuestion(currentQuestion);

        if (TextUtils.isEmpty(currentQuestion.user_audio_url)) {
            rlShare.setClickable(false);
            rlShare.setAlpha(0.5f);
        } else {
            rlShare.setClickable(true);
            rlShare.setAlpha(1);
        }

        // Stops the previous question's progress updates before the seek bar is reset to 0.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        // Blocks progress updates until the user presses play, which clears the flag in
        // togglePlayback.
        this.userSeeking = true;
        sbLs.setProgress(0);

        // togglePlayback reads this Boolean tag as the play state; false goes with the play icon.
        ivLsPlay.setTag(false);
        ivLsPlay.setImageResource(R.drawable.lc_click_to_play);
        ivLsPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        sbLs.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts. The bar's value is on the same scale as
                // getDuration, which sets its maximum.
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });

        audioPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            @Override
            public void finish() {
                // On completion the bar and player are reset. The player is then not in the paused
                // state, so togglePlayback's next press plays from the start.
                sbLs.setProgress(0);
                audioPlayer.reset();
                ivLsPlay.setTag(false);
                ivLsPlay.setImageResource(R.drawable.lc_click_to_play);
            }

            @Override
            public void pause() {
                ivLsPlay.setTag(false);
                ivLsPlay.setImageResource(R.drawable.lc_click_to_play);
            }

            @Override
            public void start() {
                ivLsPlay.setTag(true);
                ivLsPlay.setImageResource(R.drawable.lc_click_to_stop);
                // The bar's range is set again on each start, so the getCurrentPosition values the
                // progress timer writes fit it.
                sbLs.setMax(audioPlayer.getDuration());
                try {
                    // The speed chosen with tvSpeed is applied again on each start. A tag that
                    // does not parse leaves the player's speed as it was.
                    float speedValue = Float.valueOf(tvSpeed.getTag().toString());
                    audioPlayer.setSonicSpeed(speedValue);
                } catch (Exception e) {
                }
                startProgressTimer();
            }

            @Override
            public void stop() {
                sbLs.setProgress(0);
                ivLsPlay.setTag(false);
                ivLsPlay.setImageResource(R.drawable.lc_click_to_play);
            }
        });

        // Without audio, the play control is dimmed and cannot be clicked.
        if (currentQuestion != null && !TextUtils.isEmpty(currentQuestion.audio_url)) {
            llPlay.setAlpha(1f);
            ivLsPlay.setClickable(true);
        } else {
            llPlay.setAlpha(0.5f);
            ivLsPlay.setClickable(false);
        }
        StatisticsUtil.trackListenSpeakShow();
    }

    /**
     * Sends a finished recording for the current question and catalog; without an audio URL
     * nothing is sent. The type 665 response in onSuccess copies userAudioUrl and
     * userAudioDuration onto currentQuestion. The RecordResultEvent handler therefore sets those
     * fields before calling here.
     */
    private void submitListenRecord(RecordResultEvent event) {
        if (TextUtils.isEmpty(event.audioUrl)) {
            return;
        }
        SubmitListenSayParamsEntity mSubmitRecordParams = new SubmitListenSayParamsEntity();
        if (currentQuestion != null) {
            mSubmitRecordParams.question_id = currentQuestion.id;
        }
        mSubmitRecordParams.subject_id = SubjectEnum.ENGLISH.getSubjectId();
        mSubmitRecordParams.uid = OauthApplicationLike.getUserId();
        if (currentCatalog != null) {
            mSubmitRecordParams.catalog_id = currentCatalog.id;
        }
        mSubmitRecordParams.user_audio_url = event.audioUrl;
        mSubmitRecordParams.user_audio_duration = event.duration;
        execute(RequestFactory.create(665, mSubmitRecordParams), this);
    }

    /**
     * Reacts to a new primary page: takes its question and stops any audio. It then sets up the
     * listen-speak controls, or, for plain listening, hides the answer, resets to the first
     * segment, cancels the highlight timer and rebuilds the segment buttons. It returns early when
     * the page or its question is missing.
     */
    private void onQuestionPageSelected() {
        if (currentPage == null) {
            return;
        }
        currentQuestion = currentPage.getQuestioniEntity();
        if (currentQuestion == null) {
            return;
        }
        //设置取消掉正在播放的音频
        audioPlayer.stop();
        //判断需不需要加载录音

        if (getExerciseType() == ListenExerciseType.TYPE_LISTEN_SPEAK) {
            setupListenControls();
        } else {
            llLsControl.setVisibility(View.GONE);
            cvListenBar.setVisibility(View.VISIBLE);
            ivAnswer.setVisibility(View.VISIBLE);
            ivAnswer.setSelected(false);

            currentPage.hideAnswer();
            // Reset before setupAudioButtons, so a press on the new page starts from segment 1 at
            // second 0.
            segmentStart = 0;
            currentSegment = 1;
            if (segmentTimer != null) {
                segmentTimer.cancel();
            }
            setupAudioButtons();
        }
    }

    /**
     * All callbacks are empty; the downloads only fill the cache paths that setupQuestionPager and
     * playSegment check.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
        }

        @Override
        protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        }

        @Override
        protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
        }
    };

    /**
     * Adds an elastic drag past the pager's ends that changes catalog. On the last page a leftward
     * drag slides the pager left and reveals tvRight; on the first page a rightward drag slides it
     * right and reveals tvLeft. Releasing after a drag longer than scrollThreshold plus the
     * label's width opens the next or previous catalog; a shorter drag snaps the pager back. The
     * event is always passed on to super afterwards, and with a single page both blocks run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is recorded before the adapter check, so both blocks always measure from
        // the latest touch-down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getRawX();
            touchOffset = screenWidth - touchDownX;
        }
        // Before an adapter is set there are no pages to compare against.
        if (mPagerContainer.getAdapter() == null) {
            return super.dispatchTouchEvent(ev);
        }

        if (mPagerContainer.getCurrentItem() == mPagerContainer.getAdapter().getCount() - 1) {
            // touchOffset is screenWidth - downX, so diff reduces to downX - x, the leftward drag
            // distance. Example: down at 900 and now at 600 gives diff 300.
            int diff = (int) (screenWidth - ev.getRawX() - touchOffset);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (ev.getRawX() - touchDownX < 0) {
                        if (diff > scrollThreshold) {
                            // The pager moves left by diff - scrollThreshold, so it follows only
                            // after 140 px. With diff 300 it shifts 160 px, and tvRight is laid
                            // out against its new right edge.
                            mPagerContainer.layout(pagerLeft - diff + scrollThreshold, pagerTop, pagerLeft - diff + scrollThreshold + pagerWidth, pagerTop + pagerHeight);
                            tvRight.layout(pagerLeft - diff + scrollThreshold + pagerWidth, rightTop, pagerLeft - diff + scrollThreshold + pagerWidth + rightWidth, rightTop + rightHeight);

                            tvRight.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    if (ev.getRawX() - touchDownX < 0 && diff > scrollThreshold) {
                        tvRight.setVisibility(View.INVISIBLE);
                        // The slide past the threshold must cover the whole label to count. With
                        // diff 300 and rightWidth 200, the 160 px slide is short of 200, so the
                        // pager only snaps back.
                        if (diff - scrollThreshold < rightWidth) {
                            mPagerContainer.layout(pagerLeft, pagerTop, pagerRight, pagerBottom);
                        } else {
                            mPagerContainer.layout(pagerLeft, pagerTop, pagerRight, pagerBottom);
                            if (currentCatalogIndex + 1 < catalogList.size()) {
                                selectCatalog(currentCatalogIndex + 1);
                            } else {
                                toast("没有更多了");
                            }
                        }
                    }
                    break;
            }
        }
        if (mPagerContainer.getCurrentItem() == 0) {
            // Here diff is the rightward drag distance, x - downX.
            int diff = (int) (ev.getRawX() - touchDownX);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (ev.getRawX() - touchDownX > 0) {
                        if (diff > scrollThreshold) {
                            mPagerContainer.layout(pagerLeft + diff - scrollThreshold, pagerTop, pagerLeft + diff - scrollThreshold + pagerWidth, pagerTop + pagerHeight);
                            // tvLeft is placed so that its right edge meets the pager's shifted
                            // left edge.
                            tvLeft.layout(pagerLeft + diff - scrollThreshold - leftWidth, leftTop, pagerLeft + diff - scrollThreshold, leftTop + leftHeight);
                            tvLeft.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    if (ev.getRawX() - touchDownX > 0 && diff > scrollThreshold) {
                        tvLeft.setVisibility(View.INVISIBLE);
                        // Same rule as the right side, measured against leftWidth.
                        if (diff - scrollThreshold < leftWidth) {
                            mPagerContainer.layout(pagerLeft, pagerTop, pagerRight, pagerBottom);
                        } else {
                            mPagerContainer.layout(pagerLeft, pagerTop, pagerRight, pagerBottom);
                            if (currentCatalogIndex - 1 >= 0) {
                                selectCatalog(currentCatalogIndex - 1);
                            } else {
                                toast("没有更多了");
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resolves which book to show, then starts loading its catalog from cache or the server.
     */
    @Override
    public void initComponentEvent() {
        StatisticsUtil.trackReadBookOpen();
        recordController = new RecordController(flRecordContainer, this);
        NewUserBookInfoEntity book = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
        // Each value falls back to the user's book when its extra is absent.
        gradeId = getIntent().getIntExtra(EXTRA_GRADE_ID, book.grade_id);
        volume = getIntent().getIntExtra(EXTRA_VOLUME, book.volume);
        bookType = getIntent().getIntExtra(EXTRA_BOOK_TYPE, book.book_type);

        exerciseType = getIntent().getIntExtra(EXTRA_EXERCISE_TYPE, book.exercise_type);
        editionId = getIntent().getIntExtra(EXTRA_EDITION_ID, book.edition_id);
        bookDetail = (CoachingBookDetailEntity) getIntent().getSerializableExtra(EXTRA_BOOK_DETAIL);
        if (null != bookDetail) {
            StatisticsUtil.trackBookDetail(bookDetail.id);
        } else {
            StatisticsUtil.trackBookDetail(0);
        }
        // If any of the five values is 0 or -1, all five are taken from the user's book together.
        if (gradeId == -1 || gradeId == 0 || volume == -1 || volume == 0 || bookType == -1 || bookType == 0
                || exerciseType == -1 || exerciseType == 0 || editionId == -1 || editionId == 0) {
            gradeId = book.grade_id;
            volume = book.volume;
            bookType = book.book_type;
            exerciseType = book.exercise_type;
            editionId = book.edition_id;
        }
        //首先从本地缓存的目录中寻找 如果有的话显示，没有的话去服务器获取
        UserEntity userEntity = OwnApplicationLike.getUserInfo();
        Gson gson = new Gson();
        GradeVolumeTypeCategoryEntity.SelectBean selectBean = new GradeVolumeTypeCategoryEntity.SelectBean();
        selectBean.grade = gradeId;
        selectBean.volume = volume;
        selectBean.book_type = bookType;
        selectBean.edition = editionId;
        selectBean.exercise = exerciseType;

        // A selection cached under the user id and subject id overrides everything above. The
        // values just resolved serve only as the default JSON when nothing is cached.
        String jsonStr = CacheUtils.getStringOrDefault(this, "KEY_GRADE_VOLUME_TYPE_LISTEN_SELECT" + userEntity.user_id + subjectId, gson.toJson(selectBean));
        selectBean = gson.fromJson(jsonStr, GradeVolumeTypeCategoryEntity.SelectBean.class);
        gradeId = selectBean.grade;
        volume = selectBean.volume;
        bookType = selectBean.book_type;
        editionId = selectBean.edition;
        exerciseType = selectBean.exercise;
        // A cached catalog list is used directly. Otherwise the book is looked up (type 652, which
        // then calls requestCatalog), or, with a book detail from the intent, its catalog is
        // requested at once.
        List<ListenCourseDirectoryEntity> localCache = CacheUtil.get(catalogCacheKey(), null);
        if (localCache != null && !localCache.isEmpty()) {
            this.catalogList = localCache;
            restoreLastCatalog();
        } else {
            //先去获取有缓存的那本书籍的基本信息
            //再根据基本信息去获取相应的数据
            showLoadingDialog();
            if (null != bookDetail) {
                //跳转过来的，直接请求
                gradeId = bookDetail.grade_id;
                volume = bookDetail.volume;
                requestCatalog(bookDetail.id);
            } else {
                //非跳转过来的 去接口获取
                execute(RequestFactory.create(652, gradeId, volume, exerciseType, editionId), this);
            }

        }

        // The tag holds the numeric speed that toggleSpeed and the listen-speak start callback
        // parse.
        tvSpeed.setText("1.0x");
        tvSpeed.setTag(String.valueOf(1.0));

    }

    @Override
    public void initComponentValue() {
        this.screenWidth = DisplayUtil.getScreenWidth(getApplicationContext());
        mPagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPagerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerWidth = mPagerContainer.getMeasuredWidth();
                pagerHeight = mPagerContainer.getMeasuredHeight();
                pagerLeft = mPagerContainer.getLeft();
                pagerTop = mPagerContainer.getTop();
                pagerRight = mPagerContainer.getRight();
                pagerBottom = mPagerContainer.getBottom();
            }
        });
        tvRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rightWidth = tvRight.getMeasuredWidth();
                rightHeight = tvRight.getMeasuredHeight();
                rightLeft = tvRight.getLeft();
                rightTop = tvRight.getTop();
            }
        });
        tvLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                leftWidth = tvLeft.getMeasuredWidth();
                leftHeight = tvLeft.getMeasuredHeight();
                leftLeft = tvLeft.getLeft();
                leftTop = tvLeft.getTop();
            }
        });
        llAudioBts.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llAudioBts.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                audioBtsWidth = llAudioBts.getMeasuredWidth();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_listen_course);

        PlaybackSessionHelper.getInstance().setActive(true);
        ButterKnife.bind(this);
        initComponentEvent();
        initComponentValue();
    }

    /**
     * Saves the current catalog index for restoreLastCatalog and releases the player. The index
     * stays -1 if nothing was selected, and restoreLastCatalog then falls back to 0.
     */
    @Override
    protected void onDestroy() {
        PlaybackSessionHelper.getInstance().setActive(false);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
        audioPlayer.release();
        CacheUtil.put(KEY_LAST_DIR_POSITION, currentCatalogIndex);
        if (recordController != null) {
            recordController.destroy();
        }
    }

    /**
     * A selection event reloads from the book lookup (type 652) and bypasses the catalog cache.
     */
    public void onEventMainThread(GradeVolumeTypeCategoryEntity.SelectBean selectBean) {
        if (selectBean != null) {
            gradeId = selectBean.grade;
            volume = selectBean.volume;
            bookType = selectBean.book_type;
            editionId = selectBean.edition;
            exerciseType = selectBean.exercise;
            execute(RequestFactory.create(652, gradeId, volume, exerciseType, editionId), this);
        }
    }

    /**
     * Shared by every request sent with this activity as callback: shows the message and hides the
     * loading dialog.
     */
    @Override
    public void onFailure(Request2 request, String message) {
        toast(message);
        hideLoadingDialog();
    }

    /**
     * Listen-speak audio is paused, so onResume can resume it. Segmented playback is stopped
     * instead, after noting the selected button's segment, so the play button restarts from that
     * segment's start.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentQuestion != null) {
            if (getExerciseType() == ListenExerciseType.TYPE_LISTEN_SPEAK) {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                return;
            }
            if (playButton == null) {
                return;
            }
            if (segments == null || segments.isEmpty()) {
                return;
            }
            // findSelectedSegment reads children up to index segmentCount, so a shorter button row
            // must not reach it.
            if (llAudioBts.getChildCount() < segmentCount + 1) {
                return;
            }
            boolean isPlaying = (Boolean) playButton.getTag();
            if (isPlaying) {
                audioPlayer.stop();
                currentSegment = findSelectedSegment(segmentCount + 1);
                segmentStart = segments.get(currentSegment - 1).audio_begin;

            } else {
                return;
            }
            playButton.setTag(false);
            playButton.setImageResource(R.drawable.lc_click_to_play);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (recordController != null) {
            recordController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only listen-speak playback resumes; stopped segmented playback waits for the play button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (currentQuestion != null) {
            if (getExerciseType() == ListenExerciseType.TYPE_LISTEN_SPEAK) {
                if (audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
                    audioPlayer.resume();
                }
            }
        }
    }

    /**
     * Handles this activity's own requests by type. A result whose getR() is false only hides the
     * loading dialog and shows its message.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (result.getR()) {
            List<SocializeShareEntity> socializeShareEntityList;
            ListenSayRecordResultEntity recordResultEntity;
            switch (request.getType()) {
                // restoreLastCatalog first selects the saved entry, then the index is reset to -1
                // so selectCatalog(0) is not skipped as a repeat. Entry 0 is the final selection,
                // and a response for a different restored entry is dropped by selectCatalog's
                // position check. The list is also posted on EventBus; an empty result posts an
                // empty list.
                case 653:
                    hideLoadingDialog();
                    List<ListenCourseDirectoryEntity> list = (List<ListenCourseDirectoryEntity>) result.getT();
                    if (list != null && !list.isEmpty()) {
                        catalogList = list;
                        restoreLastCatalog();
                        EventBus.getDefault().post(catalogList);

                        currentCatalogIndex = -1;
                        selectCatalog(0);
                    } else {
                        toast("未获取到目录信息");
                        ArrayList<ListenCourseDirectoryEntity> listenCourseDirectoryEntityArrayList = new ArrayList<>();
                        EventBus.getDefault().post(listenCourseDirectoryEntityArrayList);
                    }
                    break;
                // The book's id is used to request its catalog, which arrives as type 653; the
                // loading dialog stays up until then.
                case 652:
                    SimpleBookInfoEntity simpleBookInfoEntity = (SimpleBookInfoEntity) result.getT();
                    if (simpleBookInfoEntity != null) {
                        requestCatalog(simpleBookInfoEntity.id);
                    } else {
                        hideLoadingDialog();
                        toast("未获取到书本信息");
                        ArrayList<ListenCourseDirectoryEntity> catalogList = new ArrayList<>();
                        EventBus.getDefault().post(catalogList);
                    }
                    break;
                case 27:
                    hideLoadingDialog();
                    socializeShareEntityList = (List<SocializeShareEntity>) result.getT();
                    try {
                        if (socializeShareEntityList != null && socializeShareEntityList.size() > 0) {
                            UserEntity userEntity = OwnApplicationLike.getUserInfo();
                            for (SocializeShareEntity entity : socializeShareEntityList) {
                                // Each share link is the built URL plus the current question's
                                // result id and sign as query parameters, so currentQuestion must
                                // be set. Any exception in this block is caught below.
                                entity.share_url = ShareUrlUtil.buildUrl(entity.share_url, SubjectEnum.ENGLISH.getSubjectId()) + "&user_result_id=" + currentQuestion.user_result_id + "&user_result_sign=" + currentQuestion.user_result_sign;
                                entity.title = StringTemplateUtil.fillTemplate(entity.title, userEntity.real_name, 1);
                                entity.content = StringTemplateUtil.fillTemplate(entity.content, currentCatalog == null ? "" : currentCatalog.content, 1);
                            }

                            ShareUtil.prepareShareList(socializeShareEntityList);
                            // A single share entry gets a simple dialog that always shares entry
                            // 0; several entries use the multi-entry dialog.
                            if (socializeShareEntityList.size() == 1) {
                                CommonShareDialog.newInstance(new CommonShareDialog.ShareDialogListener() {
                                    @Override
                                    public void onShare(SHARE_MEDIA share_media) {
                                        SocializeShareEntity entity = socializeShareEntityList.get(0);
                                        ShareHelper.share(entity, share_media, ReadBookCampaignActivity.this, new ShareContent(String.valueOf(currentQuestion.id), "教辅听说"));
                                    }
                                }).show(this);
                            } else {
                                ShareHelper.showShareDialog(socializeShareEntityList, ReadBookCampaignActivity.this, new ShareContent(String.valueOf(currentQuestion.id), "教辅听说"));
                            }
                        } else {
                            toast("分享内容获取失败，请重试！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Stores the server's result id and sign, plus the URL and duration kept from the
                // RecordResultEvent, on the question object. Later sharing and page visits then
                // see them.
                case 665:
                    recordResultEntity = (ListenSayRecordResultEntity) result.getT();
                    if (recordResultEntity != null && currentQuestion != null) {
                        currentQuestion.user_result_id = recordResultEntity.user_result_id;
                        currentQuestion.user_result_sign = recordResultEntity.user_result_sign;
                        currentQuestion.user_audio_url = userAudioUrl;
                        currentQuestion.user_audio_duration = userAudioDuration;
                    }
                    hideLoadingDialog();
                    break;

            }
        } else {
            hideLoadingDialog();
            toast(result.getMsg());
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_directory, R.id.iv_cycle,
            R.id.iv_answer, R.id.iv_uppage, R.id.iv_downpage,
            R.id.rl_share,
            R.id.ll_speed, R.id.tv_speed_tingli, R.id.tv_speed_tingshuo, R.id.iv_cycle_ts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed_tingli:
            case R.id.tv_speed_tingshuo:
                StatisticsUtil.trackSpeedClick();
                // The counter is incremented before the modulo. The first click gives 1 (slow,
                // 0.8), the second 2 (fast, 1.2), the third 0 (normal, 1.0).
                int currentIndex = (++ttsSpeedIndex) % 3;
                switch (currentIndex) {
                    case 0:
                        tv_speed_tingli.setText("正常");
                        tv_speed_tingshuo.setText("正常");
                        toast("正常");
                        audioPlayer.setSonicSpeed(1.0f);
                        break;
                    case 1:
                        tv_speed_tingli.setText("慢速");
                        tv_speed_tingshuo.setText("慢速");
                        toast("慢速");
                        audioPlayer.setSonicSpeed(0.8f);
                        break;
                    case 2:
                        tv_speed_tingli.setText("快速");
                        tv_speed_tingshuo.setText("快速");
                        toast("快速");
                        audioPlayer.setSonicSpeed(1.2f);
                        break;
                }
                break;
            case R.id.rl_share:
                if (recordController != null) {
                    recordController.stopAll();
                }
                // The recorder is stopped before the share configuration is fetched.
                loadListenStatus();
                break;
            case R.id.ll_speed:
                toggleSpeed();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_directory:
                StatisticsUtil.trackDirectoryClick();
                // The fragment gets the current catalog list and is shown at the current index;
                // the window goes full screen while it is up.
                ListenCourseDirectoryFragment directoryFragment = ListenCourseDirectoryFragment.newInstance(gradeId, volume, bookType, exerciseType, editionId, subjectId, catalogList);
                directoryFragment.showAt(getSupportFragmentManager(), currentCatalogIndex);
                enterFullScreen();
                break;
            case R.id.iv_answer:
                StatisticsUtil.trackAnswerClick();
                try {
                    StatisticsUtil.trackAnswerCatalog(String.valueOf(gradeId), String.valueOf(volume), String.valueOf(currentCatalog.id), currentCatalog.content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentPage != null) {
                    if (ivAnswer.isSelected()) {
                        currentPage.hideAnswer();
                        ivAnswer.setSelected(false);
                    } else {
                        currentPage.showAnswer();
                        ivAnswer.setSelected(true);
                    }
                }
                break;
            case R.id.iv_cycle_ts:
            case R.id.iv_cycle:
                StatisticsUtil.trackCycleClick();
                // AudioPlaybackCallback.finish reads this when a question's audio ends.
                singleCycle = !singleCycle;
                if (singleCycle) {
                    iv_cycle.setImageResource(R.drawable.readbook_single_cycle);
                    iv_cycle_ts.setImageResource(R.drawable.readbook_single_cycle);
                    toast("循环播放");
                } else {
                    iv_cycle.setImageResource(R.drawable.readbook_list_cycle);
                    iv_cycle_ts.setImageResource(R.drawable.readbook_list_cycle);
                    toast("顺序播放");
                }
                break;
            case R.id.iv_uppage:
                // Previous and next stay within catalogList. selectCatalog may still move further
                // forward past entries that have no questions.
                if (currentCatalogIndex > 0) {
                    selectCatalog(currentCatalogIndex - 1);
                } else {
                    toast("没有上一个章节了~");
                }
                break;
            case R.id.iv_downpage:
                if (currentCatalogIndex < catalogList.size() - 1) {
                    selectCatalog(currentCatalogIndex + 1);
                } else {
                    toast("没有下一个章节了");
                }
                break;
        }
    }

    /**
     * Restyles the tab titles on each page selection. The selected tab gets a highlighted
     * background and white text, the others the normal background and dark text. All get the same
     * padding, margins and 24 dp height.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
                // Assumes the tab layout's first child is the strip holding one view per tab, in
                // tab order.
                LinearLayout mTabStrip = (LinearLayout) slidingTabLayout.getChildAt(0);
                View tabView = mTabStrip.getChildAt(i);
                //根据下标判断是不是当前选中的Tab
                boolean currentTab = i == position;
                TextView tab_title = tabView.findViewById(R.id.tv_tab_title);
                if (tab_title != null) {
                    tab_title.setPadding(DisplayUtil.dip2px(ReadBookCampaignActivity.this, 20), 0, DisplayUtil.dip2px(ReadBookCampaignActivity.this, 20), 0);
                    if (currentTab) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab_title.getLayoutParams();
                        layoutParams.setMargins(DisplayUtil.dip2px(ReadBookCampaignActivity.this, 6), 0, DisplayUtil.dip2px(ReadBookCampaignActivity.this, 6), 0);
                        layoutParams.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                        layoutParams.height = DisplayUtil.dip2px(ReadBookCampaignActivity.this, 24);
                        tab_title.setLayoutParams(layoutParams);
                        tab_title.setBackgroundResource(R.drawable.shape_eng_ai_record_share_bg2);
                        tab_title.setTextColor(ContextCompat.getColor(ReadBookCampaignActivity.this, R.color.white));
                    } else {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab_title.getLayoutParams();
                        layoutParams.setMargins(DisplayUtil.dip2px(ReadBookCampaignActivity.this, 6), 0, DisplayUtil.dip2px(ReadBookCampaignActivity.this, 6), 0);
                        layoutParams.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
                        layoutParams.height = DisplayUtil.dip2px(ReadBookCampaignActivity.this, 24);
                        tab_title.setLayoutParams(layoutParams);
                        tab_title.setBackgroundResource(R.drawable.listen_course_tab_normal_bg);
                        tab_title.setTextColor(ContextCompat.getColor(ReadBookCampaignActivity.this, R.color.black_text_color3));
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Pages over whatever the questions list holds at call time, one BookImageListenView per
     * question, titled by its code.
     */
    class QuestionPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            String title = questions.get(position).code;
            return TextUtils.isEmpty(title) ? "" : title;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever the data set
            // changes.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            if (questions != null) {
                return questions.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            BookImageListenView listenView = (BookImageListenView) View.inflate(ReadBookCampaignActivity.this, R.layout.listen_book_pager_item, null);
            container.addView(listenView);
            OneDirectoryUnderQuestioniEntity entity = questions.get(position);
            listenView.setQuestionPage(entity);
            return listenView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this repeatedly for the same page. Reacting only when the object
            // changes keeps onQuestionPageSelected from stopping audio and rebuilding buttons on
            // every call.
            if (currentPage == null || !currentPage.equals(object)) {
                if (object instanceof BookImageListenView) {
                    currentPage = (BookImageListenView) object;
                    onQuestionPageSelected();
                }
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Reopens the saved catalog index and falls back to 0 when it is outside the list; for
     * example, a saved 7 with a 5-entry list opens entry 0. An empty list selects nothing.
     */
    private void restoreLastCatalog() {
        int lastCatalogIndex = CacheUtil.get(KEY_LAST_DIR_POSITION, 0);
        if (catalogList != null && !catalogList.isEmpty()) {
            if (lastCatalogIndex < catalogList.size() && lastCatalogIndex >= 0) {
                selectCatalog(lastCatalogIndex);
            } else {
                selectCatalog(0);
            }
        }
    }

    /**
     * Starts segmented playback. count is the child count of the button row (segments plus one),
     * selected is the 1-based segment to highlight, and start is the second to seek to. A fresh
     * AudioPlaybackCallback carries these values. The cached file at the path setupQuestionPager
     * downloads to is played when present; otherwise the URL is streamed.
     */
    final void playSegment(String url, int start, Map<Integer, Integer> indexMap, int count, int selected, int duration) {
        audioPlayer.stop();
        audioPlayer.setPlaybackListener(new AudioPlaybackCallback(this, count, indexMap, duration, selected, start));
        String path = AudioCacheHelper.getAudioFilePath(2, 0, url);
        if (FileUtil.isFileExist(path)) {
            audioPlayer.playLocalFile(path, audioPlayer.getDuration(), null);
        } else {
            audioPlayer.playUrl(url, null, audioPlayer.getDuration());
        }
    }

    /**
     * Builds the segment list and button row for currentQuestion. Child 0 of llAudioBts becomes
     * the play/pause button, and children 1 to segmentCount become the segment buttons.
     * segmentIndexMap maps each segment's start to its child index. With no segments the row is
     * hidden.
     */
    private void setupAudioButtons() {
        if (currentPage == null) {
            return;
        }
        List<OneDirectoryUnderQuestioniEntity.SubQuestionsBean> subQuestionsBeans = currentQuestion.sub_questions;
        //将分段音频转换为按钮
        segments = new ArrayList<>();
        // A question with if_split_audio 1 gets one segment covering 0 to 1000000, whatever its
        // sub-questions say.
        if (currentQuestion.if_split_audio == 1) {
            //构造0-1000000的整段音频
            OneDirectoryUnderQuestioniEntity.SubQuestionsBean bean = new OneDirectoryUnderQuestioniEntity.SubQuestionsBean();
            bean.audio_begin = 0;
            bean.audio_end = 1000000;
            segments.add(bean);
        } else if (subQuestionsBeans != null && !subQuestionsBeans.isEmpty()) {
            // Example: a first sub-question starting at 3 adds a segment from 0 to 2 before it, so
            // the opening audio also has a button.
            int remainBegin = subQuestionsBeans.get(0).audio_begin;
            if (remainBegin > 0) {
                OneDirectoryUnderQuestioniEntity.SubQuestionsBean bean = new OneDirectoryUnderQuestioniEntity.SubQuestionsBean();
                bean.audio_begin = 0;
                bean.audio_end = remainBegin - 1;
                segments.add(bean);
            }
            segments.addAll(subQuestionsBeans);
        }
        //构建按钮播放列表
        segmentIndexMap = new HashMap<>();
        if (!segments.isEmpty()) {
            llAudioBts.setVisibility(View.VISIBLE);
            segmentCount = segments.size();
            // Taken from the last segment's end; with the single whole-audio segment this is
            // 1000000 * 1000.
            totalDurationMs = segments.get(segments.size() - 1).audio_end * 1000;
            int width = audioBtsWidth;
            //把原来的全部清空
            llAudioBts.removeAllViews();
            segmentIndexMap.clear();
            //分段按钮可用的宽度
            int availableW = width - DisplayUtil.dip2px(getApplicationContext(), 90);
            //添加一个左按钮
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DisplayUtil.dip2px(ReadBookCampaignActivity.this, 65), LinearLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout leftBt = (RelativeLayout) getLayoutInflater().inflate(R.layout.lc_audio_play_bt, null);
            playButton = leftBt.findViewById(R.id.iv_play);
            playButton.setTag(false);
            leftBt.setLayoutParams(layoutParams);
            //分段播放的处理逻辑
            leftBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping keeps the highlighted segment, so the next press restarts from that
                    // segment's start rather than from where the audio was cut.
                    if ((Boolean) playButton.getTag()) {
                        audioPlayer.stop();
                        currentSegment = findSelectedSegment(segmentCount + 1);
                        segmentStart = segments.get(currentSegment - 1).audio_begin;
                        playButton.setTag(false);
                        playButton.setImageResource(R.drawable.lc_click_to_play);
                    } else {
                        playButton.setImageResource(R.drawable.lc_click_to_stop);
                        playButton.setTag(true);
                        if (TextUtils.isEmpty(currentQuestion.audio_url)) {
                            toast("没有音频数据");
                        }
                        playSegment(currentQuestion.audio_url, segmentStart, segmentIndexMap, segmentCount + 1, currentSegment, totalDurationMs);
                    }
                }
            });
            llAudioBts.addView(leftBt);

            // Integer division: 600 px over 4 segments gives 150 px each, and any remainder is
            // left unused.
            int btWidth = availableW / segmentCount;

            for (int i = 0; i < segmentCount; i++) {
                // Two segments with the same start share one key, and the later index wins.
                segmentIndexMap.put(segments.get(i).audio_begin, i + 1);
                // The first and last buttons use their own layouts. A single segment takes the
                // first-button layout, because i == 0 is checked first.
                if (i == 0) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(btWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.leftMargin = DisplayUtil.dip2px(getApplicationContext(), 1);
                    params.rightMargin = DisplayUtil.dip2px(getApplicationContext(), 1);

                    View btView = getLayoutInflater().inflate(R.layout.lc_left_audio_bt, null);
                    btView.setTag(segments.get(0));
                    btView.setLayoutParams(params);
                    int finalI = i;
                    btView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentSegment = finalI + 1;
                            segmentStart = segments.get(currentSegment - 1).audio_begin;
                            playButton.setImageResource(R.drawable.lc_click_to_stop);
                            playButton.setTag(true);
                            playSegment(currentQuestion.audio_url, segmentStart, segmentIndexMap, segmentCount + 1, currentSegment, totalDurationMs);
                        }
                    });
                    llAudioBts.addView(btView);

                } else if (i == segmentCount - 1) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(btWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.leftMargin = DisplayUtil.dip2px(getApplicationContext(), 1);
                    params.rightMargin = DisplayUtil.dip2px(getApplicationContext(), 1);

                    View btView = getLayoutInflater().inflate(R.layout.lc_right_audio_bt, null);
                    btView.setTag(segments.get(segmentCount - 1));
                    btView.setLayoutParams(params);
                    int finalI = i;
                    btView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentSegment = finalI + 1;
                            segmentStart = segments.get(currentSegment - 1).audio_begin;
                            playButton.setImageResource(R.drawable.lc_click_to_stop);
                            playButton.setTag(true);
                            playSegment(currentQuestion.audio_url, segmentStart, segmentIndexMap, segmentCount + 1, currentSegment, totalDurationMs);
                        }
                    });
                    llAudioBts.addView(btView);
                } else {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(btWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.leftMargin = DisplayUtil.dip2px(getApplicationContext(), 1);
                    params.rightMargin = DisplayUtil.dip2px(getApplicationContext(), 1);

                    View btView = getLayoutInflater().inflate(R.layout.lc_normal_audio_bt, null);
                    btView.setTag(segments.get(i));
                    btView.setLayoutParams(params);
                    int finalI = i;
                    btView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentSegment = finalI + 1;
                            segmentStart = segments.get(currentSegment - 1).audio_begin;
                            playButton.setImageResource(R.drawable.lc_click_to_stop);
                            playButton.setTag(true);
                            playSegment(currentQuestion.audio_url, segmentStart, segmentIndexMap, segmentCount + 1, currentSegment, totalDurationMs);
                        }
                    });
                    llAudioBts.addView(btView);
                }
            }

        } else {
            llAudioBts.setVisibility(View.GONE);
        }


    }

    /**
     * Selects child segment and deselects the rest among children 1 to segmentCount - 1. Here
     * segmentCount is the child count including the play button, so a segment of -1 or 0 clears
     * them all.
     */
    final void highlightSegment(int segmentCount, int segment) {
        for (int i = 1; i < segmentCount; i++) {
            if (i == segment) {
                if (llAudioBts.getChildAt(i) != null) {
                    llAudioBts.getChildAt(i).setSelected(true);
                }
            } else {
                if (llAudioBts.getChildAt(i) != null) {
                    llAudioBts.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * The response is handled as type 653 in onSuccess.
     */
    private void requestCatalog(int bookId) {
        int exerciseType = getExerciseType();
        execute(RequestFactory.create(653, bookId, exerciseType), this);
    }

    /**
     * Cache key made of the user id and the book selection values, joined without separators.
     */
    private String catalogCacheKey() {
        String key = "listen_course_dir" + OwnApplicationLike.getUserInfo().user_id + gradeId + volume + bookType + exerciseType;
        return key;
    }

    /**
     * Needs currentCatalog set; selectCatalog assigns it before calling.
     */
    private String questionCacheKey() {
        String key = "listen_course_ques" + OwnApplicationLike.getUserInfo().user_id
                + currentCatalog.id
                + currentCatalog.parent_id;
        return key;
    }

    /**
     * Depends only on bookDetail: without one the result is TYPE_LISTEN, whatever the exerciseType
     * field holds. With one, if_listen_speak_exercise 1 selects TYPE_LISTEN_SPEAK.
     */
    private int getExerciseType() {
        int exerciseType = ListenExerciseType.TYPE_LISTEN;
        if (bookDetail != null) {
            exerciseType = bookDetail.if_listen_speak_exercise == 1 ? ListenExerciseType.TYPE_LISTEN_SPEAK : ListenExerciseType.TYPE_LISTEN;
        }
        return exerciseType;
    }

    /**
     * Returns the first selected child among indexes 1 to segmentCount - 1, or 1 when none is
     * selected, as after finish has cleared the highlight. Every child in that range must exist.
     */
    private int findSelectedSegment(int segmentCount) {
        int currentSegment = 1;
        for (int i = 1; i < segmentCount; i++) {
            View childAt = llAudioBts.getChildAt(i);
            boolean isSelected = childAt.isSelected();
            if (isSelected) {
                currentSegment = i;
                break;
            }
        }
        return currentSegment;
    }

    /**
     * Play/pause for listen-speak mode. A true tag pauses. Otherwise the recorder is stopped, a
     * paused player resumes, and any other state plays the question from the start.
     */
    private void togglePlayback() {
        this.userSeeking = false;
        boolean isPlaying = (Boolean) ivLsPlay.getTag();
        if (isPlaying) {
            audioPlayer.pause();
        } else {
            if (recordController != null) {
                recordController.stopAll();
            }
            ZHLMediaPlayer.MediaState state = audioPlayer.getMediaState();
            if (state == ZHLMediaPlayer.MediaState.MEDIA_FINISHED) {
                playCurrentQuestion();
            } else if (state == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
                audioPlayer.resume();
            } else {
                playCurrentQuestion();
            }
        }
    }

    /**
     * Replaces any previous timer and polls every 100 ms from time 0. The playing check runs on
     * the timer thread and again on the UI thread, because playback can end between the two. Once
     * audio is not playing the timer cancels itself, and the next start callback creates a new
     * one.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (!audioPlayer.isPlaying()) {
                    progressTimer.cancel();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!audioPlayer.isPlaying()) {
                            progressTimer.cancel();
                            return;
                        }
                        if (!userSeeking) {
                            sbLs.setProgress(audioPlayer.getCurrentPosition());
                        }
                    }
                });
            }
        };
        progressTimer.schedule(progressTask, 0, 100);
    }

    /**
     * Cycles 1.0, 1.2, 1.5, 0.8 and back to 1.0 by exact float comparison with the parsed tag;
     * String.valueOf of these floats parses back to the same values. A tag outside the cycle
     * leaves the speed as it was, but that speed is still set on the player again.
     */
    private void toggleSpeed() {
        float speed = Float.valueOf(tvSpeed.getTag().toString());
        float targetSpeed = speed;
        if (speed == 1.0f) {
            tvSpeed.setText("1.2x");
            tvSpeed.setTag(String.valueOf(1.2f));
            targetSpeed = 1.2f;
        } else if (speed == 1.2f) {
            tvSpeed.setText("1.5x");
            tvSpeed.setTag(String.valueOf(1.5f));
            targetSpeed = 1.5f;
        } else if (speed == 1.5f) {
            tvSpeed.setText("0.8x");
            tvSpeed.setTag(String.valueOf(0.8f));
            targetSpeed = 0.8f;
        } else if (speed == 0.8f) {
            tvSpeed.setText("1.0x");
            tvSpeed.setTag(String.valueOf(1.0f));
            targetSpeed = 1.0f;
        }
        audioPlayer.setSonicSpeed(targetSpeed);
    }

    /**
     * Plays the whole question audio from position 0 with the listener that setupListenControls
     * installed. Does nothing when the question has no audio.
     */
    private void playCurrentQuestion() {
        if (currentQuestion == null || TextUtils.isEmpty(currentQuestion.audio_url)) {
            return;
        }
        audioPlayer.play(currentQuestion.audio_url, null, 0);
    }

    /**
     * Directory picks arrive as events and are ignored until a catalog list exists.
     */
    public void onEventMainThread(ListenDirectorySelectEvent event) {
        if (event == null) {
            return;
        }
        if (catalogList == null || catalogList.isEmpty()) {
            return;
        }
        selectCatalog(event.position);
    }

    /**
     * States 1 and 3 pause any playing audio. State 2 carries a recording URL and duration, which
     * are kept for the type 665 response before the recording is submitted.
     */
    public void onEventMainThread(RecordResultEvent event) {
        if (event == null) {
            return;
        }
        switch (event.state) {
            case 1:
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                break;
            case 3:
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(event.audioUrl)) {
                    userAudioUrl = event.audioUrl;
                    userAudioDuration = event.duration;
                    rlShare.setClickable(true);
                    rlShare.setAlpha(1);
                }
                submitListenRecord(event);
                break;
        }
    }
}
