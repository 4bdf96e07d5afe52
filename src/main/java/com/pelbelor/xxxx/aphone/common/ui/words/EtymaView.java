/*
 * Adds a "词源" title followed by one line per Etyma entry.
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;

import java.util.List;

/**
 * 词源：每项一行，如 "前缀 as：视为"
 */
public class EtymaView extends LinearLayout {

    public EtymaView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EtymaView setData(List<EngWordInfo.Etyma> etymas) {
        TextView title = new TextView(getContext());
        title.setText("词源");
        addView(title);
        for (EngWordInfo.Etyma etyma : etymas) {
            TextView row = new TextView(getContext());
            // A null field is written as the text "null" by string concatenation; setData appends
            // views without clearing, so a second call duplicates them.
            row.setText(etyma.type_name + " " + etyma.content + "：" + etyma.meaning);
            addView(row);
        }
        return this;
    }
}
