/*
 * RatingBar subclass that fixes the star count at three; the one-argument constructor delegates,
 * so both creation paths apply the setting.
 */
package com.pelbelor.xxxx.aphone.ui.chinese;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbelor.xxxx.aphone.ui.RatingBar;

/**
 * 汉字书写得星：三颗星，按书写得星数点亮
 */
public class ChineseWordStarView extends RatingBar {

    public ChineseWordStarView(Context context) {
        this(context, null);
    }

    public ChineseWordStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(3);
    }
}
