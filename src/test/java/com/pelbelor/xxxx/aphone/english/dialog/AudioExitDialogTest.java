/*
 * Robolectric tests for AudioExitDialog. show() attaches the dialog to a fresh AppCompatActivity
 * and idles the main looper, so the fragment transaction has run and the dialog's views exist
 * before a test reads them. One test passes a custom title and checks that the continue button
 * reports CLICK_CONTINUE and closes the dialog. The other uses the default title and checks that,
 * with no listener, a click leaves the dialog open.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioExitDialogTest {

    private AudioExitDialog show(AudioExitDialog dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager());
        // Showing the dialog only queues a transaction; idling runs it, so getDialog() is non-null
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void continueIsReportedAndCloses() {
        // The lambda can't assign a local variable, so it writes into a one-element array; -1
        // means no callback has arrived yet.
        int[] type = {-1};
        AudioExitDialog dialog = show(AudioExitDialog.newInstance("退出听读？").setClickListener(t -> type[0] = t));
        assertEquals("退出听读？", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioExitDialog.CLICK_CONTINUE, type[0]);
        // Dismissal may be under way or already finished when the looper settles, so any of the
        // three closed states passes.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void withoutListenerAClickKeepsTheDialog() {
        AudioExitDialog dialog = show(new AudioExitDialog());
        assertEquals("退出后，要继续播放音频吗？", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isRemoving());
    }
}
