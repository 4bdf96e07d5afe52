/*
 * Runs a timed math practice round in which each correct answer shakes a tree and drops a nut into
 * a basket. onCreate binds the views and runs the subclass init hook. initComponentValue then
 * measures the layout and requests the section questions (524 or 656) plus the values for the
 * result dialog (659); onSuccess routes the replies, and onPageDataLoaded styles the page and
 * spreads the nut landing slots. Subclasses handle answering and call
 * setQuestionsFinalResultAndSwitchToNext, which marks the question, updates the counters and,
 * after the last question, submits either a homework or a practice record. Elapsed seconds are
 * shared by a java.util.Timer, the lifecycle callbacks and a per-section cache entry, so the time
 * survives pauses until the activity is destroyed.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.ShareUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.eyeshield.EyeShieldManager;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkTimer;

import event.CloseActivityEvent;
import event.ExitEvent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

import analytics.Analytics;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * Desc 比拼模式数学练习卷活动基类
 */

public abstract class BaseMathPracticePKNewActivity extends BaseStatisticsActivity implements RequestCallback {
    /**
     * Keys into soundIds: loadSounds maps each one to the id returned by SoundPool.load, and the
     * play methods look them up again, so a key missing from loadSounds would unbox null and
     * throw.
     */
    private static final String RIGHT_SOUND_KEY = "MP_RIGHT_SOUND";
    private static final String WRONG_SOUND_KEY = "MP_WRONG_SOUND";
    private static final String TREE_SHAKE_SOUND_KEY = "MP_TREE_SHAKE_SOUND";
    private static final String KEY_SOUND_KEY = "MP_KEY_SOUND";
    private static final String FALL_NUT_SOUND_KEY = "MP_FALL_NUT_SOUND";
    private static final String EXCHANGE_SUCCESS_SOUND_KEY = "MP_EXCHANGE_SUCCESS_SOUND";
    private static final String RESULT_SOUND_KEY = "MP_RESULT_SOUND";
    /**
     * 页面ViewGroup
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * 页面背景View
     */
    @BindView(R.id.bg_view)
    View bgView;

    /**
     * 大树视图
     */
    @BindView(R.id.rl_top_tree)
    RelativeLayout rlTopTree;

    /**
     * 左边正面有耳朵大树
     */
    @BindView(R.id.iv_top_in_tree)
    ImageView ivTopInTree;

    /**
     * 左边反面无耳朵大树
     */
    @BindView(R.id.iv_top_out_tree)
    ImageView ivTopOutTree;

    /**
     * 已做 题数
     */
    @BindView(R.id.tv_topic_count)
    TextView tv_topic_count;

    /**
     * 答对题数
     */
    @BindView(R.id.tv_all_nut)
    TextView tv_rightCount;

    /**
     * 计时
     */
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * 竖式题目区域
     */
    @BindView(R.id.sv_shu_ques)
    ScrollView svShuQues;

    /**
     * 接水果的篮子
     */
    @BindView(R.id.ll_basket)
    LinearLayout llBasket;

    /**
     * 竖提（小车）
     */
    @BindView(R.id.ll_car)
    LinearLayout llCar;

    /**
     * 结果船
     */
    @BindView(R.id.ll_boat)
    LinearLayout llBoat;

    /**
     * 题目结果区域 ll_current_question
     */
    @BindView(R.id.ll_current_question)
    LinearLayout llCurrentQuestion;

    /**
     * 第一个掉下的栗子
     */
    @BindView(R.id.iv_fall_nut_1)
    ImageView ivFallNut1;


    /**
     * 第一个掉下的树叶
     */
    @BindView(R.id.iv_fall_leaf)
    ImageView ivFallLeaf;

    /**
     * Basket container whose on-screen top is compared with the tree bottom in initComponentValue
     * to decide whether the tree must be raised.
     */
    @BindView(R.id.rl_basket)
    RelativeLayout rlBasket;

    /**
     * 题目加载遮罩
     */
    public RelativeLayout rlQuesLoad;

    /**
     * 答错 震动动画
     */
    public Animation answerShakeAnimation;

    /**
     * 大树晃动动画
     */
    public Animator treeShakeAnimator;

    /**
     * 携带小节数据的KEY
     */
    public static final String CARRY_CATALOG_BEAN_MOUTH_KEY = "CARRY_CATALOG_BEAN_KEY_MOUTH";

    /**
     * 当前获得焦点的题目文本
     */
    public AppCompatTextView tvCurrentFocus;

    /**
     * 当前题目索引
     */

    public int currentQuesIndex;


    /**
     * 当前题目答错次数
     */
    public int oneQuesErrorCount = 0;

    /**
     * 标识当前题目是否点击查看答案
     */
    public boolean currentQuesIsSeeAnswer = false;

    /**
     * 上一次的当前文字大小
     */
    public float lastCurrentTextSize;


    /**
     * 媒体播放器
     */
    public AudioPlayer mMediaPlayerController = AudioPlayer.getInstance();

    /**
     * 当前小节的所有数据
     */
    public MouthCalculateDetailEntity currentPageAllData;
    /**
     * 当前小节的所有题目
     */
    public List<MouthCalculateDetailEntity.QuestionsBean> currentPageAllQuestions;

