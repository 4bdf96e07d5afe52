/*
 * TextView for the ABC time picture-book screens; the bold typeface is set after the XML
 * attributes are applied, so it overrides any typeface given there.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ABC time 绘本页面统一使用的 TextView（圆润的粗体字形）
 */
public class ABCTimeTextView extends AppCompatTextView {

    public ABCTimeTextView(Context context) {
        this(context, null);
    }

    public ABCTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
