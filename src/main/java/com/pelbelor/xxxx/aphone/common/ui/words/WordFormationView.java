/*
 * Adds a "构词" title and one "type：content" line per WordFormation.
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;

import java.util.List;

/**
 * 构词：每项一行，如 "复数：answers"
 */
public class WordFormationView extends LinearLayout {

    public WordFormationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WordFormationView setData(List<EngWordInfo.WordFormation> formations) {
        TextView title = new TextView(getContext());
        title.setText("构词");
        addView(title);
        for (EngWordInfo.WordFormation formation : formations) {
            TextView row = new TextView(getContext());
            // For example, type_name "复数" with content "answers" gives "复数：answers"; a null field
            // prints as "null".
            row.setText(formation.type_name + "：" + formation.content);
            addView(row);
        }
        return this;
    }
}
