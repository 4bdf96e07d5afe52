/*
 * Adds a "标签" title and one line of the tags joined together.
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 标签：一行列出单词的标签
 */
public class EngLabelView extends LinearLayout {

    public EngLabelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EngLabelView setData(List<String> tags) {
        TextView title = new TextView(getContext());
        title.setText("标签");
        addView(title);
        TextView row = new TextView(getContext());
        // Tags are separated by two spaces, so ["a","b"] becomes "a  b"; a null list throws
        // NullPointerException.
        row.setText(String.join("  ", tags));
        addView(row);
        return this;
    }
}
