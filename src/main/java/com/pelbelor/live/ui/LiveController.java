/*
 * Empty LinearLayout subclass for the live control bar. It adds no behaviour beyond LinearLayout.
 */
package com.pelbelor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the live-lesson control bar (part of the live player engine): a plain container
 * so the live screens' layouts inflate and run.
 */
public class LiveController extends LinearLayout {

    public LiveController(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one LayoutInflater calls when the view comes from XML.
     */
    public LiveController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
