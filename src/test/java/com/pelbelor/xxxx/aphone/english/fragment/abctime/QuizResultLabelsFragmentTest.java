/*
 * Robolectric test for QuizResultLabelsFragment, which lays out one label per quiz result in a
 * RecyclerView. Labels are numbered from the offset passed to newInstance, and each label's
 * background depends on the answer's is_right. Tapping a label opens the result dialog for that
 * quiz. quiz(id, right) builds a minimal entity with an empty arrows list and a user answer.
 */
package com.pelbelor.xxxx.aphone.english.fragment.abctime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuizResultLabelsFragmentTest {

    /**
     * right goes into user_answer.is_right; the test passes 1 and 0, and 0 must produce the
     * wrong-answer background.
     */
    private static ABCTimeQuizEntity quiz(int id, int right) {
        ABCTimeQuizEntity quiz = new ABCTimeQuizEntity();
        quiz.id = id;
        quiz.title = "Which one is red?";
        quiz.arrows = new ArrayList<>();
        quiz.user_answer = new ABCTimeQuizEntity.UserAnswerBean();
        quiz.user_answer.is_right = right;
        return quiz;
    }

    @Test
    public void labelsAreNumberedFromThePageAndOpenTheirQuiz() {
        ArrayList<ABCTimeQuizEntity> results = new ArrayList<>();
        results.add(quiz(1, 1));
        results.add(quiz(2, 0));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, QuizResultLabelsFragment.newInstance(4, results)).commitNow();
        RecyclerView labels = activity.findViewById(R.id.rv_labels);
        // A RecyclerView creates no children until it is measured and laid out; an exact 800x200
        // pass makes positions 0 and 1 reachable through the layout manager.
        labels.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 800, 200);
        TextView first = labels.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_label);
        TextView second = labels.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_label);
        // With offset 4, positions 0 and 1 show "5" and "6", so a label reads offset + position +
        // 1.
        assertEquals("5", first.getText().toString());
        assertEquals("6", second.getText().toString());
        // The Robolectric shadow records which drawable resource built the background, which shows
        // that is_right 0 picked the wrong-answer drawable.
        assertEquals(R.drawable.btn_quiz_result_label_wrong, shadowOf(second.getBackground()).getCreatedFromResId());

        second.performClick();
        // The dialog is added through a fragment transaction; idling commits it before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ABCTimeQuizResultDialog"));
    }
}
