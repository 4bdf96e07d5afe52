/*
 * Shows ABCTimeQuizResultDialog for a three-option quiz in a fresh activity and checks how each
 * row is marked. The correct answer gets the correct color, and the chosen wrong option gets the
 * wrong color plus an end drawable. An unchosen wrong option gets neither. Clicking iv_close must
 * remove the fragment.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ABCTimeQuizResultDialogTest {

    /**
     * Builds one option; is_answer 1 marks the correct one.
     */
    private ABCTimeQuizEntity.ArrowEntity arrow(int id, String title, int answer) {
        ABCTimeQuizEntity.ArrowEntity arrow = new ABCTimeQuizEntity.ArrowEntity();
        arrow.id = id;
        arrow.title = title;
        arrow.is_answer = answer;
        return arrow;
    }

    @Test
    public void marksTheAnswerAndTheWrongChoice() {
        ABCTimeQuizEntity quiz = new ABCTimeQuizEntity();
        quiz.title = "What colour is the bear?";
        // result_arrow_id 2 picks blue, a wrong option, so rows 0, 1 and 2 cover the correct,
        // chosen-wrong and untouched cases.
        quiz.result_arrow_id = 2;
        quiz.arrows = Arrays.asList(arrow(1, "brown", 1), arrow(2, "blue", 0), arrow(3, "red", 0));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ABCTimeQuizResultDialog dialog = ABCTimeQuizResultDialog.newInstance(quiz);
        dialog.show(activity.getSupportFragmentManager());
        // Idling the main looper runs the pending fragment transaction so that the dialog's views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("What colour is the bear?", ((TextView) dialog.getDialog().findViewById(R.id.tv_stem)).getText().toString());
        RecyclerView options = dialog.getDialog().findViewById(R.id.rv_option);
        // The list is measured and laid out by hand at 1000 by 1000 so that view holders exist for
        // all three positions.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        TextView[] rows = new TextView[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_option);
        }
        // Labels follow position, so index 1 shows B.
        assertEquals("B", ((TextView) options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_label)).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.quiz_option_correct_color), rows[0].getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.quiz_option_wrong_color), rows[1].getCurrentTextColor());
        // Index 2 of getCompoundDrawables is the right-side drawable, which only the chosen wrong
        // row carries.
        assertNotNull(rows[1].getCompoundDrawables()[2]);
        assertNull(rows[2].getCompoundDrawables()[2]);

        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
