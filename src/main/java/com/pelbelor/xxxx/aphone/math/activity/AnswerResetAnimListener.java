/*
 * Clears the revealed answers when the notice glow animator finishes. At end or cancel it empties
 * each listed cell and restores the color_6F5E45 text color, and it does nothing on start or
 * repeat.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.animation.Animator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbelor.xxxx.aphone.R;

class AnswerResetAnimListener implements Animator.AnimatorListener {
    final SeeAnswerClickListener listener;

    AnswerResetAnimListener(SeeAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        for (TextView textView : this.listener.views) {
            textView.setText("");
            textView.setTextColor(ContextCompat.getColor(this.listener.activity, R.color.color_6F5E45));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        for (TextView textView : this.listener.views) {
            textView.setText("");
            textView.setTextColor(ContextCompat.getColor(this.listener.activity, R.color.color_6F5E45));
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
