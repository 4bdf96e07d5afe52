/*
 * Runs one math practice session as an abstract activity. On create it reads the catalog entry
 * from the intent, shows a sliding loading overlay and requests the question set; the reply fills
 * the progress grid and then calls the subclass hook insteadOfQuesSymbol. Subclasses handle
 * answering and call setQuestionsFinalResultAndSwitchToNext for each graded answer. That method
 * animates a falling nut or marks the lamp, records the status on the matching question, and
 * either moves on through switchToNextQues or submits after the last question. Replies to requests
 * sent with this activity as callback are routed by request type in onSuccess. An elapsed-seconds
 * Timer and a HomeworkTimer start only after the overlay ends and any first-time guide is
 * dismissed; onPause pauses both and caches the seconds, and onDestroy releases sounds, animators
 * and handlers.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;
import com.pelbelor.xxxx.aphone.common.share.ShareContent;
import com.pelbelor.xxxx.aphone.common.share.ShareHelper;
import com.pelbelor.xxxx.aphone.dialog.CommonShareDialog;
import com.pelbelor.xxxx.aphone.dialog.MathPracticeLeaveDialog;
import com.pelbelor.xxxx.aphone.dialog.MathPracticeResultDialog;
import com.pelbelor.xxxx.aphone.entity.StudentGoldCountEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.HomeworkDoneEvent;
import com.pelbelor.xxxx.aphone.math.adapter.MathPracticeProgressAdapter;
import com.pelbelor.xxxx.aphone.math.entity.HomeworkSubmitResultEntity;
import com.pelbelor.xxxx.aphone.math.entity.MathPineconeEntity;
import com.pelbelor.xxxx.aphone.math.entity.MathPracticeProgressEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthHomeworkSubmitEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthSubmitResultEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.MathRuleUtil;
import com.pelbelor.xxxx.aphone.util.ChineseNumberFormat;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.ItemClickListener;
import com.pelbelor.xxxx.aphone.util.ItemPopupHelper;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkTimer;

import de.greenrobot.event.EventBus;

import event.CloseActivityEvent;
import event.ExitEvent;
import event.PageStatistics;

import analytics.Analytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;

/**
 * Subclasses supply the layout, their own setup, the hook run after questions load, and the step
 * to the next question. This base class owns timing, sounds, animations, submission and the
 * network callback.
 */
public abstract class BaseMathPracticeNewActivity extends BaseStatisticsActivity implements RequestCallback {

    /**
     * Bundle key for the catalog entry, read from the intent's "bundle" extra in
     * initComponentValue. Without it no question request is sent; only the coin request goes out.
     */
    public static final String CARRY_CATALOG_BEAN_MOUTH_KEY = "CARRY_CATALOG_BEAN_KEY_MOUTH";

    /**
     * 音频Key
     */
    private static final String RIGHT_SOUND_KEY = "MP_RIGHT_SOUND";

    private static final String WRONG_SOUND_KEY = "MP_WRONG_SOUND";

    private static final String TREE_SHAKE_SOUND_KEY = "MP_TREE_SHAKE_SOUND";

    private static final String KEY_SOUND_KEY = "MP_KEY_SOUND";

    private static final String FALL_NUT_SOUND_KEY = "MP_FALL_NUT_SOUND";

    private static final String EXCHANGE_SUCCESS_SOUND_KEY = "MP_EXCHANGE_SUCCESS_SOUND";

    private static final String RESULT_SOUND_KEY = "MP_RESULT_SOUND";

    /**
     * 音频资源类
     */
    private SoundPool soundPool;

    /**
     * 音频资源Map
     */
    private Map<String, Integer> soundIds;

    /**
     * Root layout whose colors change for rule_type 1; each falling nut is inserted into it as a
     * child.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.rl_basket)
    RelativeLayout rlBasket;

    @BindView(R.id.bg_view)
    View bgView;

    /**
     * For rule_type 1 this boat row is hidden and llCar is shown in its place.
     */
    @BindView(R.id.ll_boat)
    LinearLayout llBoat;

    @BindView(R.id.ll_car)
    LinearLayout llCar;

    @BindView(R.id.iv_fall_leaf)
    ImageView ivFallLeaf;

    @BindView(R.id.iv_top_in_tree)
    ImageView ivTopInTree;

    @BindView(R.id.iv_top_out_tree)
    ImageView ivTopOutTree;

    /**
     * Shown only for rule_type 1, where it replaces llCurrentQuestion and the basket.
     */
    @BindView(R.id.sv_shu_ques)
    ScrollView svShuQues;

    @BindView(R.id.ll_current_question)
    LinearLayout llCurrentQuestion;

    @BindView(R.id.ll_basket)
    LinearLayout llBasket;

    /**
     * Tree group shaken on each right answer; initComponentValue may pull it up with a negative
     * top margin.
     */
    @BindView(R.id.rl_top_tree)
    RelativeLayout rlTopTree;

    /**
     * Reference nut whose on-screen y, read once after the first layout, becomes fallNutInitY, the
     * start height for every falling nut.
     */
    @BindView(R.id.iv_fall_nut_1)
    ImageView ivFallNut1;
    /**
     * Shows the yes image while the first-time guide is open and the no image after it is
     * dismissed or when stopNoticeAnim runs.
     */
    @BindView(R.id.iv_notice)
    ImageView ivNotice;

    /**
     * Grid of progress lamps, five per row, one per question.
     */
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Shows the coin or pine cone total; every value put here has already been divided by 100.
     */
    @BindView(R.id.tv_all_nut)
    TextView tvAllNut;

    /**
     * Full-screen loading overlay, added to rootLayout by showLoadingAnimation and removed when
     * its slide-up ends.
     */
    public RelativeLayout rlQuesLoad;

    private MathPracticeProgressAdapter progressAdapter;

    public float lastCurrentTextSize;

