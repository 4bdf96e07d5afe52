/*
 * Converts dip to pixels using display density; at density 3, 10 dip gives 30 px.
 */
package com.pelbelor.courseware.powerview;

import android.content.Context;

/**
 * 实验工具
 */
public class ExperimentUtil {

    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
