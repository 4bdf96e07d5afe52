/*
 * Drives a vertical move group inside a spring dynamometer under Robolectric. A drag moves the
 * hook and the pointer together, relative to where they are, and is clamped to the configured
 * range. Hanging weights then make the group compute a spring distance on release and animate
 * toward it. The hook, pointer, move listener, maximum distance and pixels per newton are all set
 * before handleMove or handleUp is called. The main looper is advanced so that the animation can
 * finish.
 */
package com.pelbelor.courseware.powerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pelbelor.courseware.PPTImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhVerticalMoveGroupTest {

    @Test
    public void dragIsClampedAndHangingWeightsSpringTheHookDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhVerticalSpringDynamometer dynamometer = new PhVerticalSpringDynamometer(activity);
        PhVerticalMoveGroup group = new PhVerticalMoveGroup(activity);
        // The group is laid out 100 by 200 inside the dynamometer, which then becomes the
        // activity's content view, so both views have a real parent and size.
        dynamometer.addView(group, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(dynamometer, new FrameLayout.LayoutParams(100, 200));
        PhVerticalHookView hook = new PhVerticalHookView(activity);
        PPTImageView pointer = new PPTImageView(activity);
        group.setHook(hook);
        group.setPointerView(pointer);
        group.addView(hook);
        group.addView(pointer);
        // A one-element array lets the lambda keep the last value reported by the move listener.
        final float[] moved = new float[1];
        group.setMoveListener(value -> moved[0] = value);
        group.setMaxMoveDistance(100f);
        group.setPxPerN(20f);

        // 拖动：相对当前位置移动，超出 0..maxMoveDistance 时截断
        group.handleMove(30f);
        assertEquals(30f, hook.getTranslationY(), 0f);
        assertEquals(30f, pointer.getTranslationY(), 0f);
        // From 30, a move of 500 would go past the maximum of 100, so the listener reports the
        // clamped 100.
        group.handleMove(500f);
        assertEquals(100f, moved[0], 0f);
        // From 100, a move of -500 clamps at the lower bound of 0.
        group.handleMove(-500f);
        assertEquals(0f, hook.getTranslationY(), 0f);

        // 挂上 50g 和 100g 的勾码：0.01 * 150 * 20 = 30px，弹簧停在 30
        PhHookWeightMoveGroup weights = new PhHookWeightMoveGroup(activity);
        for (float w : new float[]{50f, 100f}) {
            PhHookWeight weight = new PhHookWeight(activity);
            weight.hookWeight = w;
            weights.addView(weight);
        }
        group.setHookWeightMoveGroup(weights);
        group.handleUp();
        assertEquals(30f, group.getForceMoveDistance(), 0f);
        // Five seconds of looper time let the spring animation settle, and the 0.5 tolerance below
        // accepts a final position that is close but not exact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(30f, hook.getTranslationY(), 0.5f);
        assertEquals(30f, weights.getTranslationY(), 0.5f);
        // getPhHookWeight returns the weight with hookWeight 50, which is the first one added.
        assertEquals(50f, group.getPhHookWeight().hookWeight, 0f);
    }
}