    /**
     * 篮子位置
     */
    public int basketY;

    /**
     * 船位置
     */
    public int boatY;

    /**
     * 所有的题
     */
    public List<MouthCalculateDetailEntity.QuestionsBean> currentPageAllQuestions;

    /**
     * 当前是第几题
     */
    public int currentQuesIndex;

    /**
     * 当前正在做的题
     */
    public MouthCalculateDetailEntity.QuestionsBean currentQues;

    public AppCompatTextView tvCurrentFocus;

    public MouthCalculateDetailEntity.QuestionsBean nextQues;

    /**
     * 错误答案界面抖动动画
     */
    public Animation answerShakeAnimation;

    /**
     * 所有页面的数据
     */
    public MouthCalculateDetailEntity currentPageAllData;

    /**
     * 直降掉果子的x坐标
     */
    public List<Integer> fallNutXArra;

    /**
     * 果子x坐标平均累加差值
     */
    public int fallNutXAvarage;

    /**
     * 树动画
     */
    public Animator treeShakeAnimator;

    /**
     * 果子初始y坐标
     */
    public int fallNutInitY = 0;

    /**
     * 键盘顶部y坐标
     */
    public int keyboardY = 0;

    /**
     * 果子x轴移动范围
     */
    public int fallNutTransXRange = 0;

    /**
     * 果子布局高度
     */
    public int fallNutHeight = 0;

    /**
     * 上一次掉落果子动画值
     */
    public int lastFallNutAnimValue = -1;

    /**
     * Ensures the landing sound plays once per nut; fallDownNut resets it for each new nut.
     */
    public boolean isPlayedFallSound = false;

    public AudioPlayer mMediaPlayerController = AudioPlayer.getInstance();

    /**
     * Slide-up animation of the loading overlay; onDestroy cancels it if it exists.
     */
    public ViewPropertyAnimatorCompat loadAnim;

    public Random random = new Random();

    /**
     * Catalog entry passed in by the caller. It supplies the catalog id, rule type, theme color,
     * image, homework ids and whether pine cones can be earned. It stays null when the intent
     * lacks it.
     */
    public MouthCalculateItemEntity.DetailsBean carry_catalog_bean;

    /**
     * Set when a submission succeeds; startPracticeTimer then no longer restarts the clock.
     */
    private boolean isSubmitted = false;

    /**
     * 松果数
     */
    public int nutCount;

    /**
     * 松果换算率
     */
    public int change_rate;

    /**
     * One lamp per question, created with status 1; freshQuesLamp sets it to 3 for right or 2 for
     * wrong.
     */
    private List<MathPracticeProgressEntity> progressList = new ArrayList<>();

    /**
     * Runs the delayed text clearing after a wrong-answer shake; onDestroy drops its pending
     * callbacks.
     */
    public Handler shakeHandler = new Handler();

    /**
     * onDestroy drops any callbacks pending on this handler.
     */
    public Handler mWhenWrongRefreshFocusHandler = new Handler();

    /**
     * 做题时长
     */
    private int elapsedSeconds;

    /**
     * 分享链接中的topic_status状态
     */
    int topicStatus = 45;
    /**
     * Ticks elapsedSeconds once a second on its own thread. A cancelled Timer cannot be scheduled
     * again, so startPracticeTimer replaces it with a new one.
     */
    private Timer timer = new Timer();
    protected int selectedIndex = -1;
    /**
     * Set when the loading overlay finishes. Until then startPracticeTimer does nothing, so
     * onResume cannot start the clock early.
     */
    private boolean isLoadComplete = false;

    /**
     * stopNoticeAnim cancels either animator only while it is non-null and running.
     */
    protected ValueAnimator noticeAnimator;
    protected ValueAnimator noticeGlowAnimator;

    /**
     * Coin total from request 784, already divided by 100; the result dialog total adds the newly
     * earned gold to it.
     */
    public int goldCount;
    public int oneQuesErrorCount = 0;

    public boolean currentQuesIsSeeAnswer = false;

    /**
     * Left offset in pixels (20dp) added to every nut x position.
     */
    public int basketBoard;

