/*
 * Shows questions laid out as rows of digit cells, one question at a time, and lets the user fill
 * the answer cells with an on-screen keypad. showQuestionAt picks a question from
 * currentPageAllQuestions, and showCurrentAndNextContents3 rebuilds llShuQues from its lines: type
 * 1 lines show given digits, type 2 lines create tappable answer cells, and type 3 lines draw a
 * horizontal rule. Answer cells are collected in cellViews in input order, while focusIndex and
 * tvCurrentFocus track the selected cell. The confirm button reads "next" while any other cell is
 * empty and "confirm" otherwise. Confirming either moves to the next empty cell or checks every
 * cell against its GridsBean content, then plays wrong feedback or hands the result to the base
 * class to move on.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateItemEntity;
import com.pelbelor.xxxx.aphone.util.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhl.common.base.BaseActivity;

public class MathPracticeShuDetailActivity extends BaseMathPracticeNewActivity {
    /**
     * Screen width in px, read in init. It is used to shrink cellSize when a question's columns
     * would not fit.
     */
    private int screenWidth;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.ll_shu_ques)
    LinearLayout llShuQues;
    @BindView(R.id.bt_shu_confirm)
    Button btKeyConfirm;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    /**
     * A short drop-in animation. It is used instead of scrolling when the content and scroll-view
     * heights differ by less than 288 px.
     */
    private TranslateAnimation slideAnim;




    /**
     * Opens the screen for one catalog item, passed as a Serializable inside a nested Bundle under
     * "bundle". NEW_TASK is needed because starting an activity from a non-activity context
     * requires it.
     */
    public static void start(Context context, MouthCalculateItemEntity.DetailsBean item) {
        Intent intent = new Intent(context, MathPracticeShuDetailActivity.class);
        if (!(context instanceof BaseActivity)) {
            // 如果 context 不是 BaseActivity 类型，添加 FLAG_ACTIVITY_NEW_TASK 标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", item);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    @Override
    public int intLayoutId() {
        return R.layout.activity_math_practice_mouth_detail;
    }

    @Override
    public void init() {
        // ABSOLUTE offsets are relative to the view's own position, so this moves svShuQues from
        // 300 px above its place back to where it sits.
        slideAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, // X轴起始位置
                TranslateAnimation.ABSOLUTE, 0f, // X轴结束位置
                TranslateAnimation.ABSOLUTE, -300f, // Y轴起始位置 (上方一点的位置)
                TranslateAnimation.ABSOLUTE, UiUtil.dp2px(this, 0f) // Y轴结束位置 (原始位置)
        );

        // 设置动画时长
        slideAnim.setDuration(200);
        // 动画结束后不保持在结束位置
        slideAnim.setFillAfter(false);
        // screenWidth must be set before the first question is built, because the fit check in
        // showCurrentAndNextContents3 reads it.
        screenWidth=UiUtil.getScreenWidth(this);



        // The button starts as "next"; focusCell switches it to "confirm" once no other cell is
        // empty.
        btKeyConfirm.setText(getString(R.string.math_practice_key_next));

        // The keyboard's screen position is only known after layout, so it is read on the first
        // global layout pass. keyboardY then feeds the scroll check in focusCell.
        rlCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes don't keep rewriting
                // keyboardY.
                rlCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取键盘相对于屏幕的位置
                int[] keyboardLocation = new int[2];
                rlCar.getLocationOnScreen(keyboardLocation);
                keyboardY = keyboardLocation[1];
            }
        });
    }

    @Override
    public void insteadOfQuesSymbol() {
        // This shows the first question. showQuestionAt sets currentQuesIndex to 1, so
        // switchToNextQues continues with index 1.
        showQuestionAt(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scroll animator and slide animation are stopped so they no longer move svShuQues
        // once the activity is destroyed.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        svShuQues.clearAnimation();

        if (slideAnim != null) {
            slideAnim.cancel();
        }
    }

    /**
     * Created anew for each question whose height difference is 288 px or more, inside the posted
     * callback of showCurrentAndNextContents3. It stays null until then.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Rebuilds the whole grid for one question. It clears old cells, shrinks cellSize if needed,
     * inflates one row view per line, then orders the answer cells into cellViews, animates the
     * content into view and focuses the first cell. cellViews must be complete before focusCell(0)
     * runs.
     */
    private void showCurrentAndNextContents3(MouthCalculateDetailEntity.QuestionsBean item) {
        // All three collections are reset, so indices into cellViews always refer to the current
        // question's cells.
        cellViews.clear();
        llShuQues.removeAllViews();
        rowCellViews.clear();


        // Each column takes cellSize + cellMargin dp. For example, at density 2 with 48 and 4 dp,
        // a length of 8 needs 8 * 104 = 832 px, which exceeds a 720 px screen. Then
        // documentMaxWidth = 720 - 8*7 - 40 = 624, and cellSize becomes px2dp(78) = 39 dp.
        // cellSize is a field and is not restored, so the smaller size carries over to later
        // questions.
        if (item.length * UiUtil.dp2px(this, cellSize + cellMargin) > screenWidth) {
            int documentMaxWidth = screenWidth - UiUtil.dp2px(this, cellMargin) * (item.length - 1) - UiUtil.dp2px(this, 20);
            cellSize = UiUtil.px2dp(this, documentMaxWidth / item.length);
        }

        List<MouthCalculateDetailEntity.QuestionsBean.LinesBean> lines = item.lines;

        if (lines != null && !lines.isEmpty()) {
            // for循环遍历lines
            for (int i = 0; i < lines.size(); i++) {
                // lastLine and nextLine are read only by the type 3 rule case, to place the rule's
                // left padding.
                MouthCalculateDetailEntity.QuestionsBean.LinesBean line = lines.get(i);
                MouthCalculateDetailEntity.QuestionsBean.LinesBean lastLine = null;
                if (i - 1 >= 0) {
                    lastLine = lines.get(i - 1);
                }
                MouthCalculateDetailEntity.QuestionsBean.LinesBean nextLine = null;
                if (i + 1 < lines.size()) {
                    nextLine = lines.get(i + 1);
                }

                List<MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean> gridsBeanList = line.grids;

                // A type of 1 gives given digits, 2 gives answer cells and 3 gives a horizontal
                // rule; any other value adds no view.
                switch (line.type) {
                    case 1: {
                        // 横向LinearLayout
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        // The view is inflated with no parent, so its layout params are set
                        // explicitly before it is added.
                        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.math_practice_shu_horizontal_ll, null);
                        linearLayout.setLayoutParams(layoutParams);

                        if (gridsBeanList != null && !gridsBeanList.isEmpty()) {
                            for (int j = 0; j < gridsBeanList.size(); j++) {
                                MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean gridsBean = gridsBeanList.get(j);
                                // Each cell is cellSize square with a cellMargin gap on the left
                                // and top, converted from dp to px.
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UiUtil.dp2px(this, cellSize), UiUtil.dp2px(this, cellSize));
                                layoutParams2.leftMargin = UiUtil.dp2px(this, cellMargin);
                                layoutParams2.topMargin = UiUtil.dp2px(this, cellMargin);

                                // An empty content adds no view at all, which drops the column;
                                // "#" keeps the column as an empty Space.
                                if (!TextUtils.isEmpty(gridsBean.content)) {
                                    if (gridsBean.content.equals("#")) {
                                        // 无效的格子用Space占位
                                        Space spaceInvalidTv = (Space) getLayoutInflater().inflate(R.layout.math_practice_shu_invalid_tv, null);
                                        spaceInvalidTv.setLayoutParams(layoutParams2);
                                        linearLayout.addView(spaceInvalidTv);
                                    } else {
                                        // 有效的textview
                                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.math_practice_shu_valid_tv, null);
                                        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                                        // In type 3 questions, the cell right after the divisor
                                        // gets no left margin. The separator added after the
                                        // divisor is itself cellMargin wide and already supplies
                                        // that gap.
                                        if (item.type==3&&j==item.divisor_length){
                                            layoutParams2.leftMargin=0;
                                        }
                                        textView.setLayoutParams(layoutParams2);
                                        textView.setText(gridsBean.content);
                                        linearLayout.addView(textView);
                                    }
                                }

                                // 类型是除法，在除数后加分隔线
                                if (item.type == 3&&(j+1)==item.divisor_length) {
                                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(UiUtil.dp2px(this, cellMargin), UiUtil.dp2px(this, cellSize + 4 + cellMargin));
                                    layoutParams3.topMargin = -UiUtil.dp2px(this, cellMargin);
                                    View pieLine = getLayoutInflater().inflate(R.layout.math_practice_shu_pie_line, null);
                                    pieLine.setLayoutParams(layoutParams3);
                                    linearLayout.addView(pieLine);
                                }
                            }
                        }
                        llShuQues.addView(linearLayout);
                        break;
                    }
                    case 2: {
                        // 横向LinearLayout
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.math_practice_shu_horizontal_ll, null);
                        linearLayout.setLayoutParams(layoutParams);

                        if (gridsBeanList != null && !gridsBeanList.isEmpty()) {
                            // 遍历每一个单元的grid数据，无效的则显示为空，有效的则显示为输入格
                            List<AppCompatTextView> currentRowViews = new ArrayList<>();
                            for (int j = 0; j < gridsBeanList.size(); j++) {
                                MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean gridsBean = gridsBeanList.get(j);
                                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UiUtil.dp2px(this, cellSize), UiUtil.dp2px(this, cellSize));
                                layoutParams2.leftMargin = UiUtil.dp2px(this, cellMargin);
                                layoutParams2.topMargin = UiUtil.dp2px(this, cellMargin);

                                if (!TextUtils.isEmpty(gridsBean.content)) {
                                    if (gridsBean.content.equals("#")) {
                                        // 无效的格子用Space占位
                                        Space spaceInvalidTv = (Space) getLayoutInflater().inflate(R.layout.math_practice_shu_invalid_tv, null);
                                        spaceInvalidTv.setLayoutParams(layoutParams2);
                                        linearLayout.addView(spaceInvalidTv);
                                    } else {
                                        // 有效的textview
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) getLayoutInflater().inflate(R.layout.math_practice_shu_valid_tv, null);
                                        appCompatTextView.setLayoutParams(layoutParams2);
                                        // row and column record the line index i and grid index j.
                                        // user_answer starts equal to the expected content.
                                        gridsBean.row=i;
                                        gridsBean.column=j;
                                        gridsBean.user_answer=gridsBean.content;

                                        // The tag is how checkAnswers and SeeAnswerClickListener
                                        // recover the expected content from a view.
                                        appCompatTextView.setTag(gridsBean);
                                        appCompatTextView.setSelected(false);
                                        // TextView applies input filters in setText, so a cell
                                        // never holds more than one character.
                                        appCompatTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                                        currentRowViews.add(appCompatTextView);

                                        appCompatTextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    // indexOf runs at click time, after cellViews has
                                                    // been rebuilt and reordered. It therefore gives the
                                                    // cell's input-order position, not its grid column.
                                                    int index=cellViews.indexOf(appCompatTextView);

                                                    focusCell(index, false);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                        linearLayout.addView(appCompatTextView);
                                    }
                                }
                            }
                            // Lines with no answer cell are skipped, so every list in rowCellViews
                            // is non-empty.
                            if (!currentRowViews.isEmpty()) {
                                rowCellViews.add(currentRowViews);
                            }
                        }
                        llShuQues.addView(linearLayout);
                        break;
                    }
                    case 3: {
                        int horizontalLineLeftPadding = 0;

                        // For division, a rule directly above a type 1 line starts after the
                        // divisor and separator; for example, a divisor_length of 2 with 48/4 dp
                        // gives 52*2 + 4 - 2 = 106 dp. Otherwise the rule starts under the first
                        // real digit of a preceding non-rule line; a first digit at j = 3 gives 3
                        // * 52 = 156 dp. With no such line the padding stays 0.
                        if (item.type == 3&&nextLine!=null&&nextLine.type==1) {
                            horizontalLineLeftPadding = UiUtil.dp2px(this, ((cellSize + cellMargin) * item.divisor_length + cellMargin - 2));
                        } else {
                            if (lastLine != null && lastLine.type != 3) {
                                List<MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean> tempGridsBeanList = lastLine.grids;
                                if (tempGridsBeanList != null && !tempGridsBeanList.isEmpty()) {
                                    // 遍历每一个单元的grid数据
                                    for (int j = 0; j < tempGridsBeanList.size(); j++) {
                                        MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean gridsBean = tempGridsBeanList.get(j);
                                        if (!TextUtils.isEmpty(gridsBean.content) && !gridsBean.content.equals("#")) {
                                            // 有效的textview
                                            horizontalLineLeftPadding = UiUtil.dp2px(this, j * (cellSize + cellMargin));
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The width is item.length columns of cellSize + cellMargin, the same
                        // width the fit check uses; the height is a fixed 14 dp.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item.length * UiUtil.dp2px(this, cellSize + cellMargin), UiUtil.dp2px(this, 14));
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        LinearLayout horizontalLineLl = (LinearLayout) getLayoutInflater().inflate(R.layout.math_practice_shu_horizontal_line, null);
                        horizontalLineLl.setPadding(horizontalLineLeftPadding, 0, 0, 0);
                        horizontalLineLl.setLayoutParams(layoutParams);
                        llShuQues.addView(horizontalLineLl);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Outside type 3, each row's cells are reversed in place, so input within a row runs from
        // the rightmost cell leftward. For example, a row of a, b, c is entered as c, b, a. Rows
        // themselves stay in top-to-bottom order.
        if (rowCellViews != null && !rowCellViews.isEmpty()) {
            for (List<AppCompatTextView> childList : rowCellViews) {
                if(item.type!=3){
                    Collections.reverse(childList);
                }
                cellViews.addAll(childList);
            }
        }

        // The work is posted so that the newly added rows have been measured. offset is the
        // content height minus the viewport height.
        svShuQues.post(new Runnable() {
            @Override
            public void run() {
                int offset =  llShuQues.getMeasuredHeight() - svShuQues.getMeasuredHeight();

                // Under 288 px of difference the slide plays. Otherwise the view scrolls at 288 px
                // per second with integer division; for example, an offset of 700 gives 700 / 288
                // = 2, so 2000 ms. The animated values run from -offset to 0, and their absolute
                // value scrolls from the bottom back to the top.
                if (Math.abs(offset) < 288) {
                    svShuQues.startAnimation(slideAnim);
                } else {
                    // 每288像素滚动1秒，匀速滚动
                    long duration = Math.abs(offset) / 288 * 1000;

                    scrollAnimator = ValueAnimator.ofInt(-offset, 0);
                    scrollAnimator.setDuration(duration);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int val = (int) animation.getAnimatedValue();
                            svShuQues.scrollTo(0, Math.abs(val));
                        }
                    });
                    scrollAnimator.start();
                }
            }
        });
        // This runs before the posted scroll code. It selects the first answer cell and sets the
        // button label for the new grid.
        focusCell(0, false);
    }

    /**
     * currentQuesIndex is stored 1-based, which is exactly the next 0-based index that
     * switchToNextQues passes back. An index past the end updates only currentQuesIndex and leaves
     * the screen unchanged.
     */
    private void showQuestionAt(int index) {
        if (currentPageAllQuestions != null && !currentPageAllQuestions.isEmpty()) {
            currentQuesIndex = index + 1;
            if (index < currentPageAllQuestions.size()) {
                // 初始化当前错误次数
                oneQuesErrorCount = 0;
                currentQuesIsSeeAnswer=false;
                stopNoticeAnim();
                currentQues = currentPageAllQuestions.get(index);
                showCurrentAndNextContents3(currentQues);
            }
        }
    }

    @Override
    public void switchToNextQues() {
        showQuestionAt(currentQuesIndex);
    }

    /********************************** list编辑框相关 **************************************/

    private List<AppCompatTextView> cellViews = new ArrayList<>();
    /**
     * Holds the answer cells grouped per type 2 line in build order. cellViews is the flattened,
     * input-ordered list that every focus and check method indexes.
     */
    private List<List<AppCompatTextView>> rowCellViews = new ArrayList<>();

    /**
     * Both values are in dp, and cellSize may be lowered by the fit check.
     */
    private int cellMargin = 4;
    private int cellSize = 48;

    /**
     * Compares each cell's trimmed text with its tag's content, and an empty cell counts as wrong.
     * Every wrong cell gets startWrongAnim and is collected for the answer hint. A filled cell
     * whose tag or content is null passes.
     */
    private void checkAnswers() {
        boolean isCorrect = true;
        List<TextView> errorViews = new ArrayList<>();
        for (int k = 0; k < cellViews.size(); k++) {
            TextView textView = cellViews.get(k);
            CharSequence charSequence = textView.getText();
            MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean gridsBean = (MouthCalculateDetailEntity.QuestionsBean.LinesBean.GridsBean) textView.getTag();
            if (TextUtils.isEmpty(charSequence.toString().trim())) {
                // 未填写的格子算作错误
                isCorrect = false;
                errorViews.add(textView);
                startWrongAnim(textView);
            } else {
                if (gridsBean != null) {
                    if (gridsBean.content != null && !gridsBean.content.equals(charSequence.toString().trim())) {
                        isCorrect = false;
                        errorViews.add(textView);
                        startWrongAnim(textView);
                    }
                }
            }
        }
        // On any error, the error count rises and focus is reapplied to the same focusIndex after
        // 510 ms. On success, setQuestionsFinalResultAndSwitchToNext receives true only if the
        // answer was never revealed for this question.
        if (!isCorrect) {
            oneQuesErrorCount++;
            playWrongSound();


            mWhenWrongRefreshFocusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusCell(focusIndex, false);
                }
            }, 510);
            showWrongHints(errorViews);
        } else {
            setQuestionsFinalResultAndSwitchToNext(!currentQuesIsSeeAnswer);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showWrongHints(List<TextView> errorList) {
        if (errorList != null && !errorList.isEmpty()) {
            startNoticeAnim();

            ivNotice.setOnClickListener(new SeeAnswerClickListener(this, errorList));
        }
    }

    /**
     * Index into cellViews, -1 until focusCell first selects a cell in range.
     */
    private int focusIndex = -1;

    /********************************** 处理焦点相关 ********************************************/
    private void focusNextEmpty() {
        if (focusIndex + 1 < cellViews.size()) {
            for (int i = focusIndex + 1; i < cellViews.size(); i++) {
                TextView textView = cellViews.get(i);
                if (textView.length() == 0) {
                    focusCell(i, false);
                    return;
                }
            }
        }
        for (int i = 0; i < focusIndex; i++) {
            TextView textView = cellViews.get(i);
            if (textView.length() == 0) {
                focusCell(i, false);
                return;
            }
        }
    }

    /**
     * The search goes backward only, without wrapping. For example, with focus at 3, cell 2 empty
     * and cell 1 filled, it selects 1. If no earlier cell has text, nothing changes.
     */
    private void focusPrevFilled() {
        if (focusIndex - 1 >= 0) {
            for (int i = focusIndex - 1; i >= 0; i--) {
                TextView textView = cellViews.get(i);
                if (textView.length() > 0) {
                    focusCell(i, true);
                    return;
                }
            }
        }
    }

    /**
     * Overwrites the focused cell, then advances only while the button reads "next". The label was
     * set when this cell got focus, so filling the last empty cell keeps focus where it is.
     */
    private void inputDigit(String digit) {
        tvCurrentFocus.setText(digit);
        // 确认键显示为“下一个”时，自动聚焦到下一个为空的cell
        if (btKeyConfirm.getText().toString().trim().equals(getString(R.string.math_practice_key_next))) {
            focusNextEmpty();
        }
    }

    /**
     * Selects the cell at the given index and deselects the rest. tvCurrentFocus and the
     * focusIndex field change only for an index within range, since the parameter shadows the
     * field. The label becomes "next" if any other cell is empty; the focused cell's own emptiness
     * is ignored.
     */
    private void focusCell(int focusIndex, boolean clickLast) {
        boolean haveEmptyCell = false;
        if (!cellViews.isEmpty()) {
            // 焦点集中到当前的cell
            for (int i = 0; i < cellViews.size(); i++) {
                AppCompatTextView textView = cellViews.get(i);
                if (focusIndex == i) {
                    textView.setSelected(true);
                    tvCurrentFocus = textView;
                    this.focusIndex = focusIndex;
                } else {
                    textView.setSelected(false);
                    if (textView.length() == 0) {
                        haveEmptyCell = true;
                    }
                }
            }
        }


        if (haveEmptyCell) {
            btKeyConfirm.setText(getString(R.string.math_practice_key_next));
        } else {
            btKeyConfirm.setText(getString(R.string.math_practice_key_confirm));
        }
        // Index 0 simply scrolls to the top. For other cells, the position check is posted so that
        // it reads on-screen locations after layout.
        if (this.focusIndex == 0) {
            svShuQues.fullScroll(View.FOCUS_UP);
        } else {
            // 获取当前聚焦的textview的位置，并让其显示在键盘上面
            tvCurrentFocus.post(new Runnable() {
                @Override
                public void run() {
                    int[] currentViewFocusLocation = new int[2];
                    tvCurrentFocus.getLocationOnScreen(currentViewFocusLocation);

                    int[] treeViewLocation = new int[2];
                    rlTopTree.getLocationOnScreen(treeViewLocation);
                    // If the cell is above a point 152 dp below rlTopTree's top, the content
                    // scrolls back by two cell heights, for example 2 * 48 = 96 dp.
                    if (treeViewLocation[1] + UiUtil.dp2px(MathPracticeShuDetailActivity.this, 152) > currentViewFocusLocation[1]) {
                        // 上移两个格子的距离
                        svShuQues.smoothScrollBy(0, -UiUtil.dp2px(MathPracticeShuDetailActivity.this, cellSize * 2));
                    }

                    // Example at density 2: with keyboardY at 1500 the limit is 1412. A cell at
                    // 1400 that is 96 px tall ends at 1496, so diff is -84 and the view scrolls
                    // down 84 px.
                    if (currentViewFocusLocation[1] + UiUtil.dp2px(MathPracticeShuDetailActivity.this, cellSize) > keyboardY - UiUtil.dp2px(MathPracticeShuDetailActivity.this, 44)) {
                        // 上移的距离等于 键盘的位置-键盘高度-tvCurrentFocus的底部位置
                        int diff=(keyboardY - UiUtil.dp2px(MathPracticeShuDetailActivity.this, 44)) - (currentViewFocusLocation[1] + UiUtil.dp2px(MathPracticeShuDetailActivity.this, cellSize));
                        svShuQues.smoothScrollBy(0, -diff);
                    }
                }
            });
        }
    }

    @OnClick({R.id.fl_back, R.id.rl_top_tree, R.id.bt_shu_0, R.id.bt_shu_1, R.id.bt_shu_2, R.id.bt_shu_3, R.id.bt_shu_4, R.id.bt_shu_5, R.id.bt_shu_6, R.id.bt_shu_7, R.id.bt_shu_8, R.id.bt_shu_9, R.id.bt_shu_point, R.id.bt_shu_clean, R.id.bt_shu_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                goBack();
                break;
            case R.id.rl_top_tree:
                startTreeShakeAnim();
                startFallLeafAnim();
                break;
            case R.id.bt_shu_0:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("0");
                break;
            case R.id.bt_shu_1:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("1");
                break;
            case R.id.bt_shu_2:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("2");
                break;
            case R.id.bt_shu_3:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("3");
                break;
            case R.id.bt_shu_4:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("4");
                break;
            case R.id.bt_shu_5:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("5");
                break;
            case R.id.bt_shu_6:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("6");
                break;
            case R.id.bt_shu_7:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("7");
                break;
            case R.id.bt_shu_8:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("8");
                break;
            case R.id.bt_shu_9:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit("9");
                break;
            case R.id.bt_shu_point:
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                inputDigit(".");
                break;
            case R.id.bt_shu_clean:
                if (UiUtil.isFastClick(R.id.bt_shu_clean, 500)) {
                    return;
                }
                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                // Clean empties the current cell, then moves to the nearest earlier filled cell,
                // so repeated taps erase backward.
                tvCurrentFocus.setText("");
                focusPrevFilled();
                break;
            case R.id.bt_shu_confirm:
                if (UiUtil.isFastClick(R.id.bt_shu_confirm, 1000)) {
                    return;
                }

                if (noticeAnimator != null && noticeAnimator.isRunning()) {
                    return;
                }
                if (noticeGlowAnimator != null && noticeGlowAnimator.isRunning()) {
                    return;
                }
                playKeySound();
                // The action follows the label: "next" jumps to the next empty cell, and "confirm"
                // checks the answers.
                if (btKeyConfirm.getText().toString().trim().equals(getString(R.string.math_practice_key_next))) {
                    focusNextEmpty();
                } else {
                    checkAnswers();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the DetailsBean from ids, with isCanGetPinecone forced true, and launches the
     * activity the same way as the other start method.
     */
    public static void start(Context context, int catalogId,int rule_type,boolean is_math_sync) {
        MouthCalculateItemEntity.DetailsBean item = new MouthCalculateItemEntity.DetailsBean();
        item.catalog_id = catalogId;
        item.isCanGetPinecone = true;
        item.rule_type=rule_type;
        item.isMathSync =is_math_sync;

        Intent intent = new Intent(context, MathPracticeShuDetailActivity.class);
        if (!(context instanceof BaseActivity)) {
            // 如果 context 不是 BaseActivity 类型，添加 FLAG_ACTIVITY_NEW_TASK 标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CARRY_CATALOG_BEAN_KEY_MOUTH", item);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
