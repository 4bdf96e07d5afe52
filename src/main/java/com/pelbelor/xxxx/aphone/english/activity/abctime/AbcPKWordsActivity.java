/*
 * Runs a timed word-picture match between the signed-in player, whose picks go on the right card,
 * and a replay of an opponent's earlier answers on the left card. Startup is a chain of callbacks:
 * the countdown sound loads, then the countdown and robot Lottie animations run, then showNextQuiz
 * deals the first question. In each round the player clicks or the opponent's replay fires, the
 * card reports correctness, setRobotFace starts robotMoveAnim, and that animation scores the round
 * and either advances currentIndex or calls submitFinalResult. Results are posted with request
 * type 406, saved with 407 outside homework mode, or submitted as homework with 413; onSuccess and
 * onFailure take the next step for each type.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.CacheManager;
import com.pelbelor.xxxx.aphone.dialog.AbcSimpleDialog;
import com.pelbelor.xxxx.aphone.dialog.SuccessDialog;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcHomeworkResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.WordResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEvent;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEventEntity;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCPkWordCard;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;
import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;
import com.pelbelor.xxxx.aphone.util.abctime.AnswerTimer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkTimer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;

import event.ResourceReloadEvent;
import event.RefreshEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.request.RequestFactory;

/**
 * ABC随堂练 背单词PK逻辑
 */
public class AbcPKWordsActivity extends BaseActivity implements RequestCallback{

    /**
     * Intent extra keys; start writes all three and initComponentEvent reads them back, so each
     * pair must stay in step.
     */
    private final static String KEY_PK_RESULT = "wordpkresultentity";
    private final static String KEY_BOOK_ENTITY = "ABCTimeBookEntity";
    public static final String KEY_PICTURE_BOOK_TYPE = "BOOK_TYPE";

    @ViewInject(R.id.iv_right_hand)
    ImageView rightHandIcon;

    /**
     * Book type passed to every request built by RequestFactory; it is read from the intent with 1
     * as the fallback.
     */
    private int bookType = 1;

    @ViewInject(R.id.title_bar)
    ABCTimeTitleBar titleBar;       // title bar

    @ViewInject(R.id.tv_word)
    ABCTimeTextView wordView;       // 当前单词


    private ABCTimeBookEntity bookEntity;

    /**
     * Zero-based index of the current question, used at once into bookEntity.topic_quiz,
     * userAnswers and pkResult.quiz_answer, so those lists are expected to line up by position.
     */
    private int currentIndex;//当前是第几题


    @ViewInject(R.id.ll_pk_over_homework)
    LinearLayout homeworkLayout;


    /**
     * Set by submitResult when the player quits early; onSuccess and onFailure then skip the
     * win/lose effect and close the screen once the record request answers.
     */
    private boolean isSubmitting = false;      //用于标识是否正在提交结果
    @ViewInject(R.id.pk_word_ok)
    ABCTimeTextView pkWordOk;
    @ViewInject(R.id.pk_word_again)
    ABCTimeTextView pkWordAgain;


    @ViewInject(R.id.submit_pk_word)
    ABCTimeTextView submitPkWord;


    /**
     * 计时器
     */
    @ViewInject(R.id.tv_countdown)
    ABCTimeTextView countdownView;

    /**
     * Rebuilt for every question in cardEnterAnim's end callback; it is cancelled when either card
     * is picked and in onDestroy.
     */
    private RoundCountdownTimer countDownTimer;
    /**
     * Per-question clock: started when the cards finish entering and reset when a card is picked
     * or time runs out; its elapsed value becomes the player's use_time.
     */
    private AnswerTimer answerTimer = new AnswerTimer();

    @ViewInject(R.id.tv_score_blue)
    ABCTimeTextView scoreBlueView;   //自己得分

    @ViewInject(R.id.tv_score_red)
    ABCTimeTextView scoreRedView;   //对手得分

    /**
     * 题号显示
     * */
    @ViewInject(R.id.tv_number)
    ABCTimeTextView topicNumberView;


    /**
     * Per-question countdown shown in countdownView; when it ends with no pick made,
     * onCountdownFinish records the question as unanswered.
     */
    class RoundCountdownTimer extends CountDownTimer {

        public RoundCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // The view is made visible as soon as a timer is built, before start() is called, so
            // the number shows from the first tick.
            countdownView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // onTick and onFinish can still arrive after the injected views are gone, so both
            // return early when countdownView is null.
            if(countdownView == null) {
                return;
            }

            // Shows whole seconds left, rounded down: 19 999 ms left shows 19, and 999 ms left
            // shows 0.
            countdownView.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {

            if(countdownView == null) {
                return;
            }

            // Hidden here, and also in robotMoveAnim's start callback when another question
            // follows, so the number does not linger between rounds.
            countdownView.setVisibility(View.GONE);
            onCountdownFinish();
        }
    }

    @ViewInject(R.id.pk_word_score_win)
    ABCTimeTextView pkWordScoreWin;

    @ViewInject(R.id.pk_word_score_lose)
    ABCTimeTextView pkWordScoreLose;

