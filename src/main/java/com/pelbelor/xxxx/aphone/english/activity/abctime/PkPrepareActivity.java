/*
 * Runs the pre-match screen of a word or sentence PK for one book. The player picks a mode, an
 * animated circular search sends a delayed match request, and a found opponent is shown with sound
 * and slide-in animations before the start button opens the matching PK activity. The book entity,
 * mode and book type come from intent extras read in initComponentEvent, which must run after view
 * injection in onCreate. The againSelect field ties the steps together: it chooses request 403 for
 * words or 402 for sentences, which result field is filled, and which activity the start button
 * opens. For homework books, requests 411 and 412 fetch earlier results to label each mode, and
 * tapping a played mode opens its report instead of searching.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.AbcSimpleDialog;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.SearchPathView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.Random;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class PkPrepareActivity extends BaseActivity implements RequestCallback {

    /**
     * Extra holding the int book type; read with default 1 and forwarded to the match and score
     * requests and to both PK activities.
     */
    private static final String BOOK_TYPE_EXTRA = "BOOK_TYPE";
    private static final String BOOK_ENTITY_EXTRA = "ABCTimeBookEntity";
    /**
     * Values used are 1 for words and 2 for sentences; when the extra is absent the activity reads
     * -1 and waits for the player to pick.
     */
    private static final String AGAIN_SELECT_EXTRA = "again_select";//再次匹配的选项（单词/句子判断）

    @ViewInject(R.id.iv_back)
    ImageView backButton;

    @ViewInject(R.id.my_search)
    SearchPathView searchView;

    @ViewInject(R.id.ll_pk_sel)
    LinearLayout selLayout;

    @ViewInject(R.id.ll_pk_word)
    LinearLayout wordLayout;
    @ViewInject(R.id.ll_pk_sentence)
    LinearLayout sentenceLayout;

    @ViewInject(R.id.tv_pk_words_score)
    ABCTimeTextView wordsScoreText;

    @ViewInject(R.id.tv_pk_sentence_score)
    ABCTimeTextView sentenceScoreText;


    @ViewInject(R.id.rl_pk_search)
    RelativeLayout searchLayout;

    @ViewInject(R.id.iv_words_sel)
    ImageView wordsSelImage;

    @ViewInject(R.id.iv_sentence_sel)
    ImageView sentenceSelImage;

    @ViewInject(R.id.space_pk_sel)
    Space selSpace;

    @ViewInject(R.id.rl_pk_match)
    RelativeLayout matchLayout;

    @ViewInject(R.id.tv_pk_start)
    ABCTimeTextView startText;

    @ViewInject(R.id.rl_head_abc_vs_other)
    RelativeLayout otherHeadLayout;
    @ViewInject(R.id.tv_vs_other_name)
    ABCTimeTextView otherNameText;
    @ViewInject(R.id.rl_head_abc_vs_me)
    RelativeLayout meHeadLayout;
    @ViewInject(R.id.tv_vs_me_name)
    ABCTimeTextView meNameText;

    @ViewInject(R.id.iv_head_abc_vs_other)
    SimpleDraweeView otherAvatar;
    @ViewInject(R.id.iv_head_abc_vs_me)
    SimpleDraweeView meAvatar;

    @ViewInject(R.id.iv_vs_abc)
    ImageView vsImage;

    /**
     * Circle the search view moves along; a new one is built on each setupSearchPath call.
     */
    private Path circlePath;
    /**
     * Opponent data from request 402, handed to the sentence PK activity when start is tapped.
     */
    private SubmitPKResultEntity sentenceSubmitResult;
    /**
     * Opponent data from request 403, handed to the words PK activity when start is tapped.
     */
    private SubmitPKResultEntity wordSubmitResult;
    /**
     * Created in onSearchStart to delay the match request; its pending callbacks are removed in
     * onDestroy.
     */
    private Handler handler;
    private ABCTimeBookEntity bookEntity;
    /**
     * Retry dialog built once in initComponentEvent and shown only when a match request fails or
     * returns code -1.
     */
    private AbcSimpleDialog dialog;
    private SearchPathView.SearchPathListener searchPathListener;
    /**
     * Earlier sentence PK result from request 412, passed to the sentence report screen.
     */
    private GetPKResultEntity sentenceResult;
    /**
     * Earlier word PK result from request 411, passed to the words report screen.
     */
    private GetPKResultEntity wordResult;
    /**
     * Current mode: 1 words, 2 sentences, -1 none yet; set from the extra, then overwritten by the
     * mode taps.
     */
    private int againSelect = -1;
    private boolean refreshFlag = false;

    /**
     * Created when an opponent is found and released in onDestroy.
     */
    private SoundPool soundPool;
    private int soundId;

    private TranslateAnimation leftMoveAnim;
    private TranslateAnimation rightMoveAnim;
    private ScaleAnimation scaleAnim;
    private int bookType = 1;

    /**
     * The casts need each animation resource to have the matching root type; must run before
     * showMatching starts these animations.
     */
    private void loadAnimations() {
        leftMoveAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.left_move_in_abc_vs);
        rightMoveAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.right_move_in_abc_vs);
        scaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_anim_abc);
    }

    /**
     * Fills both avatars and names, stops and hides the search, then loads the match sound; the
     * match layout appears only after that sound has loaded.
     */
    private void showOpponent(SubmitPKResultEntity submitPKResultEntity) {
        UserEntity userInfo = OwnApplicationLike.getUserInfo();
        String avatar = userInfo.avatar_url;
        otherAvatar.setImageURI(FrescoUtils.getImageUri(submitPKResultEntity.be_pk_user_avatar));
        meAvatar.setImageURI(avatar);
        otherNameText.setText(submitPKResultEntity.be_pk_user_name);
        meNameText.setText(DisplayUtil.getUserName(userInfo));
        searchAnimator.cancel();
        searchLayout.setVisibility(View.GONE);
        loadMatchSound();
    }

    private void loadMatchSound() {
        // Allows up to 10 streams on the system stream; the load listener calls showMatching, so
        // the match screen waits until the sound is ready.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.matchmp3, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                showMatching();
            }
        });
    }

    /**
     * Left button (id 0) closes the screen; right button (id 1) shows the search again and
     * restarts it with the listener from setupSearchPath, so the same mode and request type are
     * reused.
     */
    private void showNotFoundDialog() {
        dialog = new AbcSimpleDialog.AbcSimpleDialogBuilder().setContent("未匹配到对手，请重试")
                .setLeftButton("直接退出").setRightButton("重试").setOnDialogClickListener(new AbcSimpleDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(int viewId) {
                        if (viewId == 0) {
                            finish();
                        }
                        if (viewId == 1) {
                            searchLayout.setVisibility(View.VISIBLE);
                            searchView.startSearch(searchPathListener);
                        }
                    }
                }).build();
    }

    /**
     * Set by the search view through onAnimatorCreated; canceled when an opponent is found or a
     * match request fails.
     */
    private ValueAnimator searchAnimator;

    /**
     * One scale animation instance runs on both the start text and the VS image; its start
     * callback plays the match sound once (loop 0) at left volume 0.5 and right volume 0.7.
     */
    private void playMatchAnimation() {
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                soundPool.play(soundId, 0.5f, 0.7f, 3, 0, 1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startText.startAnimation(scaleAnim);
        vsImage.startAnimation(scaleAnim);
    }

    /**
     * Only homework books (homework_id > 0) show score labels. A negative max score means the mode
     * has no result yet, so the label reads 待完成 in white; otherwise request 411 for words or 412
     * for sentences fetches the result and onSuccess writes the outcome.
     */
    private void loadScores() {
        if (bookEntity.homework_id > 0) {
            wordsScoreText.setVisibility(View.VISIBLE);
            sentenceScoreText.setVisibility(View.VISIBLE);

            if (bookEntity.word_pk_score_max < 0) {
                wordsScoreText.setTextColor(ContextCompat.getColor(this, R.color.white));
                wordsScoreText.setText("待完成");
            } else {
                execute(RequestFactory.create(411, bookEntity.record_id_word, bookType), this);
            }

            if (bookEntity.sentence_pk_score_max < 0) {
                sentenceScoreText.setTextColor(ContextCompat.getColor(this, R.color.white));
                sentenceScoreText.setText("待完成");
            } else {
                execute(RequestFactory.create(412, bookEntity.record_id_sentence, bookType), this);
            }
        } else {
            wordsScoreText.setVisibility(View.GONE);
            sentenceScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Centers the circle 45 px below the screen middle with a radius of one eighth of the shorter
     * side. For a 1080 x 1920 screen: min is 1080, center is (540, 1005), radius is 1080 / 8 =
     * 135.
     */
    private void setupSearchPath() {
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int radius = Math.min(width, height);
        int cx = width / 2;
        int cy = height / 2 + 45;
        createCirclePath(cx, cy, radius / 8);
        searchView.setPath(circlePath);
        searchPathListener = new SearchPathView.SearchPathListener() {
            @Override
            public void onSearchStart() {

                // 随机延迟 1~3 秒后发起匹配请求
                handler = new Handler();
                // nextInt(3) yields 0 to 2, so a draw of 2 gives (2 + 1) * 1000 = 3000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The mode is read when the delay ends: 1 sends request 403 for words, any
                        // other value sends 402 for sentences.
                        if (againSelect == 1) {
                            execute(RequestFactory.create(403, bookEntity.id, bookType), PkPrepareActivity.this);
                        } else {
                            execute(RequestFactory.create(402, bookEntity.id, bookType), PkPrepareActivity.this);
                        }
                    }
                }, (new Random().nextInt(3) + 1) * 1000);
            }

            @Override
            public void onAnimatorCreated(ValueAnimator animator) {
                searchAnimator = animator;
            }

            @Override
            public void onAnimationEnd() {

            }
        };
    }

    private void createCirclePath(float cx, float cy, float radius) {
        circlePath = new Path();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
    }

    /**
     * Status 0 with a non-empty quiz shows words only, status 1 with a null or empty quiz shows
     * sentences only, and status 1 with a non-empty quiz shows both plus the spacer. Any other
     * combination, such as status 0 with no quiz, leaves the visibility set in the layout.
     */
    private void updateLayoutByOralStatus() {
        if (bookEntity.oral_status == 0 && bookEntity.topic_quiz != null && bookEntity.topic_quiz.size() > 0) {//只显示单词
            wordLayout.setVisibility(View.VISIBLE);
            sentenceLayout.setVisibility(View.GONE);
            selSpace.setVisibility(View.GONE);
        } else if (bookEntity.oral_status == 1 && (bookEntity.topic_quiz == null || (bookEntity.topic_quiz != null && bookEntity.topic_quiz.size() == 0))) {//只显示句子
            wordLayout.setVisibility(View.GONE);
            sentenceLayout.setVisibility(View.VISIBLE);
            selSpace.setVisibility(View.GONE);
        } else if (bookEntity.oral_status == 1 && (bookEntity.topic_quiz != null && bookEntity.topic_quiz.size() > 0)) {//单词句子都需要做
            wordLayout.setVisibility(View.VISIBLE);
            sentenceLayout.setVisibility(View.VISIBLE);
            selSpace.setVisibility(View.VISIBLE);
        }
    }

    private void startHeadAnimations() {
        otherHeadLayout.startAnimation(leftMoveAnim);
        meHeadLayout.startAnimation(rightMoveAnim);
    }

    /**
     * Hides the mode choice and starts a fresh search; the path and listener are rebuilt on every
     * call.
     */
    private void startSearch() {
        selLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        setupSearchPath();
        searchView.startSearch(searchPathListener);
    }

    private void bindBackClick() {
        backButton.setOnClickListener(this);
    }

    /**
     * Reached from the sound pool's load callback, so the sound is loaded before the scale
     * animation's start callback plays it.
     */
    private void showMatching() {
        matchLayout.setVisibility(View.VISIBLE);
        playMatchAnimation();
        startHeadAnimations();
    }

    /**
     * performClick runs the same onClick logic as a tap, so a mode passed in the extra either
     * opens its report or starts searching at once. The retry dialog is built afterwards; it is
     * only shown from request callbacks, and the match request is sent at least one second after
     * the search starts.
     */
    @Override
    public void initComponentEvent() {
        bookEntity = (ABCTimeBookEntity) getIntent().getSerializableExtra(BOOK_ENTITY_EXTRA);
        againSelect = getIntent().getIntExtra(AGAIN_SELECT_EXTRA, -1);
        bookType = getIntent().getIntExtra(BOOK_TYPE_EXTRA, 1);
        wordsSelImage.setOnClickListener(this);
        sentenceSelImage.setOnClickListener(this);
        startText.setOnClickListener(this);
        bindBackClick();
        loadScores();
        loadAnimations();
        if (1 == againSelect) {
            wordsSelImage.performClick();
        } else if (2 == againSelect) {
            sentenceSelImage.performClick();
        }
        showNotFoundDialog();
    }

    @Override
    public void initComponentValue() {
        updateLayoutByOralStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_words_sel:
                // A homework book with a recorded word score opens the report with the fetched
                // wordResult; otherwise this tap sets the words mode and searches.
                if (bookEntity.homework_id > 0 && bookEntity.word_pk_score_max >= 0) {
                    AbcWordsPreviewReportActivity.start(this, bookEntity, wordResult);
                } else {
                    againSelect = 1;
                    startSearch();
                }
                break;
            case R.id.iv_sentence_sel:
                // Same rule as the words tap, using the sentence score and sentenceResult, and
                // mode 2.
                if (bookEntity.homework_id > 0 && bookEntity.sentence_pk_score_max >= 0) {
                    AbcPkSentenceReportActivity.start(this, bookEntity, sentenceResult);
                } else {
                    againSelect = 2;
                    startSearch();
                }
                break;
            case R.id.tv_pk_start:
                // Start does nothing until a mode is set; the mode picks which submit result and
                // PK activity are used, and finishing removes this screen from the back stack.
                if (againSelect == 1) {
                    AbcPKWordsActivity.start(PkPrepareActivity.this, wordSubmitResult, bookEntity, bookType);
                    finish();
                } else if (againSelect == 2) {
                    AbcPKSentencesActivity.start(PkPrepareActivity.this, sentenceSubmitResult, bookEntity, bookType);
                    finish();
                }
                break;
        }
    }

    /**
     * Without type or mode extras the activity falls back to book type 1 and mode -1.
     */
    public static void start(Context context, ABCTimeBookEntity bookEntity) {
        Intent in = new Intent(context, PkPrepareActivity.class);
        in.putExtra(BOOK_ENTITY_EXTRA, bookEntity);
        context.startActivity(in);
    }

    public static void start(Context context, int bookType,ABCTimeBookEntity bookEntity) {
        Intent in = new Intent(context, PkPrepareActivity.class);
        in.putExtra(BOOK_ENTITY_EXTRA, bookEntity);
        in.putExtra(BOOK_TYPE_EXTRA, bookType);
        context.startActivity(in);
    }

    /**
     * An againSelect of 1 or 2 makes the activity choose that mode by itself when it opens.
     */
    public static void start(Context context, int bookType,ABCTimeBookEntity bookEntity, int againSelect) {
        Intent in = new Intent(context, PkPrepareActivity.class);
        in.putExtra(BOOK_ENTITY_EXTRA, bookEntity);
        in.putExtra(AGAIN_SELECT_EXTRA, againSelect);
        in.putExtra(BOOK_TYPE_EXTRA, bookType);
        context.startActivity(in);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before initComponentEvent, which reads and binds them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_prepare);
        ViewUtils.inject(this);
        this.initComponentEvent();
        this.initComponentValue();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed match request of the current handler and frees the sound
        // pool if a match was shown.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != soundPool) {
            soundPool.release();
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoadingDialog();
        toast(msg);
        if (request.getType() == 411 || request.getType() == 412) {
            return;
        }
        if (searchAnimator != null) {
            searchAnimator.cancel();
        }
        searchLayout.setVisibility(View.GONE);
        dialog.show(this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoadingDialog();
        if (result.getR()) {
            switch (request.getType()) {
                case 402:
                    sentenceSubmitResult = (SubmitPKResultEntity) result.getT();
                    showOpponent(sentenceSubmitResult);
                    break;
                case 403:
                    wordSubmitResult = (SubmitPKResultEntity) result.getT();
                    showOpponent(wordSubmitResult);
                    break;
                case 411:
                    wordResult = (GetPKResultEntity) result.getT();
                    if (null != wordResult) {
                        wordsScoreText.setTextColor(ContextCompat.getColor(this, R.color.abc_title_yellow));
                        // if_pk_win 0 shows 失败 and 1 shows 胜利; any other value shows 平局.
                        if (wordResult.if_pk_win == 0) {
                            wordsScoreText.setText("失败");
                        } else if (wordResult.if_pk_win == 1) {
                            wordsScoreText.setText("胜利");
                        } else {
                            wordsScoreText.setText("平局");
                        }
                    }
                    break;
                case 412:
                    sentenceResult = (GetPKResultEntity) result.getT();
                    if (null != sentenceResult) {
                        sentenceScoreText.setTextColor(ContextCompat.getColor(this, R.color.abc_title_yellow));
                        if (sentenceResult.if_pk_win == 0) {
                            sentenceScoreText.setText("失败");
                        } else if (sentenceResult.if_pk_win == 1) {
                            sentenceScoreText.setText("胜利");
                        } else {
                            sentenceScoreText.setText("平局");
                        }
                    }
                    break;
            }
        } else {
            // When a mode is set, a -1 code on a match request stops the search and offers retry
            // through the dialog. Any other failure only shows the server message.
            if (againSelect > 0 && (request.getType() == 402 || request.getType() == 403)) {
                if (result.getCode() == -1) {
                    searchAnimator.cancel();
                    searchLayout.setVisibility(View.GONE);
                    dialog.show(this);
                } else {
                    toast(result.getMsg());
                }
            } else {
                toast(result.getMsg());
            }

        }
    }

}
