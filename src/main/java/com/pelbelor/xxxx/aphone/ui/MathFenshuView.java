/*
 * Builds a vertical stack of numerator text, a 2px line across the full width and denominator
 * text, centered horizontally; setContent splits a string at its first "/" into the two texts.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分数：把 "a/b" 显示为分子、分数线、分母上下三行
 */
public class MathFenshuView extends LinearLayout {

    private final TextView fenziText;
    private final TextView fenmuText;
    private final View line;

    public MathFenshuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        fenziText = new TextView(context);
        fenmuText = new TextView(context);
        line = new View(context);
        line.setBackgroundColor(0xFF333333);
        addView(fenziText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        addView(fenmuText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The size goes to both numbers so they stay matched; the line's height stays fixed.
     */
    public void setTextSize(int unit, float size) {
        fenziText.setTextSize(unit, size);
        fenmuText.setTextSize(unit, size);
    }

    public void setContent(String content) {
        // content must contain "/": "3/4" shows 3 over 4, and "1/2/3" shows 1 over "2/3" because
        // only the first slash splits.
        int index = content.indexOf("/");
        fenziText.setText(content.substring(0, index));
        fenmuText.setText(content.substring(index + 1));
    }
}
