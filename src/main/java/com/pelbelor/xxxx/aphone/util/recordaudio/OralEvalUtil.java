/*
 * Maps evaluation grades to ARGB color ints, parsed once when the enum class initializes.
 */
package com.pelbelor.xxxx.aphone.util.recordaudio;

import android.graphics.Color;

/**
 * 口语评测
 */
public class OralEvalUtil {

    /**
     * 评测结果着色：好绿、差红、中间黑
     */
    public enum OralColor {
        RED(Color.parseColor("#FF3B30")), GREEN(Color.parseColor("#33B44A")), BLACK(Color.parseColor("#333333"));

        /**
         * Packed ARGB int, ready for calls such as setTextColor.
         */
        public final int color;

        OralColor(int color) {
            this.color = color;
        }
    }
}
