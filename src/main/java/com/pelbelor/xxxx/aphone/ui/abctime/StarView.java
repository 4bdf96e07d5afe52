/*
 * Thin RatingBar subclass that fixes the star count at three. The one-argument constructor
 * delegates to the two-argument one, so both creation paths apply the setting.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbelor.xxxx.aphone.ui.RatingBar;

/**
 * ABC time 跟读得星：三颗星，按得星数点亮
 */
public class StarView extends RatingBar {

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(3);
    }
}
