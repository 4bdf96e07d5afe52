/*
 * Adds nothing to the com.pelbelor.xxxx TagFlowLayout base; the constructor only passes context
 * and attributes up.
 */
package com.pelbelor.fep.aphone.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：标签从左到右排列，放不下时换行
 */
public class FlowTagItem extends com.pelbelor.xxxx.aphone.ui.flowlayout.TagFlowLayout {

    public FlowTagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
