/*
 * Lets the user pick a grade from one to nine and an upper or lower volume, then reports the pick
 * as two ints when OK is tapped.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

/**
 * 年级册别选择：一到九年级、上下册，确定后回调所选年级和册别
 */
public class GradeVolumeDialog extends Dialog {

    public interface GradeVolumeListener {
        void onSelected(int grade, int volume);
    }

    private GradeVolumeListener listener;

    public static GradeVolumeDialog newInstance(Context context, int grade, int volume) {
        return new GradeVolumeDialog(context, grade, volume);
    }

    /**
     * Grade buttons are added in code with ids 1 to 9, so the grade number is also the radio id,
     * and check(grade) preselects grades 1 to 9 directly.
     */
    private GradeVolumeDialog(Context context, int grade, int volume) {
        super(context);
        setContentView(R.layout.dialog_grade_volume);
        RadioGroup grades = findViewById(R.id.rg_grade);
        for (int i = 1; i <= 9; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i);
            button.setText(Constants.getGradeName(i));
            grades.addView(button);
        }
        grades.check(grade);
        RadioGroup volumes = findViewById(R.id.rg_volume);
        // Volume 2 selects the lower volume; any other value, including 0, falls back to the
        // upper.
        volumes.check(volume == 2 ? R.id.rb_volume_down : R.id.rb_volume_up);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // A positive checked id means a grade is chosen. If nothing is checked (-1), the
            // callback is skipped but the dialog still closes. Volume is reported as 2 for lower,
            // otherwise 1.
            if (listener != null && grades.getCheckedRadioButtonId() > 0) {
                listener.onSelected(grades.getCheckedRadioButtonId(),
                        volumes.getCheckedRadioButtonId() == R.id.rb_volume_down ? 2 : 1);
            }
            dismiss();
        });
    }

    /**
     * Must be set after newInstance and before OK is tapped, or the tap only closes the dialog.
     */
    public void setGradeVolumeListener(GradeVolumeListener listener) {
        this.listener = listener;
    }
}
