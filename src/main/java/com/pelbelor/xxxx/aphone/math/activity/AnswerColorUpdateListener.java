/*
 * Recolors the revealed answer cells while the notice glow animator plays. On each frame it
 * compares the animated integer with the activity's selectedIndex, and only when they differ does
 * it store the new value and set every cell in the listener's list to the color_7F6F5E45 tint for
 * even values or to white for odd values.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbelor.xxxx.aphone.R;

class AnswerColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SeeAnswerClickListener listener;

    AnswerColorUpdateListener(SeeAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // SeeAnswerClickListener resets selectedIndex to -1 before starting the animator, so the
        // first frame always differs from it. For example, a value of 0 differs from -1, is even,
        // and applies the tint.
        if (intValue != this.listener.activity.selectedIndex) {
            this.listener.activity.selectedIndex = intValue;
            if (intValue % 2 == 0) {
                for (TextView textView : this.listener.views) {
                    textView.setTextColor(ContextCompat.getColor(this.listener.activity, R.color.color_7F6F5E45));
                }
                return;
            }
            for (TextView textView2 : this.listener.views) {
                textView2.setTextColor(ContextCompat.getColor(this.listener.activity, R.color.white));
            }
        }
    }
}
