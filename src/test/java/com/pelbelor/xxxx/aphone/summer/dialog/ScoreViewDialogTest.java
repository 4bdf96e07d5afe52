/*
 * Tests that the score dialog closes itself when its Lottie animation ends, and closes early on a
 * tap; both paths call the dismiss listener exactly once. show hosts a fresh dialog and runs
 * pending transactions, so getDialog is usable as soon as show returns. Because the animation is
 * parsed off the main thread, the tests mix real sleeps with draining the main looper instead of
 * relying on idle alone.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreViewDialogTest {
    /**
     * A one-element array lets the listener lambda increment the count. JUnit creates a new test
     * instance for each test, so every test starts at 0.
     */
    private final int[] dismissed = {0};

    /** ButterKnife's click debouncing is one static flag that an earlier test can leave off */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // If the field is renamed or removed in ButterKnife, this throws NoSuchFieldException and
        // every test fails in setup.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private ScoreViewDialog show(int score) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScoreViewDialog dialog = ScoreViewDialog.newInstance(score);
        dialog.setOnDismissListener(d -> dismissed[0]++);
        dialog.show(activity.getSupportFragmentManager());
        // Without this, the show transaction would wait for the looper and getDialog would not yet
        // be available to the test.
        activity.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void closesItselfWhenTheAnimationEnds() throws Exception {
        ScoreViewDialog dialog = show(95);
        LottieAnimationView view = dialog.getDialog().findViewById(R.id.lottie_score98);
        // 动画在后台线程解析，解析完播放，播完关闭
        long end = System.currentTimeMillis() + 5000;
        while (dialog.isAdded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A loaded composition shows the animation was actually parsed, which separates a real
        // close from the loop simply timing out.
        assertNotNull(view.getComposition());
        assertFalse(dialog.isAdded());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void aTapClosesItEarly() throws Exception {
        ScoreViewDialog dialog = show(40);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.lottie_score98).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep and second idle give work posted from other threads time to reach the main
        // looper before isAdded is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(1, dismissed[0]);
    }
}
