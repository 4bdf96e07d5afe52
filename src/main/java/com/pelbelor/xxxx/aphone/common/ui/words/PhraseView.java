/*
 * Adds a "短语" title, then for each phrase a line with the word in bold, plus a line of its
 * meanings when it has any.
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;

import java.util.List;

/**
 * 短语：短语里的本词加粗，下面是它的释义
 */
public class PhraseView extends LinearLayout {

    public PhraseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PhraseView setData(List<EngWordInfo.Phrase> phrases, String word) {
        TextView title = new TextView(getContext());
        title.setText("短语");
        addView(title);
        for (EngWordInfo.Phrase phrase : phrases) {
            TextView row = new TextView(getContext());
            // This reuses SentenceView.boldWord, which gives "" for a null phrase and matches the
            // word case-insensitively.
            row.setText(SentenceView.boldWord(phrase.phrase, word));
            addView(row);
            // When meanings is null, the meaning line is skipped rather than shown empty.
            if (phrase.meanings != null) {
                TextView meaning = new TextView(getContext());
                meaning.setText(String.join("；", phrase.meanings));
                addView(meaning);
            }
        }
        return this;
    }
}