    /**
     * Copied from the catalog entry. It selects request 524 over 656 for loading, and 525 over 785
     * for submitting.
     */
    private boolean isMathSync = false;
    /**
     * Measures spend time for homework submission, separately from elapsedSeconds. It starts with
     * the practice clock, pauses in onPause and on final submit, and resumes in onResume.
     */
    private HomeworkTimer homeworkTimer = new HomeworkTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before init and initComponentValue use them, and
        // EventBus registration comes before events can arrive. Sounds load last, and the play
        // methods skip while soundPool is still null.
        super.onCreate(savedInstanceState);
        setContentView(intLayoutId());
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EventBus.getDefault().register(this);
        init();
        initComponentValue();
        loadSounds();
    }

    /**
     * Subclass setup hook, run after views are bound and before initComponentValue.
     */
    public abstract void init();

    /**
     * Layout resource passed to setContentView; it must contain every view bound with BindView in
     * this class.
     */
    public abstract int intLayoutId();

    /**
     * Called by onDetailLoaded once currentPageAllQuestions and the progress grid are ready.
     */
    public abstract void insteadOfQuesSymbol();

    /**
     * Builds one key per rule type and current user. A missing entry reads as true, meaning the
     * guide has not been seen. Example: rule type 1 and user 42 give math_new_guide142.
     */
    private String buildGuideKey(int ruleType) {
        return "math_new_guide" + ruleType + OauthApplicationLike.getCurrentUserId();
    }

    /**
     * Reads rule_type from currentPageAllData, so it must run after that field is set. Only
     * rule_type 1 changes colors, images and visibility; rule types 0 and 2 only send a start
     * event, and other values do nothing.
     */
    private void refreshRuleBackground() {
        int ruleType = currentPageAllData.rule_type;
        if (ruleType == 1) {
            rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_shu_top));
            bgView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_shu_bg));
            ivTopInTree.setImageResource(R.drawable.math_practice_shu_top_in);
            ivTopOutTree.setImageResource(R.drawable.math_practice_shu_top_out);
            svShuQues.setVisibility(View.VISIBLE);
            llBasket.setVisibility(View.GONE);
            llBoat.setVisibility(View.GONE);
            llCurrentQuestion.setVisibility(View.GONE);
            llCar.setVisibility(View.VISIBLE);
            // 竖式只用小车里的键盘，口算键盘收起
            findViewById(R.id.rl_keyboard).setVisibility(View.GONE);
            ivFallLeaf.setImageResource(R.drawable.math_practice_shu_leaf);
            StatisticsUtil.trackShuPracticeStart(String.valueOf(currentPageAllData.catalog_id));
        } else if (ruleType == 0) {
            StatisticsUtil.trackViewPracticeStart(String.valueOf(currentPageAllData.catalog_id));
        } else if (ruleType == 2) {
            StatisticsUtil.trackListenPracticeStart(String.valueOf(currentPageAllData.catalog_id));
        }
    }

    /**
     * Counts questions whose status is 1, the value setQuestionsFinalResultAndSwitchToNext writes
     * for a right answer. It returns 0 for a null or empty list.
     */
    private int countRightAnswers() {
        int count = 0;
        if (currentPageAllQuestions != null && !currentPageAllQuestions.isEmpty()) {
            for (MouthCalculateDetailEntity.QuestionsBean questionsBean : currentPageAllQuestions) {
                if (questionsBean.status == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Reports the task only when loaded data has rule_type 0.
     */
    private void reportMathSpokenTask() {
        if (currentPageAllData != null && currentPageAllData.rule_type == 0) {
            Analytics.getInstance().completeTask("VC_TASK_MATHSPOKEN");
        }
    }

    /**
     * The caller joins catalog_id and record_id as text. Example: catalog 12 and record 345 give
     * time_cache_key_12345.
     */
    private String buildTimeCacheKey(String part) {
        return "time_cache_key_" + part;
    }

    /**
     * Splits fallNutTransXRange into equal slots, one per question, and aims each nut at the
     * middle of its slot; the list is then shuffled so slots are used in random order. Example:
     * range 834px, basketBoard 60px and 10 questions give slot 83 and x values 101, 184 and so on
     * up to 848. The adapter is attached even when there are no questions.
     */
    private void setupProgressList() {
        if (currentPageAllQuestions != null && !currentPageAllQuestions.isEmpty()) {
            fallNutXArra = new ArrayList<>();
            fallNutXAvarage = fallNutTransXRange / currentPageAllQuestions.size();
            for (int i = 0; i < currentPageAllQuestions.size(); i++) {
                fallNutXArra.add(basketBoard + fallNutXAvarage / 2 + fallNutXAvarage * i);
                progressList.add(new MathPracticeProgressEntity(i + 1, 1));
            }
            Collections.shuffle(fallNutXArra);
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        rvProgress.setLayoutManager(manager);
        progressAdapter = new MathPracticeProgressAdapter(R.layout.math_practice_ques_progress, progressList);
        rvProgress.setAdapter(progressAdapter);
    }

    /**
     * currentQuesIndex is 1-based, so the lamp index is one less. Any index or null error is
     * caught and only printed.
     */
    public void freshQuesLamp(boolean isRight) {
        try {
            MathPracticeProgressEntity entity = progressList.get(currentQuesIndex - 1);
            entity.status = isRight ? 3 : 2;
            progressAdapter.notifyItemChanged(currentQuesIndex - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载音效
     */
    private void loadSounds() {

        // Loads each effect once and maps its key to the returned sound id. SoundPool loads
        // asynchronously, so a play made before loading ends can be silent.
        soundIds = new HashMap<>();
        // Up to 10 streams play at once on the music stream, the same stream whose volume keys
        // onCreate binds.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundIds.put(RIGHT_SOUND_KEY, soundPool.load(this, R.raw.math_practice_right_sound, 1));
        soundIds.put(WRONG_SOUND_KEY, soundPool.load(this, R.raw.math_practice_wrong_sound, 1));
        soundIds.put(TREE_SHAKE_SOUND_KEY, soundPool.load(this, R.raw.math_practice_tree_shake_sound, 1));
        soundIds.put(KEY_SOUND_KEY, soundPool.load(this, R.raw.math_practice_key_sound, 1));
        soundIds.put(FALL_NUT_SOUND_KEY, soundPool.load(this, R.raw.math_practice_fall_sound, 1));
        soundIds.put(EXCHANGE_SUCCESS_SOUND_KEY, soundPool.load(this, R.raw.math_practice_exchange_success, 1));
        soundIds.put(RESULT_SOUND_KEY, soundPool.load(this, R.raw.math_practice_result_sound, 1));

    }

    /**
     * 对题目的结果进行最终判断，并跳转到下一题
     *
     * @param rightAnswer 是否正确
     */
    public void setQuestionsFinalResultAndSwitchToNext(boolean rightAnswer) {
        // A right answer starts the nut animation, which also lights the lamp; a wrong one only
        // marks the lamp. Both happen before the status is written below.
        if (rightAnswer) {
            fallDownNut();
        } else {
            freshQuesLamp(false);
        }
        playRightSound();

        if (currentPageAllQuestions == null) {
            return;
        }

        // Matches on id, so every question carrying the current id gets the result. Status follows
        // the latest grading, but error_state, once 1, stays 1 even after a later right answer.
        if (!currentPageAllQuestions.isEmpty()) {
            for (MouthCalculateDetailEntity.QuestionsBean questionsBean : currentPageAllQuestions) {
                if (currentQues.id == questionsBean.id) {
                    if (rightAnswer) {
                        questionsBean.status = 1;
                        if (questionsBean.error_state != 1) {
                            questionsBean.error_state = 0;
                        }
                    } else {
                        questionsBean.status = 0;
                        questionsBean.error_state = 1;
                    }
                }
            }
        }

        //完成所有题目做题
        if (currentQuesIndex == currentPageAllQuestions.size()) {

            // Reaching the last index submits instead of switching, and the practice clock stops
            // so the value sent as cost_time no longer grows.
            showLoadingDialog();
            if (timer != null) {
                timer.cancel();
            }
            // A positive homework_id sends the homework submission with its own callback.
            // Otherwise the practice record is sent with this activity as callback, and the reply
            // is handled in onSuccess.
            if (carry_catalog_bean != null && carry_catalog_bean.homework_id > 0) {
                MouthHomeworkSubmitEntity submitEntity = new MouthHomeworkSubmitEntity();
                homeworkTimer.pause();
                submitEntity.spend_time = homeworkTimer.getSpendTime();
                submitEntity.catalog_id = carry_catalog_bean.catalog_id;
                submitEntity.homework_id = carry_catalog_bean.homework_id;
                submitEntity.homework_item_type = carry_catalog_bean.homework_item_type;
                submitEntity.subject_id = SubjectEnum.MATH.getSubjectId();
                // Integer percent of right answers, then scaled by 100. Example: 7 right of 9
                // gives 700 / 9 = 77, so total_score is 7700.
                int rightPercent = countRightAnswers() * 100 / currentPageAllQuestions.size();
                submitEntity.total_score = rightPercent * 100;
                submitEntity.questions = currentPageAllQuestions;

                // This path ends by posting HomeworkDoneEvent with the percent and spend time; it
                // does not open the result dialog.
                execute(RequestFactory.build(672, submitEntity), new RequestCallback() {

                    @Override
                    public void onFailure(Request2 request, String error) {
                        toast(error);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        hideLoadingDialog();
                        // Marks the session as submitted so onResume no longer restarts the clock.
                        isSubmitted = true;
                        HomeworkSubmitResultEntity resultEntity = (HomeworkSubmitResultEntity) result.getT();
                        HomeworkDoneEvent event = new HomeworkDoneEvent();
                        event.type = 1;
                        event.right_percent = rightPercent;
                        event.cose_time = homeworkTimer.getSpendTime();
                        EventBus.getDefault().post(event);
                    }
                });
            } else {
                // cost_time is elapsedSeconds, which includes any seconds restored from the cache.
                MouthCalculateSubmitEntity submitEntity = new MouthCalculateSubmitEntity();
                submitEntity.correct_cnt = countRightAnswers();
                submitEntity.cost_time = elapsedSeconds;
                submitEntity.record_id = currentPageAllData.record_id;
                submitEntity.subject_id = SubjectEnum.MATH.getSubjectId();
                submitEntity.catalog_id = currentPageAllData.catalog_id;
                submitEntity.catalog_name = currentPageAllData.catalog_name;
                submitEntity.rule_type = currentPageAllData.rule_type;
                submitEntity.questions = currentPageAllQuestions;
                // The reply returns to onSuccess under type 525 or 785.
                if (isMathSync) {
                    execute(RequestFactory.build(525, submitEntity), this);
                } else {
                    execute(RequestFactory.build(785, submitEntity), this);
                }

            }
        } else
            switchToNextQues();
    }

    /**
     * 做题开始运行计时器
     */
    private void startPracticeTimer() {
        // Restores the saved seconds for this catalog and record, defaulting to 0, then ticks once
        // a second unless the session is already submitted. The first tick has zero delay, so the
        // count advances as soon as the timer starts. It is called from onResume and again after
        // the guide, so repeated calls must be harmless.
        if (isLoadComplete) {
            if (currentPageAllData != null) {
                elapsedSeconds = CacheUtil.get(buildTimeCacheKey("" + currentPageAllData.catalog_id + currentPageAllData.record_id), 0);
            } else {
                elapsedSeconds = 0;
            }

            if (!isSubmitted) {
                if (timer != null) {
                    // Cancels any running timer first so two never tick at once.
                    timer.cancel();
                }
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {

                    @Override
                    public void run() {
                        elapsedSeconds++;
                        // Runs on the Timer thread; refreshTimeText passes the text change to the
                        // UI thread.
                        refreshTimeText();
                    }
                }, 0, 1000);
            }
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoadingAnimation() {
        // Inflated with no parent, then added to rootLayout below at full width and height.
        rlQuesLoad = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.math_practice_loading_layout, null);
        ImageView ivLoad = rlQuesLoad.findViewById(R.id.iv_ques_load);
        // Uses the catalog theme color when set and a fixed default color otherwise;
        // Color.parseColor throws on a malformed string.
        if (!TextUtils.isEmpty(carry_catalog_bean.themeColor)) {
            rlQuesLoad.setBackgroundColor(Color.parseColor(carry_catalog_bean.themeColor));
        } else {
            rlQuesLoad.setBackgroundColor(Color.parseColor("#8BC750"));
        }
        // A resId of 0 means no image was given, so the default loading image is used.
        if (carry_catalog_bean.resId != 0) {
            ivLoad.setImageResource(carry_catalog_bean.resId);
        } else {
            ivLoad.setImageResource(R.drawable.math_practice_loading_1);
        }
        rootLayout.addView(rlQuesLoad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Slides the overlay up by one screen height over 700ms after a 300ms delay. The end
        // listener carries out the rest of the start sequence.
        loadAnim = ViewCompat.animate(rlQuesLoad).translationY(-DisplayUtil.getScreenHeight(this)).setInterpolator(new AccelerateInterpolator()).setDuration(700).setStartDelay(300)
                .setListener(new ViewPropertyAnimatorListener() {

                    @Override
                    public void onAnimationCancel(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        rootLayout.removeView(rlQuesLoad);
                        // Loading is marked done before either branch below, so startPracticeTimer
                        // can run.
                        isLoadComplete = true;
                        // A stored false means this user has seen the guide for this rule type, so
                        // both clocks start at once. Otherwise the guide opens, and the clocks
                        // start only when it is clicked.
                        if (!CacheUtil.get(buildGuideKey(carry_catalog_bean.rule_type), true)) {
                            startPracticeTimer();
                            homeworkTimer.start();
                        } else {
                            try {
                                // Posted so the icon has been laid out before its screen position
                                // is read.
                                ivNotice.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        int[] location = new int[2];
                                        ivNotice.getLocationOnScreen(location);
                                        // Places the guide 16dp above the notice icon.
                                        int y = location[1] - DisplayUtil.dip2px(BaseMathPracticeNewActivity.this, 16);
                                        // Marked as seen before the guide opens, so it shows only
                                        // once per user and rule type, even if the screen is left
                                        // early.
                                        CacheUtil.put(buildGuideKey(carry_catalog_bean.rule_type), false);
                                        ivNotice.setImageResource(R.drawable.math_practice_notice_yes);
                                        ItemPopupHelper.showGuide(BaseMathPracticeNewActivity.this,
                                                (ViewGroup) getWindow().getDecorView(), y,
                                                carry_catalog_bean.rule_type == 1,
                                                new ItemClickListener() {

                                                    @Override
                                                    public void onClickItem(Object object, int position) {
                                                        // Clicking the guide restores the icon and starts
                                                        // both clocks.
                                                        ivNotice.setImageResource(R.drawable.math_practice_notice_no);
                                                        startPracticeTimer();
                                                        homeworkTimer.start();
                                                    }

                                                    @Override
                                                    public void onLongClickItem(Object object, int position) {

                                                    }
                                                });
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAnimationStart(View view) {

                    }
                });
        loadAnim.start();
    }

    /**
     * 刷新做题时间
     */
    private void refreshTimeText() {
        // Splits seconds into hours, minutes and seconds. Example: 3725 seconds give hour 1,
        // minute 2 and second 5, shown as 01:02:05. With 125 seconds the hour is dropped and the
        // text is 02:05. Hours of 10 or more are not padded.
        int hour = elapsedSeconds / (60 * 60);
        int minute = (elapsedSeconds - hour * 3600) / 60;
        int second = elapsedSeconds - hour * 3600 - minute * 60;
        String hourStr = hour + ":";
        if (hour > 0 && hour < 10)
            hourStr = "0" + hour + ":";
        if (hour == 0) {
            hourStr = "";
        }
        String minStr = "" + minute;
        if (minute < 10)
            minStr = "0" + minute;
        String secondStr = "" + second;
        if (second < 10)
            secondStr = "0" + second;
        final String finalHourStr = hourStr;
        final String finalMinStr = minStr;
        final String finalSecondStr = secondStr;
        // Called from the Timer thread, so the TextView is changed on the UI thread.
        OwnApplicationLike.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                tvTime.setText(finalHourStr + finalMinStr + ":" + finalSecondStr);
            }
        });
    }

    /**
     * 初始化tree抖动的动画
     *
     * @param view
     */
    public void initTreeShakeAnimator(View view) {
        // translationX swings between -20 and +20 pixels at each tenth of the run while both
        // scales hold at 1.1. All three return to rest at the end, over 1000ms in total.
        treeShakeAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe("translationX", Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1f, -20),
                        Keyframe.ofFloat(0.2f, 20), Keyframe.ofFloat(0.3f, -20), Keyframe.ofFloat(0.4f, 20),
                        Keyframe.ofFloat(0.5f, -20), Keyframe.ofFloat(0.6f, 20), Keyframe.ofFloat(0.7f, -20),
                        Keyframe.ofFloat(0.8f, 20), Keyframe.ofFloat(0.9f, -20), Keyframe.ofFloat(1f, 0)),
                PropertyValuesHolder.ofKeyframe("ScaleX", Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.1f, 1.1f),
                        Keyframe.ofFloat(0.2f, 1.1f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                        Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1)),
                PropertyValuesHolder.ofKeyframe("ScaleY", Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.1f, 1.1f),
                        Keyframe.ofFloat(0.2f, 1.1f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                        Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1)));
        treeShakeAnimator.setDuration(1000);
    }

    /**
     * 果子落下
     */
    public void fallDownNut() {
        if (carry_catalog_bean != null) {
            boolean isGet = carry_catalog_bean.isCanGetPinecone;
        }
        // Lights the current lamp as right; fallDownNut is only called for right answers.
        freshQuesLamp(true);
        RelativeLayout.LayoutParams fallNutLp = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 42),
                DisplayUtil.dip2px(this, 48));
        final ImageView ivFall = (ImageView) getLayoutInflater().inflate(R.layout.math_practice_fall_down_nut, null);
        ivFall.setLayoutParams(fallNutLp);
        // The child index sets drawing order: in MathPracticeShuDetailActivity the nut goes in at
        // index 4, and in other subclasses at index 1, drawn before the children after it.
        boolean isShu = this instanceof MathPracticeShuDetailActivity;
        rlRoot.addView(ivFall, isShu ? 4 : 1);
        // Reset so the first frame value, 0, is never below the last value and the bounce check
        // starts fresh.
        lastFallNutAnimValue = -1;
        isPlayedFallSound = false;
        startTreeShakeAnim();

        // Each question has its own x slot, read with the 1-based currentQuesIndex.
        if (fallNutXArra != null)
            ivFall.setTranslationX(fallNutXArra.get(currentQuesIndex - 1));
        // The nut falls from 0 to keyboardY - (fallNutInitY + fallNutHeight), plus a random extra
        // of 0 up to two thirds of the nut height. Example: keyboardY 1500, start 400 and height
        // 144 give 956 plus 0 to 95.
        ObjectAnimator nutFall = ObjectAnimator.ofFloat(ivFall, "translationY",
                0,
                keyboardY - (fallNutInitY + fallNutHeight) + random.nextInt(fallNutHeight * 2 / 3));
        nutFall.setDuration(800);
        nutFall.setInterpolator(new BounceInterpolator());
        nutFall.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) ((float) animation.getAnimatedValue());
                // A value below the last frame means the bounce interpolator is moving the nut
                // back up. The first such frame plays the landing sound once, and every rising
                // frame sets a new random rotation.
                if (currentValue < lastFallNutAnimValue) {
                    if (!isPlayedFallSound) {
                        isPlayedFallSound = true;
                        playFallNutSound();
                    }

                    int range = random.nextInt(360);
                    ivFall.setRotation(range);
                }
                lastFallNutAnimValue = currentValue;
            }
        });
        nutFall.start();
    }

    /**
     * 初始化回答区域抖动的动画
     */
    public void initAnswerAreaShakeAnimation() {
        // Moves from -3 to +3 pixels; CycleInterpolator(4) repeats the swing four times within
        // 500ms.
        answerShakeAnimation = new TranslateAnimation(-3, 3, 0, 0);
        answerShakeAnimation.setInterpolator(new CycleInterpolator(4));
        answerShakeAnimation.setDuration(500);
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        // Usable nut width is the screen width less 82dp. Example: 1080px at density 3 gives 1080
        // - 246 = 834.
        fallNutTransXRange = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 82);
        basketBoard = DisplayUtil.dip2px(this, 20);
        fallNutHeight = DisplayUtil.dip2px(this, 48);
        initTreeShakeAnimator(rlTopTree);
        initAnswerAreaShakeAnimation();

        // The listener removes itself, so the start y is read only once, after the first layout
        // pass.
        ivFallNut1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivFallNut1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                ivFallNut1.getLocationOnScreen(location);
                fallNutInitY = location[1];
            }
        });
        rlTopTree.post(new Runnable() {

            @Override
            public void run() {
                int[] location = new int[2];
                rlTopTree.getLocationOnScreen(location);
                int treeBottom = location[1] + DisplayUtil.dip2px(BaseMathPracticeNewActivity.this, 152);

                int[] basketLoc = new int[2];
                rlBasket.getLocationOnScreen(basketLoc);
                // The tree bottom is its top plus 152dp. If the gap to the basket top is positive
                // but at most 173dp, the tree is pulled up by the shortfall. Example at density 3:
                // 173dp is 519px, so a gap of 300 gives topMargin -219.
                int top = basketLoc[1] - treeBottom;
                if (top > 0 && top <= DisplayUtil.dip2px(BaseMathPracticeNewActivity.this, 173)) {
                    int ajust = DisplayUtil.dip2px(BaseMathPracticeNewActivity.this, 173) - top;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopTree.getLayoutParams();
                    layoutParams.topMargin = -ajust;
                    rlTopTree.setLayoutParams(layoutParams);
                }
            }
        });

        // Without a catalog entry there is no overlay and no question request; the coin request
        // below is sent in every case.
        if (getIntent() != null && getIntent().hasExtra("bundle")) {
            carry_catalog_bean = (MouthCalculateItemEntity.DetailsBean) getIntent().getBundleExtra("bundle")
                    .getSerializable(CARRY_CATALOG_BEAN_MOUTH_KEY);

            if (carry_catalog_bean != null) {
                isMathSync = carry_catalog_bean.isMathSync;

                // The overlay is shown before the detail request is sent; its end callback and the
                // reply arrive independently.
                showLoadingAnimation();
                if (isMathSync) {
                    execute(RequestFactory.build(524, carry_catalog_bean.catalog_id,
                            carry_catalog_bean.rule_type), this);
                } else {
                    execute(RequestFactory.build(656, carry_catalog_bean.catalog_id,
                            SubjectEnum.MATH.getSubjectId()), this);
                }
            }
        }
        // Coin count request, handled in onSuccess under 784.
        execute(RequestFactory.build(784), this);
    }

    // -------------------------------------------------------------- 声音 --------------------------------------------

    /**
     * 播放正确音频
     */
    public void playRightSound() {
        if (soundPool != null) {
            // Skipped once onDestroy has released and nulled the pool. It plays at full volume on
            // both channels with no loop and normal rate.
            soundPool.play(soundIds.get(RIGHT_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    public void playResultDialogSound() {
        // Played right after the result dialog is shown.
        if (soundPool != null) {
            soundPool.play(soundIds.get(RESULT_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放错误音频
     */
    public void playWrongSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(WRONG_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放树摇动声音
     */
    public void playTreeShakeSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(TREE_SHAKE_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放按键声音
     */
    public void playKeySound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(KEY_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放Fall Nut 声音
     */
    public void playFallNutSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(FALL_NUT_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放兑换松果成功声音
     */
    public void playExchangeSuccessSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(EXCHANGE_SUCCESS_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 开始落叶动画
     */
    public void startFallLeafAnim() {
        // Random x within the nut range less 6dp. Random.nextInt needs a positive bound, so the
        // range must exceed 6dp.
        ivFallLeaf.setTranslationX(random.nextInt(fallNutTransXRange - DisplayUtil.dip2px(this, 6)));
        ivFallLeaf.setTranslationY(0);
        ivFallLeaf.setAlpha(1);
        // Falls the same base distance as a nut while fading out over one second.
        ViewCompat.animate(ivFallLeaf).translationY(keyboardY - (fallNutInitY + fallNutHeight))
                .alpha(0).setDuration(1000).start();
    }

    /**
     * 显示提示图标
     */
    public void startNoticeAnim() {
        // Only swaps the image; neither notice animator is started here.
        ivNotice.setImageDrawable(getResources().getDrawable(R.drawable.math_practice_notice_yes));
    }

    /**
     * 错误答案开始抖动动画
     */
    public void startWrongAnim(final TextView textView) {
        // Reuses the single answerShakeAnimation. The text is cleared after 500ms, the same length
        // as the shake.
        textView.startAnimation(answerShakeAnimation);
        // 延时清空文字
        shakeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText("");
            }
        }, 500);
    }

    /**
     * 开始摇树动画
     */
    public void startTreeShakeAnim() {
        // Plays the shake sound each time the animator starts.
        treeShakeAnimator.start();
        playTreeShakeSound();
    }

    /**
     * 秒表时间
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops ticking and stores the seconds per catalog and record, so startPracticeTimer can
        // restore them on return.
        timer.cancel();
        homeworkTimer.pause();
        if (currentPageAllData != null) {
            CacheUtil.put(buildTimeCacheKey("" + currentPageAllData.catalog_id + currentPageAllData.record_id), elapsedSeconds);
        }
    }

    @Override
    protected void onResume() {
        // startPracticeTimer does nothing before loading completes or after submission;
        // homeworkTimer.resume is called either way.
        startPracticeTimer();
        homeworkTimer.resume();
        super.onResume();
    }

    /**
     * 收到关闭事件时结束页面
     */
    public void onEventMainThread(CloseActivityEvent event) {
        // greenrobot EventBus delivers this on the main thread to each registered activity.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onSuccess(Request2 r, AbsResult result) {
        // A false result flag toasts the server message; otherwise the request type selects the
        // branch.
        if (result.getR()) {
            switch (r.getType()) {
                // 口算学习记录提交
                case 525:
                case 657:
                case 785: {
                    hideLoadingDialog();
                    // All three record-submission types end here, and isSubmitted stops later
                    // timer restarts.
                    isSubmitted = true;
                    MouthSubmitResultEntity resultEntity = (MouthSubmitResultEntity) result.getT();
                    if (currentPageAllData != null) {
                        StatisticsUtil.trackPracticeSubmit(MathRuleUtil.getRuleName(currentPageAllData.rule_type));
                    }
                    EventBus.getDefault().post(new ExitEvent());
                    reportMathSpokenTask();
                    // Server gold is divided by 100 with integer division, so 250 shows as 2. A
                    // null result counts as 0, and the total shown adds it to goldCount.
                    showResultDialog(resultEntity != null ? resultEntity.gold / 100 : 0, nutCount, change_rate,
                            carry_catalog_bean.isCanGetPinecone);
                    tvAllNut.setText(String.valueOf(
                            ChineseNumberFormat.formatWan(goldCount + (resultEntity != null ? resultEntity.gold / 100 : 0))));
                    break;
                }
                case 524: {
                    MouthCalculateDetailEntity detailEntity = (MouthCalculateDetailEntity) result.getT();
                    if (carry_catalog_bean != null) {
                        // Pine cones can be earned only when practice_cnt is 0.
                        carry_catalog_bean.isCanGetPinecone = detailEntity.practice_cnt > 0 ? false : true;
                    }
                    onDetailLoaded(detailEntity);
                    break;
                }
                case 656:
                    onDetailLoaded((MouthCalculateDetailEntity) result.getT());
                    break;
                case 27: {
                    hideLoadingDialog();
                    final List<SocializeShareEntity> shareList = (List<SocializeShareEntity>) result.getT();
                    try {
                        if (shareList != null && shareList.size() > 0) {
                            UserEntity userEntity = OwnApplicationLike.getUserInfo();
                            for (SocializeShareEntity entity : shareList) {
                                // The real name and the avatar url are URL-encoded before being appended to
                                // the query string.
                                String nickName = URLEncoder.encode(userEntity.real_name, "utf-8");
                                // Appends the encoded name and avatar, plus topic_status 0 while
                                // topicStatus is still 45 and 1 otherwise.
                                entity.share_url =
                                        ShareUrlUtil.buildUrl(entity.share_url, SubjectEnum.ENGLISH.getSubjectId()) +
                                                "&real_name=" + nickName + "&avatar_url=" + Uri.encode(userEntity.avatar_url) +
                                                "&topic_status=" + (topicStatus == 45 ? 0 : 1);
                            }
                            ShareUtil.prepareShareList(shareList);
                            final String ruleName = MathRuleUtil.getRuleName(currentPageAllData.rule_type);
                            // One entry opens the simple share dialog for that entry; several
                            // entries go through ShareHelper's list dialog.
                            if (shareList.size() == 1) {
                                CommonShareDialog.newInstance(new CommonShareDialog.ShareDialogListener() {

                                    @Override
                                    public void onShare(SHARE_MEDIA share_media) {
                                        SocializeShareEntity entity = shareList.get(0);
                                        ShareHelper.share(entity, share_media, BaseMathPracticeNewActivity.this,
                                                new ShareContent(String.valueOf(currentPageAllData.catalog_id), ruleName));
                                    }
                                }).show(getSupportFragmentManager());
                            } else {
                                ShareHelper.showShareDialog(shareList, this,
                                        new ShareContent(String.valueOf(currentPageAllData.catalog_id), ruleName));
                            }
                        } else {
                            toast("分享内容获取失败，请重试！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 659:
                    hideLoadingDialog();
                    MathPineconeEntity pineconeEntity = (MathPineconeEntity) result.getT();
                    if (pineconeEntity != null) {
                        // Server counts are divided by 100 before display.
                        nutCount = pineconeEntity.pine_cone / 100;
                        change_rate = pineconeEntity.change_rate;
                        tvAllNut.setText(String.valueOf(ChineseNumberFormat.formatWan(nutCount)));
                    }
                    break;
                case 784:
                    hideLoadingDialog();
                    StudentGoldCountEntity countEntity = (StudentGoldCountEntity) result.getT();
                    if (countEntity != null) {
                        // Stored already divided by 100, so the result dialog total adds whole
                        // coins.
                        goldCount = countEntity.gold_count / 100;
                        tvAllNut.setText(String.valueOf(ChineseNumberFormat.formatWan(goldCount)));
                    }
                    break;
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
            toast(result.getMsg());
        }
    }

    private void onDetailLoaded(MouthCalculateDetailEntity detailEntity) {
        // Empty or null payloads only toast. Order matters: currentPageAllData must be set before
        // refreshRuleBackground reads rule_type, and the question list and progress grid must
        // exist before the subclass hook runs.
        if (detailEntity != null && detailEntity.questions != null && !detailEntity.questions.isEmpty()) {
            currentPageAllData = detailEntity;
            refreshRuleBackground();
            currentPageAllQuestions = currentPageAllData.questions;
            setupProgressList();
            insteadOfQuesSymbol();
            hideLoadingDialog();
        } else {
            hideLoadingDialog();
            toast("暂无数据");
        }
    }

    /**
     * 最终做题结果弹窗
     */
    public void showResultDialog(final int gold, final int nutCount, final int changRate, boolean isGetPinecone) {
        // Requires currentPageAllData to be loaded. Only rule types 0, 1 and 2 record a page
        // event.
        StatisticsUtil.trackPracticeResultShow(String.valueOf(currentPageAllData.rule_type), String.valueOf(currentPageAllData.catalog_id));

        int ruleType = currentPageAllData.rule_type;
        if (ruleType == 1) {
            PageStatistics.record(9, 2);
        } else if (ruleType == 0) {
            PageStatistics.record(8, 2);
        } else if (ruleType == 2) {
            PageStatistics.record(10, 2);
        }

        MathPracticeResultDialog.newInstance(new MathPracticeResultDialog.ResultDialogListener() {

            @Override
            public void onExit() {
                playKeySound();
                finish();
            }

            @Override
            public void onShare() {
                playKeySound();
                // Any question not answered right sets topicStatus to 46, and it stays 46 for
                // later shares. The share request replies under type 27.
                if (currentPageAllQuestions != null && countRightAnswers() < currentPageAllQuestions.size()) {
                    topicStatus = 46;
                }
                executeLoadingCanStop(RequestFactory.build(27, topicStatus), BaseMathPracticeNewActivity.this);
            }
        }, gold, nutCount, changRate, isGetPinecone, currentPageAllData, countRightAnswers(),
                tvTime.getText().toString(), isMathSync).show(this);
        // The result sound plays after the dialog is shown.
        playResultDialogSound();
    }

    @Override
    public void onFailure(Request2 r, String error) {
        // Failure path for requests sent with this activity as callback: toast the error, then
        // close the loading dialog.
        toast(error);
        hideLoadingDialog();
    }

    /**
     * 切换到下一题
     */
    public abstract void switchToNextQues();

    public void goBack() {
        // Passes to the leave dialog whether pine cones can still be earned; this is false when
        // there is no catalog entry.
        boolean isGetPinecone = false;
        if (carry_catalog_bean != null) {
            isGetPinecone = carry_catalog_bean.isCanGetPinecone;
        }
        MathPracticeLeaveDialog.newInstance(new MathPracticeLeaveDialog.LeaveDialogListener() {

            @Override
            public void onLeave() {
                // Leaving logs an event only for rule types 0, 1 and 2, and only once data has
                // loaded; the activity finishes in every case.
                if (currentPageAllData != null) {
                    int ruleType = currentPageAllData.rule_type;
                    if (ruleType == 1) {
                        StatisticsUtil.trackShuPracticeLeave(String.valueOf(currentPageAllData.catalog_id));
                    } else if (ruleType == 0) {
                        StatisticsUtil.trackViewPracticeLeave(String.valueOf(currentPageAllData.catalog_id));
                    } else if (ruleType == 2) {
                        StatisticsUtil.trackListenPracticeLeave(String.valueOf(currentPageAllData.catalog_id));
                    }
                }
                finish();
            }
        }, isGetPinecone).show(this);
    }

    public void stopNoticeAnim() {
        // Cancels each animator only when it is non-null and running, then removes the click
        // handler and shows the no image.
        if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
            noticeGlowAnimator.cancel();
        }
        if (noticeAnimator != null && noticeAnimator.isRunning()) {
            noticeAnimator.cancel();
        }
        ivNotice.setOnClickListener(null);
        ivNotice.setImageDrawable(getResources().getDrawable(R.drawable.math_practice_notice_no));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulls the pool after release, so later play calls are skipped.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (treeShakeAnimator != null) {
            treeShakeAnimator.cancel();
            treeShakeAnimator.removeAllListeners();
        }
        // AudioPlayer is reached through getInstance, so this stops and releases that shared
        // player.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();
        rlTopTree.clearAnimation();
        // 清除动画
        if (loadAnim != null) {
            loadAnim.cancel();
        }
        if (rlQuesLoad != null) {
            rlQuesLoad.clearAnimation();
        }
        // Drops pending text clears and any callbacks posted to the focus handler.
        if (shakeHandler != null) {
            shakeHandler.removeCallbacksAndMessages(null);
        }
        if (mWhenWrongRefreshFocusHandler != null) {
            mWhenWrongRefreshFocusHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        homeworkTimer.release();
        // onPause has already cached the seconds; resetting the entry to 0 makes the next session
        // for this catalog and record start from zero.
        if (currentPageAllData != null) {
            CacheUtil.put(buildTimeCacheKey("" + currentPageAllData.catalog_id + currentPageAllData.record_id), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the leave dialog rather than finishing at once.
        goBack();
    }
}
