/*
 * Runs one practice page of mental-arithmetic questions, including fractions, decimals and
 * comparisons answered with a greater, less or equal key on an on-screen keypad.
 * insteadOfQuesSymbol rewrites each question in currentPageAllQuestions: it substitutes the params
 * into the content, splits the content at the answer slot and normalises the expected answer in
 * params.x, then shows the first question. Keypad clicks append text to whichever answer view
 * tvCurrentFocus points at. checkAnswer compares that text with params.x, counts wrong tries and
 * offers to reveal the answer after the third one. switchToNextQues plays a short slide on the
 * question panel, and the slide's end listener clears the inputs and shows the question at
 * currentQuesIndex, while the input handlers return early as long as either reveal animator
 * (noticeAnimator or noticeGlowAnimator) is running.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexLinkListener;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexTextView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;

import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * description: 分数 口算具体  大小练习
 */
public class MathPracticeMouthDetailActivity extends BaseMathPracticeNewActivity implements LaTexLinkListener {
    /**
     * Moves the question panel 100dp down over 200ms. It is built once in init and replayed on
     * every question change, and its end listener is what actually loads the next question.
     */
    private TranslateAnimation slideInAnimation;
    /**
     * slideHandler delays the slide before the next question, and keyHandler delays the check
     * after a comparison key. onDestroy empties both, so no posted runnable touches the views
     * after the activity is destroyed.
     */
    private Handler slideHandler = new Handler(),keyHandler= new Handler();
    /**
     * Image for the outer tree layer in the non-comparison scene. init switches it to the leafless
     * drawable when the gap between tree and basket is too small, and applyQuestionTheme reapplies
     * whatever value it holds for every question that is not type 4.
     */
    private int topOutImageRes = R.drawable.math_practice_mouth_top_out;
    /**
     * Digit keys, the decimal point, clear, confirm and the three comparison keys all route to
     * onViewClicked. The comparison keys are also disabled and re-enabled there around each
     * delayed check.
     */
    @BindView(R.id.bt_key_1)
    Button btKey1;
    @BindView(R.id.bt_key_bigger)
    Button btKeyBigger;
    @BindView(R.id.rl_keyboard)
    PercentRelativeLayout rlKeyboard;
    @BindView(R.id.bt_key_2)
    Button btKey2;
    @BindView(R.id.bt_key_equals)
    Button btKeyEquals;
    @BindView(R.id.bt_key_3)
    Button btKey3;
    @BindView(R.id.bt_key_smaller)
    Button btKeySmall;
    @BindView(R.id.bt_key_4)
    Button btKey4;
    @BindView(R.id.bt_key_point)
    Button btKeyPoint;
    @BindView(R.id.bt_key_5)
    Button btKey5;
    @BindView(R.id.bt_key_6)
    Button btKey6;
    @BindView(R.id.bt_key_7)
    Button btKey7;
    @BindView(R.id.bt_key_8)
    Button btKey8;
    @BindView(R.id.bt_key_9)
    Button btKey9;
    @BindView(R.id.bt_key_confirm)
    Button btKeyConfirm;
    @BindView(R.id.bt_key_0)
    Button btKey0;
    /**
     * The clear key is a layout rather than a Button, and it empties only the view that
     * tvCurrentFocus currently points at.
     */
    @BindView(R.id.bt_key_clean)
    RelativeLayout btKeyClean;

