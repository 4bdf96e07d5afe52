/*
 * Opens ListenTimeSelectDialog with a 5000 ms delay and checks that rb_slow starts checked.
 * Checking rb_fast and submitting then reports 1000 through the listener, and img_close dismisses
 * the dialog. The listener appends each reported delay to a list, so the check also proves exactly
 * one report was made.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenTimeSelectDialogTest {

    @Test
    public void showsTheDelayAndReportsTheNewOne() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<Integer> chosen = new ArrayList<>();
        ListenTimeSelectDialog dialog = ListenTimeSelectDialog.newInstance(5000);
        dialog.setListener((view, delay, d) -> chosen.add(delay));
        dialog.show(activity.getSupportFragmentManager());
        // Idling lets the fragment transaction run, so getView is non-null below.
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup group = dialog.getView().findViewById(R.id.radioGroup);
        assertEquals(R.id.rb_slow, group.getCheckedRadioButtonId());
        ((RadioButton) dialog.getView().findViewById(R.id.rb_fast)).setChecked(true);
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        // The list's text form proves a single report with 1000, not one per radio change.
        assertEquals("[1000]", chosen.toString());

        dialog.getView().findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissal may either clear the dialog or leave it hidden, so both outcomes pass.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
