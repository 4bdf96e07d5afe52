/*
 * Plain ImageView for courseware pictures; the one-argument constructor passes null attributes and
 * adds no behaviour.
 */
package com.pelbelor.courseware;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 课件中的图片
 */
public class PPTImageView extends ImageView {

    public PPTImageView(Context context) {
        this(context, null);
    }

    public PPTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