    /**
     * Single answer field used for whole numbers, decimals and comparison symbols. checkAnswer
     * compares its trimmed text with params.x as a plain string.
     */
    @BindView(R.id.tv_current_answer)
    AppCompatTextView tvCurrentAnswer;


    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.ll_current_question_views)
    LinearLayout llCurrentQuestionViews;
    /**
     * Holds the numerator and denominator fields. It is shown in place of tvCurrentAnswer whenever
     * the expected answer contains "/".
     */
    @BindView(R.id.ll_current_answer_fenshu)
    LinearLayout llCurrentAnswerFenshu;
    @BindView(R.id.ll_current_question_content)
    LinearLayout llCurrentQuestionContent;
    /**
     * Renders the part of the question before the answer slot. Its rendered width comes back
     * through onCallBack with this view's id.
     */
    @BindView(R.id.ltv_current)
    LaTexTextView ltvCurrent;
    /**
     * Renders the part after the answer slot. It is hidden when the split question has no second
     * part.
     */
    @BindView(R.id.ltv_current_after)
    LaTexTextView ltvCurrentAfter;
    /**
     * Numerator (fenzi) and denominator (fenmu) inputs. Their selected state records which one
     * receives keys, and refocusAnswerInput and checkAnswer read that state.
     */
    @BindView(R.id.tv_current_answer_fenzi)
    AppCompatTextView tvCurrentAnswerFenzi;
    @BindView(R.id.tv_current_answer_fenmu)
    AppCompatTextView tvCurrentAnswerFenmu;
    /**
     * Boat container measured in init. Its screen Y becomes keyboardY for type 4 questions.
     */
    @BindView(R.id.rl_boat)
    RelativeLayout rlBoat;
    @BindView(R.id.iv_top_in_tree)
    ImageView ivTopInTree;
    @BindView(R.id.iv_top_out_tree)
    ImageView ivTopOutTree;
    @BindView(R.id.tv_current_after)
    TextView tvCurrentAfter;
    @BindView(R.id.ll_current_question)
    LinearLayout llCurrentQuestion;
    @Override
    public int intLayoutId() {

        return R.layout.activity_math_practice_mouth_detail;
    }

    /**
     * @param context
     * @param bean
     */
    public static void start(Context context, MouthCalculateItemEntity.DetailsBean bean) {
        // Explicit intent to this activity. The bean travels serialized inside a nested Bundle
        // stored under the "bundle" extra, with the key "CARRY_CATALOG_BEAN_KEY_MOUTH", the same
        // layout the other two start overloads use.
        Intent toAty = new Intent(context, MathPracticeMouthDetailActivity.class);
        // A context that is not a BaseActivity, such as an application or service context, cannot
        // start an activity without a task of its own, so the new-task flag is added. A
        // BaseActivity caller starts this screen in its own task.
        if (!(context instanceof BaseActivity)) {
            toAty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", bean);
        toAty.putExtra("bundle", bundle);
        context.startActivity(toAty);
    }

    @Override
    public void init() {
        // From and to X are both 0 and the target Y is 100dp converted to pixels, so the panel
        // moves straight down by that amount.
        slideInAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE,DisplayUtil.dp2px(this,100));        //  向下平移 100dp
        //设置动画时间
        slideInAnimation.setDuration(200);
        // Fill-after keeps the final transformation applied once the 200ms end, so the panel does
        // not jump back before the end listener runs.
        slideInAnimation.setFillAfter(true);
        // The end listener clears the answers and shows the next question, so starting this
        // animation is how a question change happens.
        slideInAnimation.setAnimationListener(animationEndListener);

        // Posted so that it runs after the first layout pass; before layout, getLocationOnScreen
        // would not give the laid-out positions of the tree, basket and boat.
        rlTopTree.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                rlTopTree.getLocationOnScreen(location); // 获取树木的位置,上边框
                // The tree block's bottom is taken as its on-screen top plus a fixed 152dp, not
                // its measured height.
                int bottomTreeY = location[1] + DisplayUtil.dp2px(MathPracticeMouthDetailActivity.this,152);

                location = new int[2];
                rlBasket.getLocationOnScreen(location);

                // basketY is kept for applyQuestionTheme, which copies it into keyboardY for every
                // question that is not type 4.
                basketY = location[1];
                // 如果 箩筐位置 - 树底坐标 <= 173dp 则修改一下位置
                if (basketY - bottomTreeY <= DisplayUtil.dp2px(MathPracticeMouthDetailActivity.this,173)) {
                    // Worked case: if the basket sits 150dp below the tree bottom, the gap is 23dp
                    // short of 173dp, so the tree gets a top margin of -23dp and moves up until
                    // the gap is 173dp. A gap above 173dp leaves the layout alone.
                    int topMargin = basketY - bottomTreeY;
                    topMargin = DisplayUtil.dp2px(MathPracticeMouthDetailActivity.this,173) - topMargin;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopTree.getLayoutParams();
                    layoutParams.topMargin =  -topMargin;
                    rlTopTree.setLayoutParams(layoutParams);
                    // Short layouts use the leafless outer tree image. It is stored in
                    // topOutImageRes so later non-comparison questions keep it.
                    topOutImageRes = R.drawable.math_practice_mouth_top_out_no_leaf;
                    ivTopOutTree.setImageResource(topOutImageRes);
                }

                // The boat's Y is read after any tree shift and becomes keyboardY for type 4
                // questions.
                location = new int[2];
                rlBoat.getLocationOnScreen(location);
                boatY = location[1];
            }
        });
        // Starting font size of the question text, 32sp in pixels. onCallBack lowers it in 12px
        // steps, and showQuestionAt restores it for each question.
        lastCurrentTextSize = DisplayUtil.sp2px(this, 32);
    }

    /**
     * Runs once over every loaded question: it fills placeholders, stores splitContentsArray,
     * writes the normalised answer into params.x, then shows question 0. It returns without
     * showing anything when the list is null or empty.
     */
    @Override
    public void insteadOfQuesSymbol() {
        String questionContent;
        //替换对应符号
        if (currentPageAllQuestions == null || currentPageAllQuestions.isEmpty()) return;
        for (MouthCalculateDetailEntity.QuestionsBean questionsBean : currentPageAllQuestions) {
            questionContent = questionsBean.content;

            // Each placeholder z1 to z5 and u1 to u4 is replaced by the matching param, so all
            // nine must be non-null. replaceAll treats a backslash in the replacement as an
            // escape, so each backslash in a param is doubled first: the regex "\\\\" matches one
            // backslash and the replacement "\\\\\\\\" writes two. The outer replaceAll then turns
            // those two back into one literal backslash, keeping LaTeX commands such as \frac
            // intact.
            questionsBean.content = questionContent.replaceAll("z1", questionsBean.params.z1.contains("\\") ? questionsBean.params.z1.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.z1)
                    .replaceAll("z2", questionsBean.params.z2.contains("\\") ? questionsBean.params.z2.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.z2)
                    .replaceAll("z3", questionsBean.params.z3.contains("\\") ? questionsBean.params.z3.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.z3)
                    .replaceAll("z4", questionsBean.params.z4.contains("\\") ? questionsBean.params.z4.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.z4)
                    .replaceAll("z5", questionsBean.params.z5.contains("\\") ? questionsBean.params.z5.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.z5)
                    .replaceAll("u1", questionsBean.params.u1.contains("\\") ? questionsBean.params.u1.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.u1)
                    .replaceAll("u2", questionsBean.params.u2.contains("\\") ? questionsBean.params.u2.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.u2)
                    .replaceAll("u3", questionsBean.params.u3.contains("\\") ? questionsBean.params.u3.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.u3)
                    .replaceAll("u4", questionsBean.params.u4.contains("\\") ? questionsBean.params.u4.replaceAll("\\\\", "\\\\\\\\") : questionsBean.params.u4);
            // Two-element default. If the approx handling below matches neither case, both parts
            // stay null and setLatexText hides both question views.
            String[] x1x2;
            x1x2 = new String[2];
            // The answer slot is chosen by the first non-empty param among x2, x1 and x, in that
            // order. The chosen param is copied into params.x so that later code reads the
            // expected answer from one field.
            if (!TextUtils.isEmpty(questionsBean.params.x2)) {
                // String.split takes a regex and drops trailing empty parts. "3+4=x2" gives just
                // ["3+4="], so the after-view is hidden, while "x2+4=7" gives ["", "+4=7"], so the
                // before-view is hidden.
                x1x2 = questionsBean.content.split("x2");
                questionsBean.params.x =  questionsBean.params.x2;
            } else if (!TextUtils.isEmpty(questionsBean.params.x1)) {
                x1x2 = questionsBean.content.split("x1");
                questionsBean.params.x =  questionsBean.params.x1;
            } else if (!TextUtils.isEmpty(questionsBean.params.x)) {
                //含有"approx"时，其中的 x 不是答案位置：
                //第一个或最后一个 "x" 属于 "approx" 时，用另一个 "x" 切分题目
                if (questionsBean.content.contains("approx")) {
                    // "approx" is six characters long, so indexOf("approx") + 5 is the position of
                    // its own x. In "3.96 approx x", that x is at 10 and is also the first x.
                    int indexFirst = questionsBean.content.indexOf("x");
                    int indexLast = questionsBean.content.lastIndexOf("x");
                    int approxIndexLast = questionsBean.content.indexOf("approx") + 5;
                    // With the approx x first, the answer is the last x. For "3.96 approx x" the
                    // last x is at 12, so the parts are "3.96 approx " and "".
                    if (indexFirst == approxIndexLast) {
                        String content1 = questionsBean.content.substring(0, indexLast);
                        String content2 = questionsBean.content.substring(indexLast + 1);
                        x1x2[0] = content1;
                        x1x2[1] = content2;
                    }
                    // With the approx x last, the answer is the first x. When the approx x is the
                    // only x, both tests pass and this second assignment wins.
                    if (indexLast == approxIndexLast) {
                        x1x2[0] = questionsBean.content.substring(0, indexFirst);
                        x1x2[1] = questionsBean.content.substring(indexFirst + 1);
                    }
                } else {
                    // Without "approx", every x splits the content. A question with several x
                    // characters yields more than two parts, and only the first two are ever
                    // shown.
                    x1x2 = questionsBean.content.split("x");
                }
            }

            //按答案位置切分后的题目内容
            questionsBean.splitContentsArray = x1x2;

            //分数答案：把 \frac{n1}{n2} 转换为 n1/n2
            if (questionsBean.params.x.contains("frac")) {
                // Worked case for "\frac{3}{4}": the first "{" is at 5, the last "{" at 8 and the
                // last "}" at 10. substring(6, 7) skips the "}" before the second "{" and gives
                // "3", and substring(9, 10) gives "4", so params.x becomes "3/4". Each part must
                // be a single brace group with no braces inside.
                int i = questionsBean.params.x.indexOf("{");
                int j = questionsBean.params.x.lastIndexOf("{");
                int i1 = questionsBean.params.x.lastIndexOf("}");
                String substring = questionsBean.params.x.substring(i + 1, j - 1);
                String substring2 = substring + "/" + questionsBean.params.x.substring(j + 1, i1);
                questionsBean.params.x = substring2;
            }
        }

       //显示第一题
        showQuestionAt(0);


    }

    /**
     * End listener of slideInAnimation. It clears all three answer fields so the next question
     * starts empty, then shows the question at currentQuesIndex. showQuestionAt set that index to
     * the shown question's index plus one, so this is the next question. Past the last question,
     * showQuestionAt shows nothing new.
     */
    private Animation.AnimationListener animationEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            tvCurrentAnswer.setText("");
            tvCurrentAnswerFenmu.setText("");
            tvCurrentAnswerFenzi.setText("");
            animation.cancel();
            showQuestionAt(currentQuesIndex);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * latext 内容显示完后里面的回调
     * @param id
     * @param width
     */
    @Override
    public void onCallBack(int id,int width) {
        // Each LaTeX render reports its width. A width above screen width minus 114dp cuts the
        // shared font by 12px and re-renders both parts, which fires these callbacks again, so
        // shrinking repeats until the text fits. Example: on a 1080px screen at density 3, 114dp
        // is 342px, so the limit is 738px.
        if (id == R.id.ltv_current) {
            if (width > DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 114)) {
                //题目显示的超出屏幕的边界，缩小字体
                lastCurrentTextSize = lastCurrentTextSize - 12;
                showCurrentAndNextContents3(currentQues);
            }
        } else if (id == R.id.ltv_current_after) {
            // The after-view is judged together with the before-view's measured width, because the
            // check treats the two as placed side by side.
            if (width + ltvCurrent.getMeasuredWidth() > DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 114)) {
                //题目显示的超出屏幕的边界，缩小字体
                lastCurrentTextSize = lastCurrentTextSize - 12;
                showCurrentAndNextContents3(currentQues);
            }
        }
    }

    /**
     * 缩小字体，直到题目内容能在屏幕内显示
     */
    private void shrinkCurrentTextUntilFit() {
        // Same shrink test as onCallBack but driven by measured widths. It is posted so that
        // layout has happened, and reposted after every 12px step until both parts plus 114dp fit
        // in the screen width.
        ltvCurrent.post(new Runnable() {
            @Override
            public void run() {
                if (ltvCurrent.getMeasuredWidth() + ltvCurrentAfter.getMeasuredWidth() + DisplayUtil.dp2px(MathPracticeMouthDetailActivity.this, 114) > DisplayUtil.getScreenWidth(MathPracticeMouthDetailActivity.this)) {
                    //题目显示的超出屏幕的边界，缩小字体
                    lastCurrentTextSize = lastCurrentTextSize - 12;
                    showCurrentAndNextContents3(currentQues);
                    shrinkCurrentTextUntilFit();
                }
            }
        });
    }


    /**
     * 数据源第 index 题
     *
     * @param index 题目下标
     */
    private void showQuestionAt(final int index) {
        if (currentPageAllQuestions == null || currentPageAllQuestions.isEmpty()) return;
        //初始化字体大小
        lastCurrentTextSize = DisplayUtil.sp2px(this, 32);
        // 设置全局题目索引
        currentQuesIndex = index + 1;

        // An index past the last question leaves the previous question's views, counters and
        // currentQues untouched.
        if (index < currentPageAllQuestions.size()) {
            //初始化判定参数
            oneQuesErrorCount = 0;
            // The error count and the reveal flag start fresh for each question. A revealed answer
            // makes checkAnswer pass false to setQuestionsFinalResultAndSwitchToNext even when the
            // final input matches.
            currentQuesIsSeeAnswer = false;

            // 停止呼吸图标动画
            stopNoticeAnim();

            // currentQues is the shared question read by checkAnswer, onCallBack and the reveal
            // listeners.
            currentQues = currentPageAllQuestions.get(index);

            applyQuestionTheme();
            //显示题目内容
            showCurrentAndNextContents3(currentQues);

        }
    }

    /**
     * Type 4 gets the comparison colours, tree images and the boat; every other type gets the
     * basket scene. keyboardY takes the Y of the visible container, and both of those Y values are
     * read in init's posted runnable.
     */
    private void applyQuestionTheme() {
        if (currentQues.type == 4) {
            rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_daxiao_top));
            bgView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_daxiao_bg));
            llBasket.setVisibility(View.INVISIBLE);
            llBoat.setVisibility(View.VISIBLE);
            llCurrentQuestion.setVisibility(View.VISIBLE);
            llCar.setVisibility(View.GONE);
            ivFallLeaf.setImageResource(R.drawable.math_practice_daxiao_leaf);
            ivTopInTree.setImageResource(R.drawable.math_practice_daxiao_top_in);
            ivTopOutTree.setImageResource(R.drawable.math_practice_daxiao_top_out);
            tvCurrentAnswer.setBackgroundResource(R.drawable.daxiao_detail_answer_check_bg);
            keyboardY = boatY;
        } else {
            rlRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.color_mouth_unit_top));
            bgView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_mouth_unit_bg));
            ivTopInTree.setImageResource(R.drawable.math_practice_mouth_top_in);
            // Uses topOutImageRes, so a leafless image chosen in init survives a switch back from
            // a type 4 question.
            ivTopOutTree.setImageResource(topOutImageRes);
            svShuQues.setVisibility(View.GONE);
            llBasket.setVisibility(View.VISIBLE);
            llBoat.setVisibility(View.GONE);
            llCurrentQuestion.setVisibility(View.VISIBLE);
            llCar.setVisibility(View.GONE);
            ivFallLeaf.setImageResource(R.drawable.math_practice_mouth_leaf);
            tvCurrentAnswer.setBackgroundResource(R.drawable.mouth_detail_answer_check_bg);
            keyboardY = basketY;
        }
    }

    /**
     * 按当前题目超出或少于一行的布局字体大小
     * 设置 ltvCurrent  ltvCurrentAfter  的文字
     */
    public void showCurrentAndNextContents3(final MouthCalculateDetailEntity.QuestionsBean oneQuestion) {
        // The after-view starts hidden and is shown only when the split content has a second part.
        ltvCurrentAfter.setVisibility(View.GONE);
        if (oneQuestion.splitContentsArray != null) {
            if (oneQuestion.splitContentsArray.length > 0) {

                // Both parts use the shared lastCurrentTextSize, so a re-render from onCallBack
                // applies the reduced size to both.
                setLatexText(ltvCurrent, oneQuestion.splitContentsArray[0], lastCurrentTextSize, R.id.ltv_current);
            }
            if (oneQuestion.splitContentsArray.length > 1) {

                ltvCurrentAfter.setVisibility(View.VISIBLE);
                setLatexText(ltvCurrentAfter, oneQuestion.splitContentsArray[1], lastCurrentTextSize, R.id.ltv_current_after);
            } else {
                ltvCurrentAfter.setVisibility(View.GONE);
            }
        }
        // A "/" in the expected answer selects fraction entry: the numerator and denominator
        // fields replace the single field, focus starts on the numerator, and the confirm key
        // reads "next" while the denominator is empty.
        if (oneQuestion.params.x.contains("/")) {
            btKeyConfirm.setText(getString(R.string.math_practice_key_next));
            llCurrentAnswerFenshu.setVisibility(View.VISIBLE);
            tvCurrentAnswer.setVisibility(View.INVISIBLE);
            focusFenziInput();
        } else {
            btKeyConfirm.setText(getString(R.string.math_practice_key_confirm));
            // Whole-number, decimal and comparison answers are all typed into tvCurrentAnswer.
            tvCurrentFocus = tvCurrentAnswer;
            llCurrentAnswerFenshu.setVisibility(View.INVISIBLE);
            tvCurrentAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty or null content hides the view after its size is set. Otherwise the content is wrapped
     * and handed to the LaTeX view with this activity as listener, so the rendered width returns
     * through onCallBack with the given id.
     */
    private void setLatexText(LaTexTextView latexText, String content, float textSize, int id) {
        latexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (TextUtils.isEmpty(content)) {
            latexText.setVisibility(View.GONE);
            return;
        }

        latexText.setVisibility(View.VISIBLE);

        // Wraps the text in LaTeX delimiters: "3+4=" becomes "${3+4=}$".
        content = "${" + content +"}$";

        latexText.setLinkeColor(Color.parseColor("#000000"));
        // Sets ltvCurrent to the shared size whichever view is being filled.
        ltvCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastCurrentTextSize);
        latexText.setLaTexContent(content, this,id);

    }

    /**
     * Points keys at the denominator. While the numerator is still empty the confirm key shows
     * "next", so pressing it moves focus back to the numerator instead of checking.
     */
    private void focusFenmuInput() {
        tvCurrentFocus = tvCurrentAnswerFenmu;
        tvCurrentAnswerFenzi.setSelected(false);
        tvCurrentAnswerFenmu.setSelected(true);
        if (tvCurrentAnswerFenzi.length() == 0) {
            btKeyConfirm.setText(getString(R.string.math_practice_key_next));
        } else
            btKeyConfirm.setText(getString(R.string.math_practice_key_confirm));
    }

    /**
     * Mirror of focusFenmuInput: keys go to the numerator, and the confirm key keeps "next" while
     * the denominator is empty.
     */
    private void focusFenziInput() {
        tvCurrentFocus = tvCurrentAnswerFenzi;
        tvCurrentAnswerFenzi.setSelected(true);
        tvCurrentAnswerFenmu.setSelected(false);
        if (tvCurrentAnswerFenmu.length() == 0) {
            btKeyConfirm.setText(getString(R.string.math_practice_key_next));
        } else
            btKeyConfirm.setText(getString(R.string.math_practice_key_confirm));
    }

    /**
     * Reapplies focus to whichever fraction field is selected, which refreshes the confirm label
     * to match the fields' current contents after a wrong try.
     */
    private void refocusAnswerInput() {
        if (tvCurrentAnswerFenzi.isSelected())
            focusFenziInput();
        else
            focusFenmuInput();
    }

    /**
     * Only starts slideInAnimation; the switch to the next question happens in its end listener.
     */
    private void slideInQuestionPanel() {
        if (slideInAnimation != null)
            llCurrentQuestion.startAnimation(slideInAnimation);
    }

    @OnClick({R.id.bt_key_1, R.id.bt_key_2, R.id.bt_key_3, R.id.bt_key_4, R.id.bt_key_5,
            R.id.bt_key_6, R.id.bt_key_7, R.id.bt_key_8, R.id.bt_key_9, R.id.bt_key_0,
            R.id.bt_key_clean, R.id.bt_key_point, R.id.bt_key_confirm, R.id.bt_key_bigger,
            R.id.bt_key_smaller, R.id.bt_key_equals, R.id.fl_back, R.id.rl_top_tree,
            R.id.tv_current_answer_fenzi, R.id.tv_current_answer_fenmu})
    @SuppressLint("ClickableViewAccessibility")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_key_1:
                appendKeyText("1");
                break;
            case R.id.bt_key_2:
                appendKeyText("2");
                break;
            case R.id.bt_key_3:
                appendKeyText("3");
                break;
            case R.id.bt_key_4:
                appendKeyText("4");
                break;
            case R.id.bt_key_5:
                appendKeyText("5");
                break;
            case R.id.bt_key_6:
                appendKeyText("6");
                break;
            case R.id.bt_key_7:
                appendKeyText("7");
                break;
            case R.id.bt_key_8:
                appendKeyText("8");
                break;
            case R.id.bt_key_9:
                appendKeyText("9");
                break;
            case R.id.bt_key_point:
                appendKeyText(".");
                break;
            case R.id.bt_key_0:
                appendKeyText("0");
                break;
            case R.id.bt_key_clean:
                // The clear key ignores presses within 500ms of the previous one and presses made
                // during a reveal animation.
                if (!DisplayUtil.isFastClick(R.id.bt_key_clean, 500)) {
                    if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                        return;

                    playKeySound();
                    tvCurrentFocus.setText("");
                }
                break;
            case R.id.fl_back:
                goBack();
                break;
            case R.id.rl_top_tree:
                startTreeShakeAnim();
                startFallLeafAnim();
                break;
            case R.id.bt_key_bigger:
                // The greater key ignores presses within 1000ms. While ">" waits 200ms for
                // checkAnswer, the less and equal keys are unclickable so another symbol cannot
                // replace it before the check; they become clickable again right after the check.
                if (!DisplayUtil.isFastClick(R.id.bt_key_bigger, 1000)) {
                    if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                        return;

                    playKeySound();

                    btKeySmall.setClickable(false);
                    btKeyEquals.setClickable(false);

                    tvCurrentAnswer.setText(">");
                    keyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAnswer();
                            btKeySmall.setClickable(true);
                            btKeyEquals.setClickable(true);
                        }
                    },200);
                }

                break;
            case R.id.bt_key_smaller:
                if (!DisplayUtil.isFastClick(R.id.bt_key_smaller, 1000)) {
                    if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                        return;
                    // Same sequence as the greater key, with "<" written and the equal and greater
                    // keys held unclickable for the 200ms.
                    btKeyEquals.setClickable(false);
                    btKeyBigger.setClickable(false);
                    playKeySound();

                    tvCurrentAnswer.setText("<");
                    keyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAnswer();
                            btKeyEquals.setClickable(true);
                            btKeyBigger.setClickable(true);
                        }
                    },200);
                }

                break;
            case R.id.bt_key_equals:
                if (!DisplayUtil.isFastClick(R.id.bt_key_equals, 1000)) {
                    if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                        return;
                    // Same sequence again with "=", holding the less and greater keys unclickable
                    // until the check has run.
                    btKeySmall.setClickable(false);
                    btKeyBigger.setClickable(false);
                    playKeySound();

                    tvCurrentAnswer.setText("=");
                    keyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkAnswer();
                            btKeySmall.setClickable(true);
                            btKeyBigger.setClickable(true);
                        }
                    },200);
                }

                break;
            case R.id.bt_key_confirm:
                // Confirm calls checkAnswer directly. For fractions, that call may only move focus
                // when the label reads "next".
                if (!DisplayUtil.isFastClick(R.id.bt_key_confirm, 1000)) {
                    if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                        return;

                    checkAnswer();
                }
                break;
            // Tapping either fraction field moves focus to it, except while a reveal animation
            // runs.
            case R.id.tv_current_answer_fenzi:
                if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                    return;

                focusFenziInput();
                break;
            case R.id.tv_current_answer_fenmu:
                if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
                    return;

                focusFenmuInput();
                break;
        }
    }

    /**
     * 输入键通用逻辑
     *
     * @param s
     */
    private void appendKeyText(String s) {
        // Appends to tvCurrentFocus, which showCurrentAndNextContents3 or a focus method sets
        // beforehand. Auto-sizing on tvCurrentAnswer, from 4sp to 31sp in 2sp steps, lets long
        // answers in the single field shrink to fit.
        if (noticeAnimator != null && noticeAnimator.isRunning() || noticeGlowAnimator != null && noticeGlowAnimator.isRunning())
            return;
        playKeySound();
        tvCurrentFocus.append(s);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvCurrentAnswer, 4, 31, 2, TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * 校验当前答案
     */
    @SuppressLint("ClickableViewAccessibility")
    private void checkAnswer() {
        playKeySound();
        if (currentQues.params.x.contains("/")) {
            // The confirm label doubles as state. "next" means the other fraction field is still
            // empty, so the press swaps focus and nothing is checked. The check compares the label
            // with the string resource, so both must keep the same text.
            if (btKeyConfirm.getText().toString().trim().equals(getString(R.string.math_practice_key_next))) {
                if (tvCurrentAnswerFenzi.isSelected())
                    focusFenmuInput();
                else
                    focusFenziInput();
                return;
            }

            String fenziAnwser = currentQues.params.x;
            // The expected numerator is everything before the first "/" and the denominator
            // everything after it; "3/4" gives "3" and "4".
            fenziAnwser = fenziAnwser.substring(0, fenziAnwser.indexOf("/"));
            String fenziInput = tvCurrentAnswerFenzi.getText().toString().trim();

            String fenmuAnwser = currentQues.params.x;
            fenmuAnwser = fenmuAnwser.substring(fenmuAnwser.indexOf("/") + 1, currentQues.params.x.length());
            String fenmuInput = tvCurrentAnswerFenmu.getText().toString().trim();

            // Plain string equality on trimmed text: "3" over "4" passes, but "6" over "8" or "03"
            // over "4" fails.
            if (fenziAnwser.equals(fenziInput) && fenmuAnwser.equals(fenmuInput)) {
                // A correct answer is passed as right only when the answer was not revealed for
                // this question.
                setQuestionsFinalResultAndSwitchToNext(!currentQuesIsSeeAnswer);
            } else {
                oneQuesErrorCount = oneQuesErrorCount + 1;
                playWrongSound();
                // Each wrong part gets its own wrong animation and a refocus 510ms later. When
                // both parts are wrong, refocusAnswerInput is posted twice.
                if (!fenziAnwser.equals(fenziInput)) {
                    MathPracticeMouthDetailActivity.this.startWrongAnim(tvCurrentAnswerFenzi);
                    mWhenWrongRefreshFocusHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refocusAnswerInput();
                        }
                    }, 510);
                }

                if (!fenmuAnwser.equals(fenmuInput)) {
                    MathPracticeMouthDetailActivity.this.startWrongAnim(tvCurrentAnswerFenmu);
                    mWhenWrongRefreshFocusHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refocusAnswerInput();
                        }
                    }, 510);

                }
                // Only the third wrong try exactly shows the notice and installs its click
                // listener. Further wrong tries on the same question do not reinstall it.
                if (oneQuesErrorCount == 3) {
                    startNoticeAnim();
                    ivNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the notice while this reveal animator runs is logged and
                            // ignored.
                            if (noticeAnimator != null && noticeAnimator.isRunning()) {
                                LogUtil.e("本次查看答案无效");
                                return;
                            }

                            // Reset to -1 so the first animation update differs from it and sets a
                            // colour.
                            selectedIndex = -1;
                            currentQuesIsSeeAnswer = true;
                            playKeySound();

                            boolean animateFenzi = false;
                            boolean animateFenmu = false;

                            // Only empty fields are filled with the answer. The non-null tag marks
                            // them, so the end or cancel listener clears exactly those fields and
                            // leaves digits the learner typed.
                            if (tvCurrentAnswerFenzi.length() == 0) {
                                animateFenzi = true;
                                tvCurrentAnswerFenzi.setTag(false);
                                tvCurrentAnswerFenzi.setText(currentQues.params.x.substring(0, currentQues.params.x.indexOf("/")));
                            }
                            if (tvCurrentAnswerFenmu.length() == 0) {
                                animateFenmu = true;
                                tvCurrentAnswerFenmu.setTag(false);
                                tvCurrentAnswerFenmu.setText(currentQues.params.x.substring(currentQues.params.x.indexOf("/") + 1, currentQues.params.x.length()));
                            }
                            // The animator is created once and reused. On reuse its earlier
                            // listeners are removed first, so callbacks from previous reveals do
                            // not pile up on one run.
                            if (noticeAnimator == null) {
                                noticeAnimator = ValueAnimator.ofInt(0);
                                noticeAnimator.setDuration(500);
                                noticeAnimator.setInterpolator(new LinearInterpolator());
                            } else {
                                noticeAnimator.removeAllUpdateListeners();
                                noticeAnimator.removeAllListeners();
                                if (noticeAnimator.isRunning())
                                    noticeAnimator.cancel();
                            }

                            final boolean finalAnimateFenzi = animateFenzi;
                            final boolean finalAnimateFenmu = animateFenmu;
                            noticeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int animatedValue = (int) animation.getAnimatedValue();
                                    // The colour changes only when the animated value changes:
                                    // even values use color_7F6F5E45 and odd values use white.
                                    if (animatedValue != selectedIndex) {
                                        selectedIndex = animatedValue;
                                        if (finalAnimateFenzi) {
                                            if (animatedValue % 2 == 0)
                                                tvCurrentAnswerFenzi.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_7F6F5E45));
                                            else
                                                tvCurrentAnswerFenzi.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.white));
                                        }
                                        if (finalAnimateFenmu)
                                            if (selectedIndex % 2 == 0)
                                                tvCurrentAnswerFenmu.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_7F6F5E45));
                                            else
                                                tvCurrentAnswerFenmu.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.white));
                                    }
                                }

                            });
                            noticeAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Fields filled by the reveal are emptied, their text colour
                                    // is restored and the tag is cleared. Cancel does the same, so
                                    // an interrupted reveal also leaves no answer behind.
                                    if (tvCurrentAnswerFenzi.getTag() != null) {
                                        tvCurrentAnswerFenzi.setTag(null);
                                        tvCurrentAnswerFenzi.setText("");
                                        tvCurrentAnswerFenzi.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                    }
                                    if (tvCurrentAnswerFenmu.getTag() != null) {
                                        tvCurrentAnswerFenmu.setTag(null);
                                        tvCurrentAnswerFenmu.setText("");
                                        tvCurrentAnswerFenmu.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    if (tvCurrentAnswerFenzi.getTag() != null) {
                                        tvCurrentAnswerFenzi.setTag(null);
                                        tvCurrentAnswerFenzi.setText("");
                                        tvCurrentAnswerFenzi.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                    }
                                    if (tvCurrentAnswerFenmu.getTag() != null) {
                                        tvCurrentAnswerFenmu.setTag(null);
                                        tvCurrentAnswerFenmu.setText("");
                                        tvCurrentAnswerFenmu.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            noticeAnimator.start();
                        }
                    });
                }
            }
        } else {
            // The single field's trimmed text must equal params.x exactly, so a comparison key
            // only matches when params.x is that same symbol.
            if (tvCurrentAnswer.getText().toString().trim().equals(currentQues.params.x)) {

                setQuestionsFinalResultAndSwitchToNext(!currentQuesIsSeeAnswer);
            } else {
                oneQuesErrorCount = oneQuesErrorCount + 1;
                playWrongSound();
                startWrongAnim(tvCurrentAnswer);
                // Same third-try rule as the fraction branch, but the reveal runs on
                // noticeGlowAnimator.
                if (oneQuesErrorCount == 3) {
                    startNoticeAnim();
                    ivNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                                LogUtil.e("2本次查看答案无效");
                                return;
                            }
                            selectedIndex = -1;
                            currentQuesIsSeeAnswer = true;
                            playKeySound();
                            // Unlike the fraction branch, the whole field is overwritten with the
                            // answer and emptied when the animation ends or is cancelled, whatever
                            // was typed before.
                            tvCurrentAnswer.setText(currentQues.params.x);
                            // Created once and reused. On reuse its old listeners are dropped and
                            // a running animation is cancelled before new listeners are added.
                            if (noticeGlowAnimator == null) {
                                noticeGlowAnimator = ValueAnimator.ofInt(0);
                                noticeGlowAnimator.setDuration(500);
                                noticeGlowAnimator.setInterpolator(new LinearInterpolator());
                            } else {
                                noticeGlowAnimator.removeAllListeners();
                                noticeGlowAnimator.removeAllUpdateListeners();
                                if (noticeGlowAnimator.isRunning())
                                    noticeGlowAnimator.cancel();
                            }

                            noticeGlowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int animatedValue = (int) animation.getAnimatedValue();
                                    if (animatedValue != selectedIndex) {
                                        selectedIndex = animatedValue;
                                        if (animatedValue % 2 == 0)
                                            tvCurrentAnswer.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_7F6F5E45));
                                        else
                                            tvCurrentAnswer.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.white));
                                    }
                                }
                            });

                            noticeGlowAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    tvCurrentAnswer.setText("");
                                    tvCurrentAnswer.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    tvCurrentAnswer.setText("");
                                    tvCurrentAnswer.setTextColor(ContextCompat.getColor(MathPracticeMouthDetailActivity.this, R.color.color_6F5E45));
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            noticeGlowAnimator.start();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending slide and check runnables, so neither can touch views or question state
        // after destruction.
        if (slideHandler != null)
            slideHandler.removeCallbacksAndMessages(null);
        if (keyHandler != null)
            keyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 切换到下一题
     */
    @Override
    public void switchToNextQues() {

        //0.5s后执行动作
        slideHandler.postDelayed(new Runnable() {
            // Waits 500ms before starting the slide. The slide's end listener then clears the
            // answers and shows the next question.
            @Override
            public void run() {
                //滑动退出
                slideInQuestionPanel();
            }
        }, 500);
    }


    /**
     * 进入页面
     *
     * @param context
     * @param catalog_id
     * @param isCanGetPinecone 是否可以获得松果
     */
    public static void start(Context context, int catalog_id, boolean isCanGetPinecone) {
        // Builds a bean carrying only the catalog id and the pinecone flag; every other field
        // keeps its default.
        MouthCalculateItemEntity.DetailsBean detailsBean = new MouthCalculateItemEntity.DetailsBean();
        detailsBean.catalog_id = catalog_id;
        detailsBean.isCanGetPinecone = isCanGetPinecone;
        Intent toAty = new Intent(context, MathPracticeMouthDetailActivity.class);
        if (!(context instanceof BaseActivity)) {
            toAty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", detailsBean);
        toAty.putExtra("bundle", bundle);
        context.startActivity(toAty);
    }
    /**
     * 进入页面
     *
     * @param context
     * @param catalog_id
     * @param rule_type
     * @param isMathSync
     */
    public static void start(Context context, int catalog_id,int rule_type, boolean isMathSync) {
        // Builds a bean with the pinecone flag set to true, plus the given catalog id, rule type
        // and sync flag, and sends it under the same key and nested bundle as the other overloads.
        MouthCalculateItemEntity.DetailsBean detailsBean = new MouthCalculateItemEntity.DetailsBean();
        detailsBean.catalog_id = catalog_id;
        detailsBean.isCanGetPinecone = true;
        detailsBean.rule_type = rule_type;

        detailsBean.isMathSync = isMathSync;
        Intent toAty = new Intent(context, MathPracticeMouthDetailActivity.class);
        if (!(context instanceof BaseActivity)) {
            toAty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", detailsBean);
        toAty.putExtra("bundle", bundle);
        context.startActivity(toAty);
    }
}
