/*
 * Abstract practice screen that shows the current and next question together and takes answers
 * from an on-screen keypad. After the question request succeeds it shows the first question; input
 * goes into one box, or for a fraction answer into numerator and denominator boxes, with the
 * target tracked in tvCurrentFocus. Confirm either moves from numerator to denominator or checks
 * the answer, and a right answer goes to the parent's setQuestionsFinalResultAndSwitchToNext.
 * Subclasses draw each question through showCurrentAndNextContents3.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;
import com.pelbelor.xxxx.aphone.ui.zhllatex.LaTexTextView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;

/**
 * 当前题和下一题同屏的数学练习：数字键盘填写答案（分数分子分母两格），确认键判对错，答对进入下一题
 */
public abstract class BaseMathPracticeActivity extends BaseMathPracticeNewActivity {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.ll_current_question_views)
    LinearLayout llCurrentQuestionViews;
    @BindView(R.id.ltv_current)
    LaTexTextView ltvCurrent;
    @BindView(R.id.ltv_next)
    LaTexTextView ltvNext;
    @BindView(R.id.tv_current_answer)
    AppCompatTextView tvCurrentAnswer;
    @BindView(R.id.tv_next_answer)
    TextView tvNextAnswer;
    @BindView(R.id.ll_current_answer_fenshu)
    LinearLayout llCurrentAnswerFenshu;
    @BindView(R.id.ll_next_answer_fenshu)
    LinearLayout llNextAnswerFenshu;
    @BindView(R.id.tv_current_answer_fenzi)
    AppCompatTextView tvCurrentAnswerFenzi;
    @BindView(R.id.tv_current_answer_fenmu)
    AppCompatTextView tvCurrentAnswerFenmu;
    @BindView(R.id.bt_key_confirm)
    Button btKeyConfirm;

    /**
     * 当前题一行可用的宽度，超出时缩小字体
     */
    public int llCurrentQuesContentWidth;

    /**
     * 显示当前题（isCurrent）或下一题
     */
    public abstract void showCurrentAndNextContents3(MouthCalculateDetailEntity.QuestionsBean bean, boolean isCurrent);

    @Override
    public void init() {
        // Starts the text size at 32sp; the content width is screen width minus 114dp, e.g. 1080 -
        // 342 = 738 px at density 3.
        lastCurrentTextSize = DisplayUtil.sp2px(this, 32);
        llCurrentQuesContentWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dp2px(this, 114);
    }

    @Override
    public void onSuccess(Request2 r, AbsResult result) {
        // Parent handling runs first; the check below then reads currentPageAllQuestions as the
        // parent left it.
        super.onSuccess(r, result);
        // 题目取到并替换好符号后显示第一题
        if (result.getR() && (r.getType() == 524 || r.getType() == 656) && currentQues == null
                && currentPageAllQuestions != null && !currentPageAllQuestions.isEmpty()) {
            // currentQues == null limits this to the first load, so a later success of the same
            // request types does not reset progress to question 0.
            showQuestionAt(0);
        }
    }

    /**
     * currentQuesIndex is stored as index + 1 before the bounds check, so after any call it names
     * the next position: showing index 0 leaves 1, which switchToNextQues then passes. Past the
     * end the method returns and the last question stays on screen.
     */
    private void showQuestionAt(int index) {
        currentQuesIndex = index + 1;
        if (index >= currentPageAllQuestions.size()) {
            return;
        }
        // Per-question state and all three answer boxes are cleared before the new question is
        // read.
        oneQuesErrorCount = 0;
        currentQuesIsSeeAnswer = false;
        tvCurrentAnswer.setText("");
        tvCurrentAnswerFenzi.setText("");
        tvCurrentAnswerFenmu.setText("");
        currentQues = currentPageAllQuestions.get(index);
        showCurrentAndNextContents3(currentQues, true);
        nextQues = index + 1 < currentPageAllQuestions.size() ? currentPageAllQuestions.get(index + 1) : null;
        // On the last question nextQues is null; the next area is blanked and set INVISIBLE, which
        // keeps its space so the layout does not shift.
        if (nextQues != null) {
            showCurrentAndNextContents3(nextQues, false);
        } else {
            ltvNext.setText("");
            llNextAnswerFenshu.setVisibility(View.INVISIBLE);
            tvNextAnswer.setVisibility(View.INVISIBLE);
        }
        // A slash in params.x marks a fraction answer, so focus starts on the numerator box;
        // otherwise on the single answer box.
        focus(currentQues.params.x.contains("/") ? tvCurrentAnswerFenzi : tvCurrentAnswer);
    }

    /**
     * The confirm key reads next only while the numerator is focused and the denominator is empty;
     * e.g. with "3" already in the denominator, focusing the numerator shows confirm instead.
     */
    private void focus(AppCompatTextView textView) {
        tvCurrentFocus = textView;
        tvCurrentAnswerFenzi.setSelected(textView == tvCurrentAnswerFenzi);
        tvCurrentAnswerFenmu.setSelected(textView == tvCurrentAnswerFenmu);
        boolean next = textView == tvCurrentAnswerFenzi && tvCurrentAnswerFenmu.length() == 0;
        btKeyConfirm.setText(getString(next ? R.string.math_practice_key_next : R.string.math_practice_key_confirm));
    }

    @Override
    public void switchToNextQues() {
        // currentQuesIndex already holds the last shown index plus one, so this shows the
        // following question.
        showQuestionAt(currentQuesIndex);
    }

    @OnClick({R.id.bt_key_1, R.id.bt_key_2, R.id.bt_key_3, R.id.bt_key_4, R.id.bt_key_5, R.id.bt_key_6,
            R.id.bt_key_7, R.id.bt_key_8, R.id.bt_key_9, R.id.bt_key_0, R.id.bt_key_point,
            R.id.bt_key_clean, R.id.bt_key_confirm, R.id.fl_back,
            R.id.tv_current_answer_fenzi, R.id.tv_current_answer_fenmu})
    public void onKeyClicked(View view) {
        // Input is ignored until a question is shown, since every branch below needs currentQues
        // or the focused box.
        if (currentQues == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_back) {
            goBack();
        } else if (id == R.id.tv_current_answer_fenzi || id == R.id.tv_current_answer_fenmu) {
            focus((AppCompatTextView) view);
        } else if (id == R.id.bt_key_clean) {
            playKeySound();
            // Clear empties only the focused box; the other fraction box keeps its digits.
            tvCurrentFocus.setText("");
        } else if (id == R.id.bt_key_confirm) {
            playKeySound();
            // The mode is read back from the label set by focus(), so label and behaviour always
            // change together.
            if (getString(R.string.math_practice_key_next).equals(btKeyConfirm.getText().toString())) {
                focus(tvCurrentAnswerFenmu);
            } else {
                checkAnswer();
            }
        } else {
            playKeySound();
            // Digit and point keys append their own label, e.g. pressing 7 then 5 gives "75"; no
            // length limit applies here.
            tvCurrentFocus.append(((TextView) view).getText());
        }
    }

    /**
     * Compares trimmed input with params.x as strings, so equal values in other forms fail: for
     * "3/4", 3 over 4 is right but 6 over 8 is wrong, and ".5" differs from "0.5".
     */
    private void checkAnswer() {
        String answer = currentQues.params.x;
        boolean right;
        if (answer.contains("/")) {
            right = answer.substring(0, answer.indexOf("/")).equals(tvCurrentAnswerFenzi.getText().toString().trim())
                    && answer.substring(answer.indexOf("/") + 1).equals(tvCurrentAnswerFenmu.getText().toString().trim());
        } else {
            right = answer.equals(tvCurrentAnswer.getText().toString().trim());
        }
        if (right) {
            // Passes false when the answer had been revealed for this question.
            setQuestionsFinalResultAndSwitchToNext(!currentQuesIsSeeAnswer);
            return;
        }
        // A wrong try counts an error and keeps the typed text, so the learner edits rather than
        // retyping.
        oneQuesErrorCount++;
        playWrongSound();
        if (answer.contains("/")) {
            startWrongAnim(tvCurrentAnswerFenzi);
            startWrongAnim(tvCurrentAnswerFenmu);
            // Both fraction boxes shake and focus returns to the numerator, which turns the key
            // label back to next if the denominator is empty.
            focus(tvCurrentAnswerFenzi);
        } else {
            startWrongAnim(tvCurrentAnswer);
        }
    }
}
