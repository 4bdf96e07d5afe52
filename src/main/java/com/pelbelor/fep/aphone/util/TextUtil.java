/*
 * Text helpers for speaking practice: word colours, a recording time limit derived from the word
 * count, and the evaluation text in which linked words are joined by a tilde.
 */
package com.pelbelor.fep.aphone.util;

import android.graphics.Color;

/**
 * 口语练习的文本处理
 */
public class TextUtil {

    public enum WordColor {
        GREEN(Color.rgb(0x2e, 0xb8, 0x4b)), RED(Color.rgb(0xe6, 0x00, 0x13)), BLACK(Color.BLACK);

        public final int color;

        WordColor(int color) {
            this.color = color;
        }
    }

    /** 录音时限（毫秒）：每个单词 1 秒，另加 3 秒 */
    public static int getRecordDuration(String english) {
        // 'I like it' has 3 words, giving 6000 ms.
        return (countWords(english) + 3) * 1000;
    }

    /** 单词数（按空白分开） */
    public static int countWords(String english) {
        // A blank string still splits into one element, so it counts as one word; null throws.
        return english.trim().split("\\s+").length;
    }

    /** 评测文本，没有时用defaultText */
    public static String filterText(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    /** 评测文本：标了 [2] 的连读词与下一个词之间用 ~ 相连 */
    public static String buildEvaluationText(String english, String remark) {
        StringBuilder text = new StringBuilder(english);
        if (remark == null) {
            return english;
        }
        int from = 0;
        // from moves past each joined word, so each mark is matched after the one before it.
        for (String mark : remark.split(" ")) {
            if (mark.contains("[2]")) {
                String word = mark.replace("[1]", "").replace("[2]", "");
                int idx = text.indexOf(word, from);
                while (idx != -1 && !isWordAt(text, idx, word.length())) {
                    idx = idx < text.length() ? text.indexOf(word, idx + 1) : -1;
                }
                if (idx != -1 && idx + word.length() < text.length()) {
                    // Replaces the character after the word: english 'pick it up' with remark
                    // 'pick[2] it up' becomes 'pick~it up'; a word that ends the text is left
                    // alone.
                    text.setCharAt(idx + word.length(), '~');
                    from = idx + word.length();
                }
            }
        }
        return text.toString();
    }

    private static boolean isWordAt(StringBuilder text, int idx, int len) {
        return (idx == 0 || !Character.isLetterOrDigit(text.charAt(idx - 1)))
                && (idx + len >= text.length() || !Character.isLetterOrDigit(text.charAt(idx + len)));
    }
}
