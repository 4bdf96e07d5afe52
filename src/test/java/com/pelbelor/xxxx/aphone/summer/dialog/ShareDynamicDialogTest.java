/*
 * Tests the share-setting dialog: opened with 1, its switch starts checked with the hint "已开启" and
 * nothing is reported. One toggle reports false exactly once, changes the hint, shows a
 * confirmation toast, and iv_close then removes the dialog. The dialog is shown through its own
 * showDialog helper, and the looper is drained before views are read.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDynamicDialogTest {

    @Test
    public void switchingReportsTheNewState() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> changes = new ArrayList<>();
        ShareDynamicDialog dialog = ShareDynamicDialog.newInstance(1);
        dialog.setListener(changes::add);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = dialog.getDialog().findViewById(R.id.tv_switch_hint);
        SwitchButton shareSwitch = dialog.getDialog().findViewById(R.id.switch_share);
        assertEquals("已开启", hint.getText().toString());
        assertTrue(shareSwitch.isChecked());
        // Setting the initial state does not reach the listener, so only user toggles are
        // reported.
        assertTrue(changes.isEmpty());

        shareSwitch.toggle();
        // idleFor advances the looper clock by one second, so work posted with a delay after the
        // toggle also runs. A plain idle would run only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(false), changes);
        assertEquals("已关闭", hint.getText().toString());
        assertEquals("设置成功，已经将学习动态对他人隐藏。", ShadowToast.getTextOfLatestToast());

        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing goes through a fragment transaction, so isAdded is read only after the idle
        // above.
        assertFalse(dialog.isAdded());
    }
}
