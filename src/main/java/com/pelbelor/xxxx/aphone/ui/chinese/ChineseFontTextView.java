/*
 * Text view that sets a bold serif typeface in both constructors; the one-argument constructor
 * delegates, so the face is always applied and replaces any typeface given through XML attributes.
 */
package com.pelbelor.xxxx.aphone.ui.chinese;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示田字格中汉字的 TextView：衬线（楷/宋）字形，加粗
 */
public class ChineseFontTextView extends AppCompatTextView {

    public ChineseFontTextView(Context context) {
        this(context, null);
    }

    public ChineseFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
    }
}
