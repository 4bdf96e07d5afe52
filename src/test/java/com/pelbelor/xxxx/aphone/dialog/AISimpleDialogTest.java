/*
 * Shows AISimpleDialog, built through its Builder, in both modes and checks text, visibility and
 * clicks. The two-button form joins the top and bottom texts in tv_content and reports the pressed
 * button to the listener. The single form shows only tv_ok, carrying the left text. clicks
 * collects the listener's values.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AISimpleDialogTest {
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Each call builds a new activity, so every dialog gets its own fragment manager; the idle
     * finishes the show transaction before any view lookup.
     */
    private AISimpleDialog show(AISimpleDialog dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private TextView view(AISimpleDialog dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void twoButtonsReportTheChoice() {
        // setTopText and setBottomText are applied to the built dialog and both go into
        // tv_content, separated by a newline; their colors and sizes are not checked.
        AISimpleDialog dialog = show(new AISimpleDialog.Builder().setLeftText("取消").setRightText("去开通")
                .setListener(clicks::add).build().setTopText("开通会员", 0xffff0000, 18).setBottomText("解锁全部课程", 0xff333333, 14));
        assertEquals("开通会员\n解锁全部课程", view(dialog, R.id.tv_content).getText().toString());
        assertEquals("去开通", view(dialog, R.id.tv_right).getText().toString());
        // tv_ok belongs to single mode and stays hidden when two buttons are shown.
        assertEquals(View.GONE, view(dialog, R.id.tv_ok).getVisibility());
        view(dialog, R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AISimpleDialog.RIGHT_BUTTON), clicks);
        // After the click the dialog may be either gone or merely hidden, and both outcomes pass.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void singleModeShowsTheLeftTextOnOk() {
        // With setSingle the left text moves onto tv_ok, and setFullText fills the content while
        // the double-button row and the image stay hidden.
        AISimpleDialog dialog = show(new AISimpleDialog.Builder().setSingle(true).setLeftText("知道了").build().setFullText("识别失败"));
        assertEquals("知道了", view(dialog, R.id.tv_ok).getText().toString());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.ll_double).getVisibility());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.iv_img).getVisibility());
        view(dialog, R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
