/*
 * Plain ImageView for the spring dynamometer's hook, adding no behaviour.
 */
package com.pelbelor.courseware.powerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 弹簧测力计的钩子
 */
public class PhVerticalHookView extends ImageView {

    public PhVerticalHookView(Context context) {
        super(context);
    }
}
