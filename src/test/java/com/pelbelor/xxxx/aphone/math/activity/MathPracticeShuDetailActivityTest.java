/*
 * Checks the vertical-arithmetic practice screen, where each digit of an answer has its own cell
 * and the screen's own digit keys fill the focused cell. It follows one question, 23+45 = 68, from
 * the ones cell to the tens cell, through a wrong entry and a revealed answer, to a correct retry
 * that still counts as wrong.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MathPracticeShuDetailActivityTest extends MathPracticeTestBase {

    @Test
    public void fillsTheCellsAndRevealsTheWrongOnes() {
        signIn();
        MathPracticeShuDetailActivity activity = Robolectric.buildActivity(MathPracticeShuDetailActivity.class,
                practiceIntent(MathPracticeShuDetailActivity.class, 102, 1)).setup().get();
        idleUntil(() -> activity.currentQues != null);
        // Catalog 102 with rule 1 starts at the question with id 21.
        assertEquals(21, activity.currentQues.id);
        // 竖式页只显示它绑定的键盘
        assertFalse(activity.findViewById(R.id.rl_keyboard).isShown());
        // 23+45：两个填写格，从个位开始
        TextView ones = (TextView) activity.tvCurrentFocus;
        // Entering a digit moves focus to the next cell, so the focus read after the key is the
        // tens cell.
        press(activity, R.id.bt_shu_8);
        TextView tens = (TextView) activity.tvCurrentFocus;
        assertEquals("8", ones.getText().toString());
        assertEquals("确定", activity.btKeyConfirm.getText().toString());

        // 十位填错：确定后标错，点提示图标显示正确数字，随后清空
        press(activity, R.id.bt_shu_5);
        activity.findViewById(R.id.bt_shu_confirm).performClick();
        assertEquals(1, activity.oneQuesErrorCount);
        // A wrong tens digit 5 counts one error, and the cell is emptied after 600 ms; the notice
        // icon then shows the right digit 6, which is also cleared after 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("", tens.getText().toString());
        activity.ivNotice.performClick();
        assertEquals("6", tens.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("", tens.getText().toString());

        // 看过答案后填对，记为错题并进入下一题
        press(activity, R.id.bt_shu_6, R.id.bt_shu_confirm);
        assertEquals(22, activity.currentQues.id);
        assertEquals(0, activity.currentPageAllQuestions.get(0).status);
    }
}
