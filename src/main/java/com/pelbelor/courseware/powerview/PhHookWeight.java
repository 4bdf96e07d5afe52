/*
 * ImageView for a single hook weight; hookWeight holds its mass in grams.
 */
package com.pelbelor.courseware.powerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 勾码
 */
public class PhHookWeight extends ImageView {

    //勾码质量(g)
    public float hookWeight;

    public PhHookWeight(Context context) {
        super(context);
    }
}