    /**
     * 当前题目数据
     */
    public MouthCalculateDetailEntity.QuestionsBean currentQues;
    /**
     * 下一题的数据
     */
    public MouthCalculateDetailEntity.QuestionsBean nextQues;

    /**
     * 本小节带过来的标签
     */
    public MouthCalculateItemEntity.DetailsBean carry_catalog_bean;


    /**
     * Shared source for the nut bounce depth, the nut rotation and the leaf start X.
     */
    public Random random = new Random();

    /**
     * 掉落栗子的初始Y值
     */
    public int fallNutInitY = 0;

    /**
     * 数字键盘实际Y值
     */
    public int keyboardY = 0;

    /**
     * 果实掉落的X范围
     */
    public int fallNutTransXRange = 0;

    /**
     * 单个岁寒果果实高度
     */
    public int fallNutHeight = 0;

    /**
     * 每个果实掉落的X值集合
     */
    public List<Integer> fallNutXArra;

    /**
     * 每个果实掉落的x值平均值
     */
    public int fallNutXAvarage;

    /**
     * 篮子边距
     */
    public int basketBoard;

    /**
     * 动画最新一个坐标值
     */
    public int lastFallNutAnimValue = -1;

    /**
     * 标志是否播放了掉落声音
     */
    public boolean isPlayedFallSound = false;

    /**
     * Maps sound keys to SoundPool sample ids, filled once in loadSounds.
     */
    private Map<String, Integer> soundIds;

    /**
     * 松果数量
     */
    public int nutCount;

    /**
     * 岁寒果变化率
     */
    public int change_rate;

    /**
     * 船的Y值
     */
    public int boatY;

    /**
     * 篮子的Y值
     */
    public int basketY;


    /**
     * 加载动画
     */
    public ViewPropertyAnimatorCompat loadAnim;

    /**
     * Set true only when a submit request succeeds. After that, startTimer still reads the cache
     * but no longer starts a ticking timer, so resuming under the result dialog keeps the time
     * frozen.
     */
    private boolean isSubmitted = false;

    private MathPracticeProgressAdapter progressAdapter;
    /**
     * Holds one entry per question, created in initFallNutPositions with status 1. freshQuesLamp
     * sets an entry to 3 for a correct answer and 2 otherwise, and the list size is the total
     * shown in the done counter.
     */
    private List<MathPracticeProgressEntity> progressList = new ArrayList<>();

    /**
     * Created in loadSounds, then released and nulled in onDestroy; each play method checks for
     * null, so calls made after destroy are ignored.
     */
    private SoundPool soundPool;

    /**
     * Carries the delayed text clearing posted by startWrongAnim; onDestroy drops its pending
     * callbacks so no view is touched after the page closes.
     */
    public Handler shakeHandler = new Handler();
    /**
     * Emptied in onDestroy along with shakeHandler, so nothing queued on it runs after the page
     * closes.
     */
    public Handler mWhenWrongRefreshFocusHandler = new Handler();
    /**
     * Share status sent with request 27 and turned into the topic_status URL parameter: 45 gives
     * "0" and any other value gives "1". showResultDialog changes it to 46 when not every question
     * was answered correctly.
     */
    int topicStatusCode = 45;


    /**
     * 已用秒数
     */
    private int elapsedSeconds;
    /**
     * Replaced on every startTimer call because a cancelled java.util.Timer cannot schedule again.
     * It is cancelled in onPause, in onDestroy and before the final submit.
     */
    private Timer timer = new Timer();

    /**
     * 进入页面前的护眼状态
     */
    private boolean wasEyeShieldOn = false;

    /**
     * Only stopNoticeAnim uses these here; it cancels each one that exists and is running.
     */
    protected ValueAnimator noticeAnimatorA;
    protected ValueAnimator noticeAnimatorB;
    protected int pendingIndex = -1;

    /**
     * Measures homework spend time separately from elapsedSeconds; it is paused, resumed and
     * released with the lifecycle and read when a homework is submitted.
     */
    private HomeworkTimer homeworkTimer = new HomeworkTimer();

    /**
     * Layout resource passed to setContentView at the start of onCreate, before the views are
     * bound.
     */
    public abstract int intLayoutId();

    /**
     * Subclass hook run in onCreate after the views are bound and before initComponentValue starts
     * measuring and requesting data.
     */
    public abstract void init();

    /**
     * Subclass hook called from onPageDataLoaded once the questions and nut positions are ready,
     * just before the loading dialog is hidden.
     */
    public abstract void insteadOfQuesSymbol();

