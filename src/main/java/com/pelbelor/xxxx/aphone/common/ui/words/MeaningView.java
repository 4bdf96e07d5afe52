/*
 * Adds a "释义" title, then one line per part of speech with that meaning list joined by "；".
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;

import java.util.List;

/**
 * 释义：每个词性一行，如 "vt. 回答；答复"
 */
public class MeaningView extends LinearLayout {

    public MeaningView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MeaningView setData(List<EngWordInfo.Meaning> meanings) {
        TextView title = new TextView(getContext());
        title.setText("释义");
        addView(title);
        for (EngWordInfo.Meaning meaning : meanings) {
            TextView row = new TextView(getContext());
            // A null pos or meaning is left out rather than printed, e.g. pos "vt." with
            // ["回答","答复"] gives "vt. 回答；答复", and a null pos gives just "回答；答复".
            row.setText((meaning.pos == null ? "" : meaning.pos + " ")
                    + (meaning.meaning == null ? "" : String.join("；", meaning.meaning)));
            addView(row);
        }
        return this;
    }
}
