/*
 * Opens the two LW dialogs in a fresh activity and drives their radio buttons, checking that a
 * choice reaches the caller only through the confirm button. LWGradeVolumeDialog reports grade and
 * volume through a two-argument callback. LWSettingsDialog writes each choice straight into the
 * LWSettingEntity it was given and passes that same object to its callback on confirm. show and
 * click idle the main looper so fragment transactions and click handlers have run before any
 * assertion.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.LWSettingEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LWDialogsTest {

    /**
     * Generic, so each test gets back its own dialog type without a cast.
     */
    private <T extends DialogFragment> T show(T dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "lw");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gradeAndVolumeAreReportedOnConfirm() {
        List<String> chosen = new ArrayList<>();
        // Opened for Chinese with grade 3 and volume 1 preselected; the callback records
        // "grade-volume" strings.
        LWGradeVolumeDialog dialog = show(LWGradeVolumeDialog.newInstance(SubjectEnum.CHINESE.getSubjectId(), 3, 1,
                (grade, volume) -> chosen.add(grade + "-" + volume)));
        assertEquals("选择语文课本", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        RadioGroup grades = dialog.getDialog().findViewById(R.id.rg_grade);
        // Six grade buttons: the grade 3 argument checks the third, and the last one is labelled
        // six.
        assertEquals(6, grades.getChildCount());
        assertEquals(R.id.rb_lw_grade_3, grades.getCheckedRadioButtonId());
        assertEquals("六", ((RadioButton) grades.getChildAt(5)).getText().toString());

        // Choosing grade 5 and the lower volume reports nothing yet; confirm then sends "5-2"
        // exactly once and dismisses the dialog.
        click(dialog, R.id.rb_lw_grade_5);
        click(dialog, R.id.rb_volume_down);
        assertTrue(chosen.isEmpty());
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of("5-2"), chosen);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void settingsAreWrittenIntoTheCallersEntity() {
        // The values 5000 and 2 check rb_interval_5 and rb_repeat_2 when the dialog opens.
        LWSettingEntity settings = new LWSettingEntity(5000, 2, 1);
        List<LWSettingEntity> confirmed = new ArrayList<>();
        LWSettingsDialog dialog = show(LWSettingsDialog.newInstance(settings, confirmed::add));
        assertTrue(((RadioButton) dialog.getDialog().findViewById(R.id.rb_interval_5)).isChecked());
        assertTrue(((RadioButton) dialog.getDialog().findViewById(R.id.rb_repeat_2)).isChecked());

        // Choices land in settings at once, before confirm: the manual interval is stored as
        // Long.MAX_VALUE and the second order as play_order 2.
        click(dialog, R.id.rb_interval_manual);
        click(dialog, R.id.rb_order_2);
        assertEquals(Long.MAX_VALUE, settings.interval);
        assertEquals(2, settings.play_order);
        // Confirm hands back the very same entity object, not a copy.
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of(settings), confirmed);

        // 点击顶部空白处关闭，不回调
        LWSettingsDialog again = show(LWSettingsDialog.newInstance(settings, confirmed::add));
        // The second dialog reuses the already changed settings; confirmed still holding one entry
        // shows the top area dismissed it without calling back.
        click(again, R.id.fl_top);
        assertFalse(again.isAdded());
        assertEquals(1, confirmed.size());
    }
}
