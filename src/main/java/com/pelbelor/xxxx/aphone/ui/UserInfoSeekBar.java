/*
 * Horizontal progress bar for profile completion; setMaxProgress sets its maximum.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 资料完善进度条
 */
public class UserInfoSeekBar extends ProgressBar {

    public UserInfoSeekBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style makes it a bar instead of the default spinner.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }

    public void setMaxProgress(int max) {
        setMax(max);
    }
}