    /**
     * Writes the 1-based progress as "current/total" into topicNumberView; it is called once at
     * startup and again after each currentIndex++.
     */
    private void updateProgress() {

        String progress = (currentIndex + 1) + "/" + bookEntity.topic_quiz.size();   //显示例如1/5

        SpannableString spannableString  = new SpannableString(progress);
        // The span enlarges only the digits of the current number. For currentIndex 9 and 12
        // questions the text is "10/12", and the span covers characters 0 to 2 ("10") at twice the
        // size.
        spannableString.setSpan(new RelativeSizeSpan(2f),0,(currentIndex + 1 + ""  ).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topicNumberView.setText(spannableString);

    }

    @ViewInject(R.id.animation_win)
    LottieAnimationView winAnim;


    @ViewInject(R.id.animation_countdown)
    LottieAnimationView countdownAnim;


    @ViewInject(R.id.animation_robot)
    LottieAnimationView robotAnim;



    @ViewInject(R.id.animation_finish)
    LottieAnimationView finishAnim;



    /**
     * Session stopwatch: started when the robot intro animation ends, paused and resumed with the
     * activity, and read as spend_time when results are submitted.
     */
    private HomeworkTimer stopWatch = new HomeworkTimer();
    private SubmitEntity submitEntity = new SubmitEntity();
    /**
     * One entry per question, built in initComponentEvent with -1 in answer, time and correctness;
     * the round callbacks fill them in and the whole list is sent as user_answer.
     */
    private ArrayList<WordResultEntity> userAnswers = new ArrayList<>();
    private SoundPool countdownPool;
    private SoundPool rightPool;
    private SoundPool wrongPool;

    private int rightSoundId;                   // 答对音效资源ID
    private int wrongSoundId;                   // 答错音效资源ID
    private int loseSoundId;                   // PK失败音效资源ID

    /**
     * resumeTime marks the last onResume, and totalDuration adds each resumed-to-paused span; the
     * sum is reported in onDestroy.
     */
    private long resumeTime;
    private long totalDuration;

    /**
     * True when the current round's point goes to the player. The right card sets it from its own
     * state, and the left card sets it to the opposite of the opponent's state, so an opponent
     * miss scores for the player.
     */
    private boolean isAnswerCorrect;//回答对还是错


    //卡片动画退场
    private TranslateAnimation cardExitAnim;

    @ViewInject(R.id.left_card)
    ABCPkWordCard leftCard;
    @ViewInject(R.id.right_card)
    ABCPkWordCard rightCard;
    @ViewInject(R.id.rl_robot_right_hand)
    RelativeLayout robotRightHand;
    @ViewInject(R.id.rl_robot_left_hand)
    RelativeLayout robotLeftHand;

    @ViewInject(R.id.iv_left_hand)
    ImageView leftHandIcon;

    /**
     * Player's score (blue) and opponent's score (red); exactly one of them grows by 1 per scored
     * round in robotMoveAnim's start callback.
     */
    private int winCount;

    private int loseCount;


    //人物进场
    private TranslateAnimation robotHandEnterAnim;
    private TranslateAnimation cardEnterAnim;
    private TranslateAnimation handExitAnim;
    private TranslateAnimation handEnterAnim;
    private AnimationSet robotMoveAnim;
    private SubmitPKResultEntity pkResult;
    /**
     * New handler for each question that carries the opponent's delayed replay; clearing its
     * callbacks cancels the replay when the player answers first or time runs out.
     */
    private Handler handler;
    private int countdownSoundId;
    private SoundPool losePool;
    private SoundPool winPool;

    private int winSoundId;

    private SuccessDialog successDialog;        // 提交成功后的对话框
    private AbcSimpleDialog goOutDialog;        // 点击返回按钮后, 再次确认是否放弃提交的对话框
    private AbcSimpleDialog submitDialog;       // 点击提交按钮后, 确定是否提交的对话框

    @ViewInject(R.id.iv_robot_read)
    ImageView robotReadIcon;

    @ViewInject(R.id.iv_robot_face)
    ImageView robotFaceView;

    @ViewInject(R.id.iv_head_abc_other_ex)
    SimpleDraweeView otherAvatar;

    @ViewInject(R.id.iv_head_abc_me_ex)
    SimpleDraweeView myAvatar;


    /**
     * 避免重复提交或尚未提交就退出
     */
    private boolean isRecordSaved;    // 是否已保存到好友对战记录列表中
    /**
     * Built fresh in submitHomework from submitEntity and bookEntity, so it holds values only
     * after submitFinalResult has filled those.
     */
    private AbcHomeworkResultEntity homeworkResult;     // 记录如何提交一份随堂的通用数据


    /**
     * Injection must come before initComponentEvent and initComponentValue, which use the
     * annotated views; initComponentEvent also calls loadSounds, which starts the intro chain once
     * the countdown sound loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_abc_pk_word);
        ViewUtils.inject(this);
        initComponentEvent();
        initComponentValue();
    }


    /**
     * Quit path from the leave dialog: it posts a forfeit with own score 0, opponent score 10000
     * and if_win 0, using the answers recorded so far, and flags isSubmitting so the 406 and 407
     * callbacks close the screen and show no result effect.
     */
    private void submitResult() {
        isSubmitting = true;    // 标识正在提交 PK 结果

        showLoadingDialog();

        submitEntity.book_id = bookEntity.id;
        submitEntity.if_win = 0;
        submitEntity.score = 0;
        submitEntity.be_pk_score = 1 * 10000;


        // 停止计时, 得到结束时间

        stopWatch.pause();
        submitEntity.spend_time = stopWatch.getSpendTime();
        submitEntity.pk_record_id = pkResult.record_id;
        submitEntity.user_answer = userAnswers;

        // Response handling for type 406 is shared with submitFinalResult; isSubmitting is what
        // tells the two paths apart in onSuccess and onFailure.
        execute(RequestFactory.create(406, submitEntity, bookType), this);
    }

    /**
     * 获取答案的位置
     * @return  未找到时返回 -1
     */
    private int findCorrectArrowIndex() {
        // Scans the current question's arrows for the first one with is_answer == 1. For arrows
        // [0, 0, 1, 1] it returns 2, and it returns -1 when no arrow is marked.
        int index = -1;
        for (int i = 0; i < bookEntity.topic_quiz.get(currentIndex).arrows.size(); i++) {

            if (bookEntity.topic_quiz.get(currentIndex).arrows.get(i).is_answer == 1) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Loads the view animations and wires the callbacks that drive the game: countdownAnim leads
     * to robotAnim, which leads to showNextQuiz; cardEnterAnim leads to handEnterAnim; a card
     * callback leads to setRobotFace and then robotMoveAnim, which scores and advances. It must
     * run after ViewUtils.inject, since it sets listeners on injected views.
     */
    private void initAnimations() {

        cardEnterAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_move_in_abc);
        cardExitAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_move_out_abc);

        robotHandEnterAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_move_in_robot_start);

        //人物手部动效
        handExitAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_move_out_abc);

        handEnterAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.bottom_move_in_abc);

        robotMoveAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.move_up_robot);

        //开始动画
        robotAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Play time is counted from here, after the intro animations, and the first
                // question is shown only now; currentIndex is still 0 at this point.
                stopWatch.start();
                myAvatar.setVisibility(View.VISIBLE);
                otherAvatar.setVisibility(View.VISIBLE);
                showNextQuiz();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        robotHandEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                robotRightHand.setVisibility(View.VISIBLE);
                robotLeftHand.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Started from the countdown sound pool's load callback in loadSounds, so the sound can
        // play as this animation begins.
        countdownAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                countdownPool.play(countdownSoundId, 0.5f, 0.7f, 3, 0, 1);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both robot hands use the same animation object; its end listener makes the hand
                // layouts visible.
                robotAnim.playAnimation();
                robotRightHand.startAnimation(robotHandEnterAnim);
                robotLeftHand.startAnimation(robotHandEnterAnim);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        //得分动效
        robotMoveAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Scoring happens as the robot hand starts to move, not when it ends. It adds one
                // point to the side chosen by isAnswerCorrect, plays the matching sound and writes
                // is_right for the current question.
                if (isAnswerCorrect) {
                    scoreBlueView.setText( winCount + 1 + "");
                    winCount += 1;
                    rightPool.play(rightSoundId, 0.5f, 0.7f, 3, 0, 1);
                    userAnswers.get(currentIndex).is_right = 1;
                } else {
                    scoreRedView.setText( loseCount + 1 + "");
                    loseCount += 1;
                    wrongPool.play(wrongSoundId, 0.5f, 0.7f, 3, 0, 1);
                    userAnswers.get(currentIndex).is_right = 0;
                }
                // When the opponent's replay took the round (isMeSel 0, set in
                // onLeftCardSelected), the stored result is set back to unanswered with -1 in
                // every field, whichever side scored.
                if (userAnswers.get(currentIndex).isMeSel == 0 ) {
                    userAnswers.get(currentIndex).is_right = -1;
                    userAnswers.get(currentIndex).use_time = -1;
                    userAnswers.get(currentIndex).user_answer = -1;
                }
                // Cards slide out only when another question follows; on the last question they
                // stay in place for the result screen.
                if (currentIndex < bookEntity.topic_quiz.size() - 1) {
                    leftCard.startAnimation(cardExitAnim);
                    rightCard.startAnimation(cardExitAnim);
                    countdownView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 700 ms delay lets the score change show before the cards are reset and the
                // next question is dealt, or before the final submit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentIndex < bookEntity.topic_quiz.size() - 1) {
                            resetCards();
                            currentIndex++;

                            updateProgress();

                            showNextQuiz();
                        } else {

                            //最后一道题
                            if (bookEntity.homework_id > 0) {
                                // Homework mode shows the homework block with the submit button
                                // and hides the single OK button; normal mode does the reverse.
                                homeworkLayout.setVisibility(View.VISIBLE);
                                pkWordOk.setVisibility(View.GONE);
                            } else {
                                homeworkLayout.setVisibility(View.GONE);
                                pkWordOk.setVisibility(View.VISIBLE);
                            }
                            leftCard .setImgEnabled(false);
                            rightCard.setImgEnabled(false);

                            // Sends the 406 request; its callback picks the win or lose effect
                            // from winCount and loseCount.
                            submitFinalResult();
                        }
                    }
                }, 700);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        // As the cards enter, the hand icons enter and the cards show their blank backgrounds with
        // images hidden; handEnterAnim's end callback reveals them.
        cardEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftHandIcon.startAnimation(handEnterAnim);
                rightHandIcon.startAnimation(handEnterAnim);

                leftCard.setCardBg (R.drawable.abc_left_card_bg_no);
                rightCard.setCardBg(R.drawable.abc_right_card_bg_no);
                leftCard .setImgVisiable(View.GONE);
                rightCard.setImgVisiable(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rightCard.setImgEnabled(true);
                // Every round needs opponent data at currentIndex, so an empty quiz_answer list
                // ends the screen here before any timer starts.
                if (pkResult == null || pkResult.quiz_answer.size() <= 0) {

                    toast("对手数据有误，请重新匹配");
                    finish();
                    return;
                }
                // Gives 20 seconds per question with a tick each second; the player's card is
                // enabled just before this.
                countDownTimer = new RoundCountdownTimer(20 * 1000, 1000);
                countDownTimer.start();

                answerTimer.start();

                // Created before the replay is posted so that onRightCardSelected and
                // onCountdownFinish can cancel this round's replay through it.
                handler = new Handler();


                // Replay is scheduled only for a positive opponent use_time. Entries with no
                // answer were set to -1 in initComponentEvent, so such a question has no opponent
                // pick and ends by a player pick or the countdown.
                if ((pkResult.quiz_answer.get(currentIndex).use_time != -1) && (pkResult.quiz_answer.get(currentIndex).use_time > 0)) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Maps the opponent's stored answer, which is an arrow id, to its
                            // position in this question's arrow list; position stays -1 when no id
                            // matches and is passed on as is.
                            int position = -1;
                            for (int i = 0; i < bookEntity.topic_quiz.get(currentIndex).arrows.size(); i++) {
                                if (pkResult.quiz_answer.get(currentIndex).user_answer == bookEntity.topic_quiz.get(currentIndex).arrows.get(i).id) {
                                    position = i;
                                    break;
                                }
                            }
                            // The player's card is disabled before the left card is clicked, so
                            // the player cannot also answer once the opponent's pick lands.
                            rightCard.setImgEnabled(false);
                            leftCard.setPerformClick(position);
                        }
                    }, pkResult.quiz_answer.get(currentIndex).use_time);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });




        // After the hands come in, the cards switch to their PK backgrounds and show their images,
        // and then the hands move out.
        handEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leftCard.setCardBg (R.drawable.abc_pk_word_left_bg);
                rightCard.setCardBg(R.drawable.abc_pk_word_right_bg);
                leftCard .setImgVisiable(View.VISIBLE);
                rightCard.setImgVisiable(View.VISIBLE);
                leftHandIcon.startAnimation(handExitAnim);
                rightHandIcon.startAnimation(handExitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // 卡片回调
        leftCard.setCallBack(new ABCPkWordCard.CardCallback() {
            // Left card is the opponent's side; its picks come from the delayed replay in
            // cardEnterAnim.
            @Override
            public void onCardSelected(int position) {

                //电脑
                onLeftCardSelected(position);
            }

            @Override
            public void onCardStateChanged(boolean state) {

                // Inverted on purpose: when the opponent answers correctly the point goes to the
                // opponent, so the player's flag is false.
                isAnswerCorrect = !state;
                setRobotFace();
            }
        });

        rightCard.setCallBack(new ABCPkWordCard.CardCallback() {
            @Override
            public void onCardSelected(int position) {
                //自己

                onRightCardSelected(position);
            }

            @Override
            public void onCardStateChanged(boolean state) {

                // Right card is the player's; a correct pick gives the player the point.
                isAnswerCorrect = state;
                setRobotFace();
            }
        });




    }

    /**
     * Non-cancelable, and dismissing it closes the activity; it is shown after a successful
     * homework submit (type 413).
     */
    private void initSuccessDialog() {
        successDialog = new SuccessDialog();
        successDialog.setMessage("提交成功");

        successDialog.setCancelable(false);

        successDialog.setDismissCallback(new SuccessDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }


    /**
     * Creates its own sound pool and starts the lose animation only once the sound has loaded, so
     * the sound starts with the animation.
     */
    private void showLoseEffect() {

        losePool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        loseSoundId = losePool.load(this, R.raw.youlosemp3, 1);
        losePool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                finishAnim.setVisibility(View.VISIBLE);
                finishAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        losePool.play(loseSoundId, 0.5f, 0.7f, 3, 0, 1);
                        pkWordScoreLose.setVisibility(View.VISIBLE);
                        // Shows the player's own score, winCount, on the lose banner.
                        pkWordScoreLose.setText(winCount + "");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                finishAnim.playAnimation();
            }
        });

    }

    /**
     * Creates separate pools for the countdown, right and wrong sounds. Only the countdown pool's
     * load callback does anything: it starts countdownAnim, which begins the whole intro chain.
     */
    private void loadSounds() {


        countdownPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        countdownSoundId = countdownPool.load(this, R.raw.countdownmp3, 1);
        countdownPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                // Nothing plays until this load finishes, so the game does not start until the
                // countdown sound is ready.
                countdownAnim.playAnimation();
            }
        });


        rightPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSoundId = rightPool.load(this, R.raw.rightmp3, 1);
        rightPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });


        wrongPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSoundId = wrongPool.load(this, R.raw.wrongmp3, 1);
        wrongPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });

    }

    /**
     * Used for both a win and a draw. Like showLoseEffect, it waits for its sound to load before
     * it shows the animation and the player's score.
     */
    private void showWinEffect() {

        winPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        winSoundId = winPool.load(this, R.raw.youwinmp3, 1);
        winPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                winAnim.setVisibility(View.VISIBLE);
                winAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        winPool.play(winSoundId, 0.5f, 0.7f, 3, 0, 1);
                        pkWordScoreWin.setVisibility(View.VISIBLE);
                        pkWordScoreWin.setText(winCount + "");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                winAnim.playAnimation();
            }
        });

    }

    /**
     * Clears both cards and hides the robot face, read icon and word between questions; cards stay
     * disabled until cardEnterAnim ends.
     */
    private void resetCards() {

        leftCard.reset();
        rightCard.reset();

        robotFaceView.setVisibility(View.GONE);
        robotReadIcon.setVisibility(View.GONE);
        wordView.setVisibility(View.GONE);

        disableCards();
    }

    private void disableCards() {
        leftCard .setImgEnabled(false);
        rightCard.setImgEnabled(false);
    }

    /**
     * The opponent's replay has fired: the question is marked as not answered by the player, the
     * timers stop, and the left card reveals the pick and the correct arrow.
     */
    private void onLeftCardSelected(final int position) {

        // isMeSel 0 later makes robotMoveAnim's start callback reset this question's result to -1
        // values.
        userAnswers.get(currentIndex).isMeSel = 0;
        userAnswers.get(currentIndex).use_time = -1;
        userAnswers.get(currentIndex).user_answer = -1;


        disableCards();

        answerTimer.reset();
        countDownTimer.cancel();
        //铅笔打勾
        leftCard.setRightposition(findCorrectArrowIndex());
        // showAnswer receives isAnswerCorrect as it stands at this moment, which is before this
        // card reports its new state.
        leftCard.showAnswer(position, bookEntity.topic_quiz.get(currentIndex).arrows, isAnswerCorrect);
    }

    /**
     * Records the player's pick for the current question, cancels the pending opponent replay and
     * the countdown, and lets the right card reveal the result.
     */
    private void onRightCardSelected(final int position) {

        disableCards();

        userAnswers.get(currentIndex).isMeSel = 1;
        // An elapsed time of 0 or less is stored as 3000 ms, so a recorded player answer always
        // has a positive use_time.
        if (answerTimer.getElapsed() > 0) {
            userAnswers.get(currentIndex).use_time = answerTimer.getElapsed();
        } else {

            userAnswers.get(currentIndex).use_time = 3000;

        }

        // Stores the chosen arrow's id, not its position, matching how the opponent's user_answer
        // is compared in the replay.
        userAnswers.get(currentIndex).user_answer = bookEntity.topic_quiz.get(currentIndex).arrows.get(position).id;

        // Cancels the opponent's replay so the left card cannot also fire for this question.
        handler.removeCallbacksAndMessages(null);

        countDownTimer.cancel();

        rightCard.setRightposition(findCorrectArrowIndex());

        rightCard.showAnswer(position, bookEntity.topic_quiz.get(currentIndex).arrows, isAnswerCorrect);
    }

    /**
     * 倒计时结束仍未作答: 本题记为未答, 进入下一题或显示结果
     */
    private void onCountdownFinish() {

        // Neither side scores on a timeout; the opponent's pending replay is cancelled as well.
        userAnswers.get(currentIndex).use_time = -1;
        userAnswers.get(currentIndex).user_answer = -1;
        userAnswers.get(currentIndex).is_right = -1;

        answerTimer.reset();
        // The handler is created in cardEnterAnim's end callback, just before the timer that calls
        // this method, so it exists by the time this runs.
        handler.removeCallbacksAndMessages(null);

        if (currentIndex < bookEntity.topic_quiz.size() - 1) {
            resetCards();
            currentIndex++;

            updateProgress();

            showNextQuiz();
            return;
        }

        disableCards();

        if (bookEntity.homework_id > 0) {
            homeworkLayout.setVisibility(View.VISIBLE);
            pkWordOk.setVisibility(View.GONE);
        } else {
            homeworkLayout.setVisibility(View.GONE);
            pkWordOk.setVisibility(View.VISIBLE);
        }

        // The result effect is shown by the server callbacks for this submission.
        submitFinalResult();
    }



    /**
     * Back in normal mode with no saved record asks through goOutDialog, whose confirm sends the
     * forfeit; once a record is saved, or in homework mode, back simply closes.
     */
    private void initTitleBar() {

        titleBar.setBook(bookEntity);

        titleBar.setOnBackClickListener(new ABCTimeTitleBar.BackClickListener() {
            @Override
            public void onBackClick(View view) {


                // 普通模式下, 如有未保存记录则提示是否退出
                // 作业模式下, 直接退出
                if (bookEntity.homework_id == 0) {
                    // isRecordSaved turns true only after the 407 save request answers, whether it
                    // succeeds or fails.
                    if (!isRecordSaved) {
                        if (goOutDialog != null) {
                            goOutDialog.show(AbcPKWordsActivity.this);
                        }

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }


            }
        });
    }

    /**
     * 下一题
     */
    private void showNextQuiz() {

        // Re-stamps quiz_id for the current question, fills both cards with the same arrow images,
        // shows the word and read icon, and plays the word audio.
        userAnswers.get(currentIndex).quiz_id = bookEntity.topic_quiz.get(currentIndex).id;
        //设置图片
        leftCard.setImgURI(bookEntity.topic_quiz.get(currentIndex).arrows);
        rightCard.setImgURI(bookEntity.topic_quiz.get(currentIndex).arrows);
        wordView.setVisibility(View.VISIBLE);
        wordView.setText(bookEntity.topic_quiz.get(currentIndex).title);
        robotReadIcon.setVisibility(View.VISIBLE);

        // Word audio plays as the question appears; the read icon replays it through onClick.
        AudioPlayer.getInstance().play(bookEntity.topic_quiz.get(currentIndex).audio_path, new ZHLMediaPlayer.FinishCallback() {
            @Override
            public void finishCallback() {

            }
        }, 0);

        // The cardEnterAnim end callback starts this round's timers and the opponent's replay.
        leftCard.startAnimation(cardEnterAnim);
        rightCard.startAnimation(cardEnterAnim);
    }

    /**
     * Entry point; both entities travel as serializable extras and are read back in
     * initComponentEvent.
     */
    public static void start(Context context, SubmitPKResultEntity pkResult, ABCTimeBookEntity bookEntity, int bookType) {
        Intent intent = new Intent(context, AbcPKWordsActivity.class);
        intent.putExtra(KEY_BOOK_ENTITY, bookEntity);
        intent.putExtra(KEY_PK_RESULT, pkResult);
        intent.putExtra(KEY_PICTURE_BOOK_TYPE, bookType);
        context.startActivity(intent);
    }


    /**
     * Resumes audio and the session stopwatch, and starts a new span for totalDuration.
     */
    @Override
    protected void onResume() {

        super.onResume();

        AudioPlayer.getInstance().resume();

        stopWatch.resume();
        // Set on every resume, including the first one after onCreate, so the first pause measures
        // from here.
        resumeTime = System.currentTimeMillis();

    }

    @Override
    public void onPause() {

        super.onPause();

        AudioPlayer.getInstance().pause();
        countdownPool .release();
        stopWatch.pause();
        // Adds the foreground time since the last resume; the total goes into the WORD_DURATION
        // report.
        totalDuration += (System.currentTimeMillis() - resumeTime);

    }

    /**
     * Releases every sound pool, timer and handler that was created, then reports the time spent
     * on screen; the pools and handler created lazily are null-checked first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        AudioPlayer.getInstance().release();

        if (countdownPool != null) {
            countdownPool.release();
        }


        if (rightPool != null) {
            rightPool.release();
        }

        if (wrongPool != null) {
            wrongPool.release();
        }

        if (winPool != null) {
            winPool.release();
        }

        if (losePool != null) {
            losePool.release();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        titleBar.release();
        stopWatch.release();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Second value is "0" in homework mode and "1" otherwise, the same rule used in the submit
        // reports.
        AbcStatistics.report(new OssEventEntity(OssEvent.WORD_DURATION,
                bookEntity.homework_id > 0 ? "0" : "1",
                bookEntity.id + "",
                bookEntity.book_name,
                String.valueOf(totalDuration),
                null,
                bookEntity.id + "",
                bookEntity.cat_name,
                bookEntity.scene
                ));
    }

    /**
     * Reads the extras and prepares state before any view work: one blank answer per question,
     * opponent entries cleaned up, progress shown, title bar, sounds, dialogs and click listeners
     * set.
     */
    @Override
    public void initComponentEvent() {
        pkResult = (SubmitPKResultEntity) getIntent().getSerializableExtra(KEY_PK_RESULT);
        bookEntity = (ABCTimeBookEntity) getIntent().getSerializableExtra(KEY_BOOK_ENTITY);
        bookType = getIntent().getIntExtra(KEY_PICTURE_BOOK_TYPE,1);


        // Pre-filling every question with -1 values means a question that is never answered is
        // still sent as unanswered.
        for (int i = 0; i< bookEntity.topic_quiz.size();i++) {
            WordResultEntity wordResultEntity1 = new WordResultEntity();
            wordResultEntity1.quiz_id =  bookEntity.topic_quiz.get(i).id;
            wordResultEntity1.user_answer = -1;
            wordResultEntity1.use_time = -1;
            wordResultEntity1.is_right = -1;
            userAnswers.add(wordResultEntity1);
        }

        // An opponent answer of 0 or less is treated as unanswered; setting use_time to -1 stops
        // cardEnterAnim from scheduling a replay for it.
        for (int i = 0; i< pkResult.quiz_answer.size(); i++) {
            if ( pkResult.quiz_answer.get(i).user_answer <= 0) {
                pkResult.quiz_answer.get(i).use_time = -1;
                pkResult.quiz_answer.get(i).is_right = -1;
            }
        }


        updateProgress();

        initTitleBar();

        loadSounds();
        initGoOutDialog();
        initSuccessDialog();





        otherAvatar.setImageURI(pkResult.be_pk_user_avatar);
        myAvatar.setImageURI(OwnApplicationLike.getUserInfo().avatar_url);

        // This activity is the click listener for all five views; onClick handles the read, OK,
        // again and submit buttons by id.
        topicNumberView.setOnClickListener(this);
        robotReadIcon.setOnClickListener(this);
        pkWordOk.setOnClickListener(this);
        pkWordAgain.setOnClickListener(this);
        submitPkWord.setOnClickListener(this);
    }

    /**
     * resetCards leaves both cards disabled; initAnimations then attaches the callbacks the intro
     * chain needs.
     */
    @Override
    public void initComponentValue() {

        resetCards();
        initAnimations();


    }

    /**
     * 点击退出的提示对话框
     */
    public void initGoOutDialog() {
        // Built once at startup and shown from the back button in normal mode; which == 1 is the
        // confirm button and sends the forfeit through submitResult.
        goOutDialog = new AbcSimpleDialog.AbcSimpleDialogBuilder().setContent("啊哦，现在退出就输了哦~").setNegativeText("取消").setPositiveText("确认").setClickListener(new AbcSimpleDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int which) {
                if (which == 1) {
                    submitResult();
                }
            }
        }).build();
    }

    /**
     * Read replays the current word; OK closes; Again opens PkPrepareActivity and closes this
     * screen; Submit asks for confirmation before the homework submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_robot_read:
                //机器人朗读
                AudioPlayer.getInstance().play(bookEntity.topic_quiz.get(currentIndex).audio_path, new ZHLMediaPlayer.FinishCallback() {
                    @Override
                    public void finishCallback() {

                    }
                }, 0);
                break;

            case R.id.pk_word_ok:
                finish();
                break;
            case R.id.pk_word_again:
                // finish() follows the start call, so this screen closes behind the new one.
                PkPrepareActivity.start(this, bookType, bookEntity,1);
                finish();
                break;
            case R.id.submit_pk_word:
                // The confirm dialog is built on the first click and reused after that; confirming
                // (which == 1) calls submitHomework.
                if (submitDialog != null) {
                    submitDialog.show(this);
                } else {
                    submitDialog = new AbcSimpleDialog.AbcSimpleDialogBuilder()
                            .setContent("作业只能提交一次，提交之后无法进行更改？")
                            .setNegativeText("再想想")
                            .setPositiveText("确认提交")
                            .setClickListener(new AbcSimpleDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(int which) {
                                    if (which == 1) {

                                        submitHomework();
                                    }
                                }
                            })
                            .build();
                    submitDialog.show(this);
                }

                break;
        }

    }

    /**
     * 提交随堂作业
     */
    private void submitHomework() {

        /**
         * 作业提交网络请求发送
         */
        showLoadingDialog();
        // Homework submit: it reuses the record id, score and book id set in submitEntity by
        // submitFinalResult, so it depends on that final submit having run first.
        homeworkResult = new AbcHomeworkResultEntity();

        homeworkResult.homework_id = bookEntity.homework_id;
        homeworkResult.homework_item_type = bookEntity.homework_item_type;

        homeworkResult.record_id = submitEntity.pk_record_id;
        homeworkResult.score = submitEntity.score;
        homeworkResult.book_id = submitEntity.book_id;
        // Uses bookEntity.spend_time, which submitFinalResult copies from the stopwatch.
        homeworkResult.spend_time = bookEntity.spend_time;
        homeworkResult.type = 4;


        execute(RequestFactory.create(413, homeworkResult, bookType), this);


        AbcStatistics.report(new OssEventEntity(OssEvent.PK_WORD_SUBMIT,
                bookEntity.homework_id > 0 ? "0" : "1",
                bookEntity.id + "",
                bookEntity.book_name,
                submitEntity.if_win + "",
                null,
                bookEntity.id + ""
                ,bookEntity.cat_name,
                bookEntity.scene));


    }


    /**
     * Handles results by request type. 406 shows the result effect unless the player quit,
     * broadcasts a refresh and, outside homework mode, saves the record with 407. 407 marks the
     * record saved and closes the screen after a quit. 413 shows the success dialog.
     */
    @Override
    public void onSuccess(Request2 request, AbsResult result) {

            hideLoadingDialog();

        if (result.getR()) {

            switch (request.getType()) {


                case 406:

                    // After a quit (isSubmitting) no effect is shown; the screen closes once 407
                    // answers.
                    if (!isSubmitting) {

                        // A draw (winCount == loseCount) also shows the win effect; only a lower
                        // player score shows the lose effect.
                        if (winCount > loseCount) {
                            showWinEffect();
                        } else if (winCount == loseCount) {
                            showWinEffect();
                        } else {
                            showLoseEffect();
                        }


                    }

                    // Sent on every successful 406 response, including the quit path.
                    RefreshEvent refreshEvent = new RefreshEvent();
                    EventBus.getDefault().post(refreshEvent);



                    //执行保存对战记录
                    if (bookEntity.homework_id <= 0) {

                        // Homework sessions do not save a PK record; in that mode the 413 submit
                        // follows the player's confirmation instead.
                        execute(RequestFactory.create(407, pkResult.record_id, bookType), this);
                    }
                    break;
                case 407:

                    // Once this is set, the back button closes without asking.
                    isRecordSaved = true;
                    CacheManager.clearCache();

                    if (isSubmitting) {
                        finish();
                    }
                    break;

                case 413:
                    // Both events are posted before the success dialog opens; dismissing the
                    // dialog closes the activity.
                    EventBus.getDefault().post(new ResourceReloadEvent());
                    EventBus.getDefault().post(new RefreshEvent());

                    // 作业方式提交后, 弹出提交成功提示框, 关闭页面
                    if (successDialog != null) {
                        successDialog.show(this);
                    }
                    break;

            }

        } else {
            // When the server answers with result false, only the message is shown, and no
            // follow-up request or effect runs.
            toast(result.getMsg());
        }

    }

    /**
     * Final submit after the last question: it sets the win flag, spend time and both scores on a
     * 10000 scale, and records the spend time on bookEntity for a later homework submit.
     */
    private void submitFinalResult() {

        showLoadingDialog();

        submitEntity.book_id = bookEntity.id;

        // if_win is 1 for a win, 2 for a draw and 0 for a loss.
        if (winCount > loseCount) {
            submitEntity.if_win = 1;
        } else if (winCount == loseCount ) {
            submitEntity.if_win = 2;
        } else {
            submitEntity.if_win = 0;
        }

        // 停止计时, 得到结束时间
        stopWatch.pause();

        // The stopwatch is paused just above, so both reads return the same value.
        bookEntity.spend_time = stopWatch.getSpendTime();

        submitEntity.spend_time = stopWatch.getSpendTime();


        // Integer scale of 10000: 3 wins out of 5 questions gives 6000, and 2 out of 3 gives 6666
        // because the division rounds down.
        submitEntity.score = winCount * 10000 / bookEntity.topic_quiz.size();
        submitEntity.be_pk_score = loseCount * 10000 / bookEntity.topic_quiz.size();

        submitEntity.pk_record_id = pkResult.record_id;
        submitEntity.user_answer = userAnswers;

        execute(RequestFactory.create(406, submitEntity, bookType), this);


        AbcStatistics.report(new OssEventEntity(OssEvent.PK_WORD_SUBMIT,
                bookEntity.homework_id > 0 ? "0" : "1",
                bookEntity.id + "",
                bookEntity.book_name,
                submitEntity.if_win + "",
                null,
                bookEntity.id + ""
        ,bookEntity.cat_name,
                bookEntity.scene));

    }


    /**
     * A failed 406 still moves the game on: the record is saved outside homework mode and the
     * result effect is shown. A failed 407 is treated as saved. A failed 413 only hides the
     * loading dialog and shows the toast.
     */
    @Override
    public void onFailure(Request2 request, String message) {

        hideLoadingDialog();
        switch (request.getType()) {

            case 406:

                // Same follow-up as a successful 406, so a quit still reaches 407 and closes the
                // screen even when the result post fails.
                if (bookEntity.homework_id <= 0) {
                    execute(RequestFactory.create(407, pkResult.record_id, bookType), this);
                }
                if (!isSubmitting) {
                    if (winCount > loseCount) {
                        showWinEffect();
                    } else if (winCount == loseCount) {
                        showWinEffect();
                    } else {
                        showLoseEffect();
                    }



                }

                break;
            case 407:

                isRecordSaved = true;
                CacheManager.clearCache();

                if (isSubmitting) {
                    finish();
                }
                break;
        }
        // Shown after every failure, whatever the request type.
        toast(message);
    }

    /**
     * Called from both card callbacks once isAnswerCorrect is set: it swaps the word for the
     * robot's face and starts robotMoveAnim on the right hand for a player point or the left hand
     * otherwise, and that animation's callbacks do the scoring.
     */
    public void setRobotFace() {
        robotFaceView.setVisibility(View.VISIBLE);
        robotReadIcon.setVisibility(View.GONE);
        wordView.setVisibility(View.GONE);

        // The face and the hand must follow the same flag that robotMoveAnim's start callback
        // reads to pick which score to raise.
        if (isAnswerCorrect) {
            robotFaceView.setImageResource(R.drawable.abc_robot_smile);
            robotRightHand.startAnimation(robotMoveAnim);
        } else {
            robotFaceView.setImageResource(R.drawable.abc_robot_cry);
            robotLeftHand.startAnimation(robotMoveAnim);
        }

    }
}
