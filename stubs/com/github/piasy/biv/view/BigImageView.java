/*
 * Stand-in for BigImageView (com.github.piasy:BigImageView, not served here): a plain container
 * that a progress indicator inflates its view into.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BigImageView extends FrameLayout {

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
