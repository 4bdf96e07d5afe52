/*
 * Keeps one floating TextView in the current activity's content FrameLayout, pinned to the
 * top-right. show(activity, info) always releases the previous ball before adding a new one.
 * show() and hide() only toggle visibility of whatever ball exists, and release detaches it and
 * drops the reference.
 */
package com.pelbelor.xxxx.aphone.util.AudioBall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

/**
 * 悬浮音频球：显示正在播放的内容，不超出 maxY
 */
public class AudioBallManager {

    private static AudioBallManager instance;
    /**
     * Used as the top margin when it is positive. Zero or less leaves the ball at the very top.
     */
    public int maxY;
    private TextView ball;

    public static AudioBallManager getInstance() {
        if (instance == null) {
            instance = new AudioBallManager();
        }
        return instance;
    }

    public void show(Activity activity, Object info) {
        release();
        ball = new TextView(activity);
        ball.setId(R.id.audio_ball);
        // A null info is shown as the text "null".
        ball.setText(String.valueOf(info));
        ball.setSingleLine();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        if (maxY > 0) {
            lp.topMargin = maxY;
        }
        ((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(ball, lp);
    }

    public void show() {
        if (ball != null) {
            ball.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (ball != null) {
            ball.setVisibility(View.GONE);
        }
    }

    public void release() {
        if (ball != null && ball.getParent() != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
        // Clearing the field also drops the ball's reference to the activity that created it.
        ball = null;
    }
}
