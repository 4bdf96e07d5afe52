/*
 * Subclass of the imported FlowLayout that adds only constructors; the one-argument form passes
 * null attributes, and all layout behaviour comes from the parent class.
 */
package com.pelbelor.xxxx.aphone.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;

/**
 * 标签流式布局：子 View 连同外边距从左到右排列，一行放不下时换行（同七鱼的 FlowLayout）
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
