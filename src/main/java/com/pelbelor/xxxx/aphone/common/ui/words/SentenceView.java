/*
 * Builds an example sentence block from a title given at construction. Each sentence gets a row
 * with the word in bold, a play icon when it has audio, and a meaning line below. Icon taps pass
 * the sentence's voice string to ImageClickCallBack. boldWord is shared with PhraseView in the
 * same package.
 */
package com.pelbelor.xxxx.aphone.common.ui.words;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.words.EngWordInfo;

import java.util.List;
import java.util.Locale;

/**
 * 例句：句中的本词加粗，有音频的句子带播放图标
 */
public class SentenceView extends LinearLayout {

    public interface ImageClickCallBack {
        void onImageClick(String url);
    }

    private final String title;
    /**
     * The callback is read when the icon is tapped, not when setData runs, so it may be set before
     * or after setData.
     */
    private ImageClickCallBack imageClickCallBack;

    public SentenceView(Context context, String title) {
        super(context);
        this.title = title;
        setOrientation(VERTICAL);
    }

    public void setImageClickCallBack(ImageClickCallBack callBack) {
        imageClickCallBack = callBack;
    }

    public SentenceView setData(List<EngWordInfo.Sentence> sentences, String word) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        addView(titleView);
        for (EngWordInfo.Sentence sentence : sentences) {
            LinearLayout row = new LinearLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(boldWord(sentence.sentence, word));
            row.addView(text);
            // The icon is added only for a non-null, non-empty voice string.
            if (!TextUtils.isEmpty(sentence.voice)) {
                ImageView voice = new ImageView(getContext());
                voice.setImageResource(R.drawable.ic_learn_word_voice_3);
                voice.setOnClickListener(v -> {
                    if (imageClickCallBack != null) imageClickCallBack.onImageClick(sentence.voice);
                });
                row.addView(voice);
            }
            addView(row);
            TextView meaning = new TextView(getContext());
            meaning.setText(sentence.meaning);
            addView(meaning);
        }
        return this;
    }

    /**
     * 文中每处 word（不分大小写）加粗
     */
    static CharSequence boldWord(String text, String word) {
        // A null text gives an empty result, so callers can pass null fields directly.
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        // This empty check also prevents an endless loop, because indexOf("", i) returns i and the
        // search would never advance.
        if (TextUtils.isEmpty(word)) return span;
        // Positions found in this lowercased copy are applied to the original text, which works
        // while lowercasing keeps the length unchanged.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = word.toLowerCase(Locale.ROOT);
        // Each search resumes after the previous match, so matches never overlap, and a word is
        // also bolded inside longer words. For example, "Answer the answer" with "answer" bolds
        // 0-6 and 11-17.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new StyleSpan(Typeface.BOLD), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
