/*
 * Shows GradeConfigDialog for a grade_id and volume with need_alert 1, then checks the grade text
 * it offers and the value it passes to its listener. result holds -1 until the listener writes
 * into it. So 1 after tv_ok and 0 after iv_exit show which path ran.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.GradeConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeConfigDialogTest {

    /**
     * A one-element array lets the listener lambda write the choice back into the test.
     */
    private final int[] result = {-1};
    private GradeConfigDialog dialog;

    private void show(int gradeId, int volume) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GradeConfigEntity entity = new GradeConfigEntity();
        entity.grade_id = gradeId;
        entity.volume = volume;
        entity.need_alert = 1;
        dialog = GradeConfigDialog.newInstance(entity);
        dialog.setListener((confirmed, choice) -> result[0] = choice);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void confirmingSavesTheOfferedGrade() {
        show(4, 1);
        // Grade 4 with volume 1 is shown as 【四年级上册】; the other test maps grade 7 with volume 2 to
        // 【七年级下册】.
        assertEquals("【四年级上册】", text(R.id.tv_grade));
        assertEquals("系统检测到当前时间为上学期", text(R.id.tv_content));
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result[0]);
    }

    @Test
    public void closingKeepsTheGrade() {
        show(7, 2);
        assertEquals("【七年级下册】", text(R.id.tv_grade));
        dialog.getDialog().findViewById(R.id.iv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing passes 0, so the offered grade is not chosen.
        assertEquals(0, result[0]);
    }
}