    /**
     * 应用题目类型对应颜色与水果等样式
     */
    private void applyRuleTypeStyle() {
        // 应用题目类型对应颜色与水果等样式
        switch (currentPageAllData.rule_type) {
            // Only rule type 1 restyles the page: it swaps the colors and tree images, shows the
            // scrolling question area and the car, and hides the basket, the boat and the
            // single-question area. Types 0 and 2 only report statistics, and any other value does
            // nothing.
            case 1:
                rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_shu_top));
                bgView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_shu_bg));
                ivTopInTree.setImageResource(R.drawable.math_practice_shu_top_in);
                ivTopOutTree.setImageResource(R.drawable.math_practice_shu_top_out);
                svShuQues.setVisibility(View.VISIBLE);
                llBasket.setVisibility(View.GONE);
                llBoat.setVisibility(View.GONE);
                llCurrentQuestion.setVisibility(View.GONE);
                llCar.setVisibility(View.VISIBLE);
                ivFallLeaf.setImageResource(R.drawable.math_practice_shu_leaf);
                // 上报 数学 小节_竖提
                StatisticsUtil.trackShuCatalog(String.valueOf(currentPageAllData.catalog_id));
                break;
            case 0:
                // 小节_口算
                StatisticsUtil.trackOralCatalog(String.valueOf(currentPageAllData.catalog_id));
                break;
            case 2:
                // 小节统计
                StatisticsUtil.trackRuleTypeTwoCatalog(String.valueOf(currentPageAllData.catalog_id));
                break;
        }
    }

    /**
     * 口算练习完成时上报任务
     */
    private void submitSpokenTaskIfNeeded() {
        // The task is reported only for rule type 0; this runs after a practice submit succeeds.
        if (currentPageAllData != null && currentPageAllData.rule_type == 0) {
            Analytics.getInstance().completeTask("VC_TASK_MATHSPOKEN");
        }
    }

    /**
     * 新手引导存储的key值
     * @param type
     * @return
     */
    private String buildGuideKey(int type){
        //区分每个用户
        return "math_new_guide"+type+ OauthApplicationLike.getUserId();
    }

    /**
     * 获取正确数
     *
     * @return
     */
    private int getCorrectCount() {
        // Counts the questions whose status is 1, the value setQuestionsFinalResultAndSwitchToNext
        // writes for a correct answer; a missing or empty list gives 0.
        int correctCount = 0;
        if (currentPageAllQuestions == null || currentPageAllQuestions.isEmpty()) {
            return correctCount;
        }
        for (MouthCalculateDetailEntity.QuestionsBean ques : currentPageAllQuestions) {
            if (ques.status == 1) {
                correctCount++;
            }
        }
        return correctCount;
    }

    private String buildTimeCacheKey(String spid) {
        // Callers pass catalog_id and record_id concatenated as text, e.g. catalog 12 and record
        // 345 give "time_cache_key_12345".
        return "time_cache_key_" + spid;
    }

    /**
     * 初始化果实坐标集合
     */
    private void initFallNutPositions() {
        // Returning early on an empty list also prevents a division by zero in the width split
        // below.
        if (currentPageAllQuestions == null || currentPageAllQuestions.isEmpty()) {
            return;
        }
        fallNutXArra = new ArrayList<>();
        // Splits the usable width into equal slots, one per question; e.g. a 1000 px range and 8
        // questions give 125 px slots.
        fallNutXAvarage = fallNutTransXRange / currentPageAllQuestions.size();
        for (int i = 0; i < currentPageAllQuestions.size(); i++) {
            // Each nut lands in the middle of its slot after the basket margin: with a 60 px
            // margin and 125 px slots, slot 0 is 60 + 62 + 0 = 122 px and slot 1 is 247 px.
            fallNutXArra.add(basketBoard + fallNutXAvarage / 2 + fallNutXAvarage * i);
            MathPracticeProgressEntity progressEntity = new MathPracticeProgressEntity(i + 1, 1);
            progressList.add(progressEntity);
        }
        // Shuffling makes answers land in random order across the basket while each slot is still
        // used once; fallDownNut picks slot currentQuesIndex - 1.
        Collections.shuffle(fallNutXArra);
        // initData runs only after progressList is filled, because its counter shows the list
        // size.
        initData();
    }

    /**
     * 加载音效
     */
    private void loadSounds() {
        soundIds = new HashMap<>();
        // Up to 10 sounds may play at once; each load call returns the sample id that play later
        // needs.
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
     * 读取缓存的用时并启动计时器
     */
    private void startTimer() {
        if (currentPageAllData != null) {
            // Resumes from the seconds that onPause saved for this section, defaulting to 0.
            elapsedSeconds = CacheUtil.get(buildTimeCacheKey(currentPageAllData.catalog_id + "" + currentPageAllData.record_id), 0);
        } else {
            elapsedSeconds = 0;
        }
        // Once submitted, the time text stays at the value shown at submit because no new timer
        // starts.
        if (!isSubmitted) {
            // A cancelled Timer cannot be reused, so the old one is stopped, which keeps two tasks
            // from counting at once, and a fresh one is made.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Ticks every second with no initial delay, so the count goes up by one as soon as the
            // timer starts.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    // The task runs on the Timer thread; updateTimeText hands the text change to
                    // the UI thread.
                    updateTimeText();
                }
            }, 0L, 1000L);
        }
    }



    /**
     * Covers the page with a loading panel themed from the section bean, then slides the panel up
     * by the screen height after a 300 ms delay, over 700 ms.
     */
    private void showLoadingAnim() {
        // 加载动画
        rlQuesLoad = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.math_practice_loading_layout, null);
        ImageView ivQuesLoad = (ImageView) rlQuesLoad.findViewById(R.id.iv_ques_load);
        // Falls back to a fixed green when the section carries no theme color, and to a default
        // image when resId is 0.
        if (!TextUtils.isEmpty(carry_catalog_bean.themeColor)) {
            rlQuesLoad.setBackgroundColor(Color.parseColor(carry_catalog_bean.themeColor));
        } else {
            rlQuesLoad.setBackgroundColor(Color.parseColor("#8BC750"));
        }
        if (carry_catalog_bean.resId != 0) {
            ivQuesLoad.setImageResource(carry_catalog_bean.resId);
        } else {
            ivQuesLoad.setImageResource(R.drawable.math_practice_loading_1);
        }
        rootLayout.addView(rlQuesLoad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadAnim = ViewCompat.animate(rlQuesLoad).translationY(-DisplayUtil.getScreenHeight(this)).setInterpolator(new AccelerateInterpolator()).setDuration(700).setStartDelay(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                rootLayout.removeView(rlQuesLoad);
                isLoadAnimDone = true;
                // Timers start here only when the cached guide flag for this rule type is stored
                // as false; with nothing cached, the default true leaves them stopped.
                if(!CacheUtil.get(buildGuideKey(carry_catalog_bean.rule_type),true)) {
                    startTimer();
                    homeworkTimer.start();
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        });
        loadAnim.start();
    }

    /**
     * Set when the loading panel finishes sliding away.
     */
    private boolean isLoadAnimDone = false;

    /**
     * Resets the top counters before any answer: the done text shows 0 out of the progress list
     * size, and the right count shows 0.
     */
    public void initData() {
        SpannableString countString = new SpannableString("已做 0/" + progressList.size() + " 题");
        // Colors only the count part: in "已做 0/8 题" the span runs from index 3 to two characters
        // before the end, which covers "0/8".
        countString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7D08")), 3, countString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_topic_count.setText(countString);
        tv_rightCount.setText("0题");
    }

    /**
     * 计时
     */
    private void updateTimeText() {
        // Splits elapsedSeconds into parts, e.g. 3725 gives 1 h, 2 min, 5 s and the text
        // "01:02:05", while 65 gives "01:05" because a zero hour is omitted. Hours of 10 or more
        // are shown without padding.
        final int hours = elapsedSeconds / 3600;
        final int minutes = (elapsedSeconds - (3600 * hours)) / 60;
        final int seconds = elapsedSeconds - (3600 * hours) - (minutes * 60);

        String hoursString = hours + ":";
        if (hours > 0 && hours < 10) {
            hoursString = "0" + hours + ":";
        }
        if (hours == 0) {
            hoursString = "";
        }

        String minutesString = minutes + "";
        if (minutes < 10) {
            minutesString = "0" + minutes;
        }

        String secondsString = seconds + "";
        if (seconds < 10) {
            secondsString = "0" + seconds;
        }

        final String timeValue = hoursString + minutesString + ":" + secondsString;

        // Called from the Timer thread, so the TextView is changed on the UI thread.
        OwnApplicationLike.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tvTime.setText(timeValue);
            }
        });
    }

    private void onPageDataLoaded(MouthCalculateDetailEntity result) {
        // A missing or empty question list stops here with a toast and leaves currentPageAllData
        // as it was.
        if (result == null || result.questions == null || result.questions.isEmpty()) {
            hideLoadingDialog();
            toast("暂无数据");
            return;
        }
        // Order matters: applyRuleTypeStyle reads rule_type, and the question list must be set
        // before the nut positions are computed.
        currentPageAllData = result;
        applyRuleTypeStyle();
        currentPageAllQuestions = currentPageAllData.questions;
        initFallNutPositions();
        insteadOfQuesSymbol();
        hideLoadingDialog();
    }

    // 公用方法 开始

    /**
     * 果实下落动画
     */
    public void fallDownNut() {
        // Marks the current question correct in the progress list and the counter before the nut
        // drops.
        freshQuesLamp(true);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 42), DisplayUtil.dip2px(this, 48));
        final ImageView ivNut = (ImageView) getLayoutInflater().inflate(R.layout.math_practice_fall_down_nut, null);
        ivNut.setLayoutParams(lp);
        // Inserted at child index 1, so the nut is drawn above the root's first child and below
        // the children after it.
        rlRoot.addView(ivNut, 1);

        lastFallNutAnimValue = -1;
        isPlayedFallSound = false;

        startTreeShakeAnim();

        if (fallNutXArra != null) {
            // Treats currentQuesIndex as a 1-based position, so it must be at least 1 here;
            // without computed positions the nut falls from X 0.
            ivNut.setTranslationX(fallNutXArra.get(currentQuesIndex - 1));
        }

        // The fall distance is the keyboard top minus the nut's start Y and height, plus a random
        // extra below two thirds of the nut height so the nuts pile unevenly; e.g. keyboard 1500,
        // start 300 and height 144 give 1056 to 1151.
        final ObjectAnimator nutAnim = ObjectAnimator.ofFloat(ivNut, "translationY", new float[]{0, keyboardY - (fallNutInitY + fallNutHeight) + random.nextInt(fallNutHeight * 2 / 3)});
        nutAnim.setDuration(800);
        nutAnim.setInterpolator(new BounceInterpolator());

        nutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A value smaller than the previous one means the bounce interpolator is moving
                // the nut back up. The first such frame plays the landing sound, and every rising
                // frame spins the nut to a random angle.
                int y = ((Float) animation.getAnimatedValue()).intValue();
                if (y < lastFallNutAnimValue) {
                    if (!isPlayedFallSound) {
                        isPlayedFallSound = true;
                        playFallNutSound();
                    }
                    ivNut.setRotation(random.nextInt(360));
                }
                // Stored for comparison on the next frame; it is reset to -1 before each fall.
                lastFallNutAnimValue = y;
            }
        });
        nutAnim.start();
    }

    /**
     * 更新已做题目数量顶部ui
     *
     * @param status
     */
    public void freshQuesLamp(boolean status) {
        try {
            // Index currentQuesIndex - 1 maps the 1-based question number to the list; an
            // out-of-range index is caught below and leaves the counter unchanged.
            MathPracticeProgressEntity progressEntity = progressList.get(currentQuesIndex - 1);
            // 3 marks a correct answer and 2 a wrong one; 1 is the untouched value from
            // initFallNutPositions.
            progressEntity.status = status ? 3 : 2;
            SpannableString countString = new SpannableString("已做 " + currentQuesIndex + "/" + progressList.size() + " 题");
            countString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7D08")), 3, countString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_topic_count.setText(countString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     */
    public void goBack() {
        boolean isCanGetPinecone = false;
        // Tells the leave dialog whether this section can still earn pinecones; finish runs only
        // when the user confirms leaving.
        if (carry_catalog_bean != null && carry_catalog_bean.isCanGetPinecone) {
            isCanGetPinecone = true;
        }
        MathPracticeLeaveDialog.newInstance(new MathPracticeLeaveDialog.LeaveDialogListener() {
            @Override
            public void onLeave() {
                finish();
            }
        }, isCanGetPinecone).show(this);
    }

    /**
     * 初始化答错时答案区域的左右晃动动画
     */
    public void initAnswerAreaShakeAnimation() {
        // Moves from -3 to 3 px and back through four cycles within 500 ms, matching the delay in
        // startWrongAnim.
        answerShakeAnimation = new TranslateAnimation(-3f, 3f, 0, 0);
        answerShakeAnimation.setInterpolator(new CycleInterpolator(4));
        answerShakeAnimation.setDuration(500);
    }

    /**
     * 初始换成X轴和角度的动画值
     */
    @Override
    public void initComponentValue() {
        // Parent setup runs first; the measurements below are converted from dp to pixels, e.g.
        // the 48 dp nut height.
        super.initComponentValue();

        // 初始内果实掉落区域的x转换范围 x
        // 计算x范围
        fallNutTransXRange = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 82f);

        // 初始篮子边距
        basketBoard = DisplayUtil.dip2px(this, 20f);

        // 初始掉落果实高度
        fallNutHeight = DisplayUtil.dip2px(this, 48f);

        // 初始大树晃动动画
        initTreeShakeAnimator(rlTopTree);

        // 初始答错效果动画
        initAnswerAreaShakeAnimation();

        // Reads the position once, after the first layout pass, and then removes the listener;
        // fallNutInitY is the screen Y where falling nuts start.
        ivFallNut1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivFallNut1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                ivFallNut1.getLocationOnScreen(location);
                fallNutInitY = location[1];
            }
        });

        // 当大树底部与篮子的距离不超过173dp时，上移大树
        rlTopTree.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                rlTopTree.getLocationOnScreen(location);
                // Takes the tree bottom as its top plus 152 dp. When the gap to the basket is
                // positive but at most 173 dp, the tree is raised by the shortfall; e.g. a 100 dp
                // gap sets topMargin to -73 dp.
                int while1 = location[1] + DisplayUtil.dip2px(BaseMathPracticePKNewActivity.this, 152);
                int[] location2 = new int[2];
                rlBasket.getLocationOnScreen(location2);
                int commonDis = location2[1] - while1;
                if (commonDis > 0 && commonDis <= DisplayUtil.dip2px(BaseMathPracticePKNewActivity.this, 173)) {
                    int dis = DisplayUtil.dip2px(BaseMathPracticePKNewActivity.this, 173) - commonDis;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopTree.getLayoutParams();
                    layoutParams.topMargin = -dis;
                    rlTopTree.setLayoutParams(layoutParams);
                }
            }
        });

        // 初始数据配置
        if (getIntent() != null && getIntent().hasExtra("bundle")) {
            // The section bean decides which request loads the questions: 524 with catalog and
            // rule type when isMathSync is set, otherwise 656 with catalog and math subject id.
            // Without the bean, no question request is sent.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            carry_catalog_bean = (MouthCalculateItemEntity.DetailsBean) bundle.getSerializable(CARRY_CATALOG_BEAN_MOUTH_KEY);
            if (carry_catalog_bean != null) {
                isMathSync = carry_catalog_bean.isMathSync;
                if (isMathSync) {
                    execute(RequestFactory.create(524, carry_catalog_bean.catalog_id, carry_catalog_bean.rule_type), this);
                } else {
                    execute(RequestFactory.create(656, carry_catalog_bean.catalog_id, SubjectEnum.MATH.getSubjectId()), this);
                }
            }
        }
        // Request 659 is sent in every case; its reply fills nutCount and change_rate for the
        // result dialog.
        execute(RequestFactory.create(659), this);
    }

    /**
     * 初始化大树晃动动画属性动画
     */
    public void initTreeShakeAnimator(View targetView) {
        // Shakes the tree left and right by 20 px at every tenth of the run while it is scaled to
        // 1.1, then returns it to rest at normal size.
        treeShakeAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofKeyframe("translationX", Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -20f), Keyframe.ofFloat(0.2f, 20f), Keyframe.ofFloat(0.3f, -20f), Keyframe.ofFloat(0.4f, 20f),
                        Keyframe.ofFloat(0.5f, -20f), Keyframe.ofFloat(0.6f, 20f), Keyframe.ofFloat(0.7f, -20f), Keyframe.ofFloat(0.8f, 20f), Keyframe.ofFloat(0.9f, -20f), Keyframe.ofFloat(1f, 0f)),
                PropertyValuesHolder.ofKeyframe("ScaleX", Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 1.1f), Keyframe.ofFloat(0.2f, 1.1f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe("ScaleY", Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 1.1f), Keyframe.ofFloat(0.2f, 1.1f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1f)));
        // Each shake lasts one second, and the same animator is reused for every correct answer.
        treeShakeAnimator.setDuration(1000);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the leave dialog instead of closing at once.
        goBack();
    }

    /**
     * onCreate registers this activity with EventBus, so EventBus calls this on the main thread
     * for any posted CloseActivityEvent.
     */
    public void onEventMainThread(CloseActivityEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come before init and initComponentValue, which both use the bound
        // views.
        setContentView(intLayoutId());
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        // Volume keys control the music stream that the SoundPool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        EventBus.getDefault().register(this);
        init();

        initComponentValue();
        loadSounds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus holds no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);

        // Releases the pool and nulls it so the play methods skip any later calls.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // 取消动画
        if (treeShakeAnimator != null) {
            treeShakeAnimator.cancel();
            treeShakeAnimator.removeAllListeners();
        }
        // The shared AudioPlayer is stopped and released when this page closes.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().release();

        this.rlTopTree.clearAnimation();
        if (loadAnim != null) {
            loadAnim.cancel();
        }
        if(rlQuesLoad != null){
            rlQuesLoad.clearAnimation();
        }
        if (shakeHandler != null) {
            shakeHandler.removeCallbacksAndMessages(null);
        }
        if(mWhenWrongRefreshFocusHandler != null){
            mWhenWrongRefreshFocusHandler.removeCallbacksAndMessages(null);
        }
        // Stops the timer and resets the cached time to 0, overwriting what onPause saved, so
        // reopening the section starts from zero.
        if (timer != null) {
            timer.cancel();
        }
        homeworkTimer.release();
        if (currentPageAllData != null) {
            CacheUtil.put(buildTimeCacheKey(currentPageAllData.catalog_id + "" + currentPageAllData.record_id), 0);
        }
        // Restores the eye shield that onResume switched off.
        if (wasEyeShieldOn) {
            EyeShieldManager.getInstance().setOpen(true);
        }
    }

    @Override
    public void onFailure(Request2 request, String errorMessage) {
        // Failures of requests sent with this activity as the callback show the message and hide
        // the loading dialog.
        toast(errorMessage);
        hideLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing freezes the count and saves it under the section key, so startTimer in onResume
        // continues from it.
        timer.cancel();
        homeworkTimer.pause();
        // We will use this value when creating the timer again
        if (currentPageAllData != null) {
            CacheUtil.put(buildTimeCacheKey(currentPageAllData.catalog_id + "" + currentPageAllData.record_id), elapsedSeconds);
        }
    }


    @Override
    protected void onResume() {
        // The eye shield is off while this page is visible; the flag remembers that it was on.
        if (EyeShieldManager.getInstance().isOpen()) {
            wasEyeShieldOn = true;
            EyeShieldManager.getInstance().setOpen(false);
        }
        // Restarts counting from the cached seconds; before data loads, the count starts from 0.
        startTimer();
        homeworkTimer.resume();
        super.onResume();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // Only successful results are routed by type; any other result shows the server message.
        if (result.getR()) {
            switch (request.getType()) {
                case 659:
                    hideLoadingDialog();
                    MathPineconeEntity pineconeEntity = (MathPineconeEntity) result.getT();
                    if (pineconeEntity != null) {
                        // Integer division by 100, e.g. 250 gives 2 and 99 gives 0.
                        nutCount = pineconeEntity.pine_cone / 100;
                        change_rate = pineconeEntity.change_rate;
                    }
                    break;
                case 524:
                    MouthCalculateDetailEntity data = (MouthCalculateDetailEntity) result.getT();
                    // 第一次答题
                    if (carry_catalog_bean != null && data != null) {
                        // Pinecones are offered only when the practice count is 0 or less.
                        carry_catalog_bean.isCanGetPinecone = data.practice_cnt > 0 ? false : true;
                    }
                    onPageDataLoaded(data);
                    break;
                case 656:
                    onPageDataLoaded((MouthCalculateDetailEntity) result.getT());
                    break;
                case 657:
                case 525:
                    // 657 and 525 are the practice submits sent by
                    // setQuestionsFinalResultAndSwitchToNext. On success, timer restarts stop,
                    // ExitEvent is broadcast, and the result dialog opens with gold divided by
                    // 100, or 0 when there is no body.
                    hideLoadingDialog();

                    isSubmitted = true;
                    MouthSubmitResultEntity entity = (MouthSubmitResultEntity) result.getT();
                    // 上报 数学 类型_数量
                    if (currentPageAllData != null) {
                        StatisticsUtil.trackSubmit(MathRuleUtil.getRuleName(currentPageAllData.rule_type));
                    }

                    EventBus.getDefault().post(new ExitEvent());
                    // 口算练习完成时上报任务
                    submitSpokenTaskIfNeeded();
                    showResultDialog(entity != null ? entity.gold / 100 : 0, nutCount, change_rate, carry_catalog_bean.isCanGetPinecone);
                    break;
                case 27:
                    hideLoadingDialog();
                    // Appends to each share URL the user name (URL-encoded as UTF-8), the avatar
                    // and the topic status; any exception while building is printed, and no dialog
                    // opens.
                    final List<SocializeShareEntity> shareList = (List<SocializeShareEntity>) result.getT();
                    try {
                        if (shareList != null && shareList.size() > 0) {
                            UserEntity userEntity = OwnApplicationLike.getUserInfo();
                            for (SocializeShareEntity shareEntity : shareList) {
                                String share_url = shareEntity.share_url;
                                String real_name = URLEncoder.encode(userEntity.real_name, "utf-8");
                                share_url = ShareUrlUtil.buildUrl(share_url, SubjectEnum.ENGLISH.getSubjectId()) + "&real_name=" + real_name + "&avatar_url=" + Uri.encode(userEntity.avatar_url) + "&topic_status=" + (topicStatusCode == 45 ? "0" : "1");
                                shareEntity.share_url = share_url;
                            }

                            ShareUtil.prepareShareList(shareList);

                            final String ruleName = MathRuleUtil.getRuleName(currentPageAllData.rule_type);
                            // A single share option opens the common dialog, which shares that
                            // entry directly; several options go to the helper's list dialog.
                            if (shareList.size() == 1) {
                                CommonShareDialog.newInstance(new CommonShareDialog.ShareDialogListener() {
                                    @Override
                                    public void onShare(SHARE_MEDIA m) {
                                        SocializeShareEntity shareEntity = shareList.get(0);
                                        ShareHelper.share(shareEntity, m, BaseMathPracticePKNewActivity.this,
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
                default:
                    break;
            }
        } else {
            hideLoadingDialog();
            toast(result.getMsg());
        }
    }

    // 公用方法 开始

    /**
     * 播放交换岁寒果
     */
    public void playExchangeSuccessSound() {
        // Every play method uses full left and right volume, priority 0, no loop and normal rate,
        // and does nothing once the pool is released.
        if (soundPool != null) {
            soundPool.play(soundIds.get(EXCHANGE_SUCCESS_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放果实掉落音效
     */
    public void playFallNutSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(FALL_NUT_SOUND_KEY), 1, 1, 0, 0, 1);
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
     * 播放结果框声音
     */
    public void playResultDialogSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(RESULT_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放答对声音
     */
    public void playRightSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(RIGHT_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放大树晃动声音
     */
    public void playTreeShakeSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(TREE_SHAKE_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    /**
     * 播放答错声音
     */
    public void playWrongSound() {
        if (soundPool != null) {
            soundPool.play(soundIds.get(WRONG_SOUND_KEY), 1, 1, 0, 0, 1);
        }
    }

    // 公共方法 结束

    /**
     * 设置当前题目的最终结和状态，并进入下一题
     *
     * @param correctStatus 是否已答对
     */
    public void setQuestionsFinalResultAndSwitchToNext(boolean correctStatus) {
        // A correct answer drops a nut, which also updates the progress; a wrong answer only
        // updates the progress.
        if (correctStatus) {
            fallDownNut();
            playRightSound();
        } else {
            freshQuesLamp(false);
        }

        if (currentPageAllQuestions == null) {
            return;
        }
        if (!currentPageAllQuestions.isEmpty()) {
            for (MouthCalculateDetailEntity.QuestionsBean que : currentPageAllQuestions) {
                // Every question with the current id is updated. error_state stays 1 once a
                // question has been answered wrong, so a later correct answer keeps that mark.
                if (currentQues.id == que.id) {
                    if (correctStatus) {
                        que.status = 1;
                        if (que.error_state != 1) {
                            que.error_state = 0;
                        }
                    } else {
                        que.status = 0;
                        que.error_state = 1;
                    }
                }
            }
            // The correct counter is recounted from all statuses instead of being incremented.
            tv_rightCount.setText(getCorrectCount() + "题");
        }
        // currentQuesIndex equals the list size only on the last question, which triggers the
        // submit instead of a switch.
        if (currentQuesIndex == currentPageAllQuestions.size()) {
            showLoadingDialog();
            if (timer != null) {
                timer.cancel();
            }
            // A positive homework_id submits as homework with request 672; otherwise the practice
            // record goes to 525 or 657, depending on isMathSync.
            if (carry_catalog_bean != null && carry_catalog_bean.homework_id > 0) {
                MouthHomeworkSubmitEntity param = new MouthHomeworkSubmitEntity();
                homeworkTimer.pause();
                param.spend_time = homeworkTimer.getSpendTime();
                param.catalog_id = carry_catalog_bean.catalog_id;
                param.homework_id = carry_catalog_bean.homework_id;
                param.homework_item_type = carry_catalog_bean.homework_item_type;
                param.subject_id = SubjectEnum.MATH.getSubjectId();
                // The percent is computed in integers and then multiplied by 100 for the score,
                // e.g. 7 of 9 correct gives 77 and a score of 7700.
                int right_percent = getCorrectCount() * 100 / currentPageAllQuestions.size();
                param.total_score = right_percent * 100;
                param.questions = currentPageAllQuestions;
                execute(RequestFactory.create(672, param), new RequestCallback() {
                    @Override
                    public void onFailure(Request2 request, String errorMessage) {
                        toast(errorMessage);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Request2 request, AbsResult result) {
                        hideLoadingDialog();
                        // Homework success posts a HomeworkDoneEvent with type 1, the percent and
                        // the spend time; no result dialog opens here.
                        isSubmitted = true;
                        HomeworkSubmitResultEntity resultEntity = (HomeworkSubmitResultEntity) result.getT();
                        HomeworkDoneEvent homeworkDoneEvent = new HomeworkDoneEvent();
                        homeworkDoneEvent.type = 1;
                        homeworkDoneEvent.right_percent = right_percent;
                        homeworkDoneEvent.cose_time = homeworkTimer.getSpendTime();
                        EventBus.getDefault().post(homeworkDoneEvent);
                    }
                });
            } else {
                MouthCalculateSubmitEntity submitEntity = new MouthCalculateSubmitEntity();
                submitEntity.correct_cnt = getCorrectCount();
                // Practice submits send elapsedSeconds, while homework submits send the
                // HomeworkTimer value.
                submitEntity.cost_time = elapsedSeconds;
                submitEntity.record_id = currentPageAllData.record_id;
                submitEntity.subject_id = SubjectEnum.MATH.getSubjectId();
                submitEntity.catalog_id = currentPageAllData.catalog_id;
                submitEntity.catalog_name = currentPageAllData.catalog_name;
                submitEntity.rule_type = currentPageAllData.rule_type;
                submitEntity.questions = currentPageAllQuestions;
                // isMathSync keeps the same pairing as the load: 525 after 524, and 657 after 656.
                if (isMathSync) {
                    execute(RequestFactory.create(525, submitEntity), this);
                } else {
                    execute(RequestFactory.create(657, submitEntity), BaseMathPracticePKNewActivity.this);
                }
            }
        } else {
            // 切换题目
            switchToNextQues();
        }
    }

    /**
     * 切换下一题
     */
    public abstract void switchToNextQues();

    /**
     * 显示结果弹窗
     */
    public void showResultDialog(int gold, int nutCount, int change_rate, boolean isCanGetPinecone) {
        // 上报 数学 完成量 类型id 小节id
        StatisticsUtil.trackResult(String.valueOf(currentPageAllData.rule_type), String.valueOf(currentPageAllData.catalog_id));

        MathPracticeResultDialog.newInstance(new MathPracticeResultDialog.ResultDialogListener() {
            @Override
            public void onExit() {
                playKeySound();
                finish();
            }

            @Override
            public void onShare() {
                playKeySound();
                // Any wrong answer changes the share status to 46 before request 27 is sent;
                // nothing sets it back to 45.
                if (currentPageAllQuestions != null && getCorrectCount() < currentPageAllQuestions.size()) {
                    topicStatusCode = 46;
                }
                executeLoadingCanStop(RequestFactory.create(27, topicStatusCode), BaseMathPracticePKNewActivity.this);
            }
        }, gold, nutCount, change_rate, isCanGetPinecone, currentPageAllData, getCorrectCount(), tvTime.getText().toString(), isMathSync).show(this);
        // The result sound plays right after the dialog is shown.
        playResultDialogSound();
    }


    /**
     * Copied from the section bean in initComponentValue; it picks both the load request type and
     * the submit request type.
     */
    private boolean isMathSync = false;

    /**
     * 树叶下落动画
     */
    public void startFallLeafAnim() {
        // 初始树叶第一个位置
        ivFallLeaf.setTranslationX(random.nextInt(fallNutTransXRange - DisplayUtil.dip2px(this, 6)));
        // The leaf starts at a random X within the nut range less 6 dp, fully opaque, then falls
        // the same base distance as a nut while fading out over one second.
        ivFallLeaf.setTranslationY(0);
        ivFallLeaf.setAlpha(1.0f);
        ViewCompat.animate(ivFallLeaf).translationY(keyboardY - (fallNutInitY + fallNutHeight)).alpha(0).setDuration(1000).start();
    }

    /**
     * 播放大树摇晃动画
     */
    public void startTreeShakeAnim() {
        // Plays the shake with its sound; treeShakeAnimator must already exist from
        // initComponentValue.
        treeShakeAnimator.start();
        playTreeShakeSound();
    }

    /**
     * 答案区域晃动动画
     *
     * @param view
     */
    public void startWrongAnim(final TextView view) {
        // The text is cleared after 500 ms, when the shake ends, so the wrong answer stays visible
        // while it shakes.
        view.startAnimation(answerShakeAnimation);
        shakeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setText("");
            }
        }, 500);
    }

    /**
     * 启动提醒动画
     */
    public void startNoticeAnim() {
    }

    /**
     * 停止提示动画
     */
    public void stopNoticeAnim() {
        // Cancels each notice animator that exists and is running; startNoticeAnim does nothing
        // here.
        if (noticeAnimatorB != null && noticeAnimatorB.isRunning()) {
            noticeAnimatorB.cancel();
        }
        if (noticeAnimatorA != null && noticeAnimatorA.isRunning()) {
            noticeAnimatorA.cancel();
        }
    }
}
