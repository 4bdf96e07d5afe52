/*
 * Colors each word of a shown sentence by its pronunciation score from a JSON evaluation result.
 * The JSON is parsed with Gson into PCResult, the words of every line are gathered, and type 4
 * entries are dropped. Each word's text is then searched in order through the plain text, and a
 * green, red or black span is applied by its ScoreAdjustUtil level. The SpannableString passed in
 * is changed in place and then set on the TextView. colorEnabled gates every span set during
 * matching.
 */
package com.pelbelor.xxxx.aphone.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.entity.PCLine;
import com.pelbelor.xxxx.aphone.entity.PCResult;
import com.pelbelor.xxxx.aphone.entity.PCWord;
import com.pelbelor.xxxx.aphone.util.recordaudio.OralEvalUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import zhl.common.utils.JsonHp;

public class WordScoreHighlighter {
    private static boolean colorEnabled = true;
    private static boolean debugEnabled = false;

    /**
     * When the result, its lines or the first line's words are missing, the whole text turns red.
     */
    public static void highlightWords(final SpannableString spannableString, String data, TextView textView) {
        // A null data string makes Gson return null, which takes the all-red branch; malformed
        // JSON throws.
        PCResult result = JsonHp.getGson().fromJson(data, PCResult.class);
        // The plain-text copy is only searched, so its offsets line up with the spans set on
        // spannableString.
        final StringBuilder sb = new StringBuilder(spannableString);
        if(result==null||result.lines==null||result.lines.isEmpty()||result.lines.get(0).words==null){
            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.RED.color),0, spannableString.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }else {
            List<PCWord> allWords = new ArrayList<>();
            for (PCLine lone : result.lines) {
                // Only the first line is required to have words; any later line with null words is
                // skipped.
                if (lone.words != null) {
                    allWords.addAll(lone.words);
                }
            }
            Iterator<PCWord> iterator = allWords.iterator();

            while (iterator.hasNext()) {
                PCWord word = iterator.next();
                if (word.type == 4) {
                    iterator.remove();
                }
            }
            // start only moves forward, so a repeated word matches its next occurrence. A word
            // whose text is not found gets no span and leaves start unchanged.
            int start = 0;
            for (int i = 0; i < allWords.size(); i++) {
                PCWord word = allWords.get(i);
                int indexOf = sb.indexOf(word.text, start);
                if (indexOf != -1) {
                    // 相等的单词，找到下标了
                    start = indexOf + word.text.length();
                    if (start + 1 <= sb.length()) {
                        start = start + 1;
                    }
                    if (colorEnabled) {
                        // Level 2 is green, level 0 red, and any other level black.
                        if (ScoreAdjustUtil.getScoreLevel((float) word.score, ScoreAdjustUtil.EvaluationType.PracticeWord) == 2) {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.GREEN.color), indexOf,
                                    start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (ScoreAdjustUtil.getScoreLevel((float) word.score, ScoreAdjustUtil.EvaluationType.PracticeWord) == 0) {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.RED.color), indexOf, start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.BLACK.color), indexOf, start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            textView.setText(spannableString);
        }
    }
    /**
     * Runs the same steps as highlightWords line for line, so the same input gives the same spans.
     */
    public static void highlightWordsInView(final SpannableString spannableString, String data, TextView textView) {
        PCResult result = JsonHp.getGson().fromJson(data, PCResult.class);
        final StringBuilder sb = new StringBuilder(spannableString);
        if(result==null||result.lines==null||result.lines.isEmpty()||result.lines.get(0).words==null){
            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.RED.color),0, spannableString.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }else {
            List<PCWord> allWords = new ArrayList<>();
            for (PCLine lone : result.lines) {
                if (lone.words != null) {
                    allWords.addAll(lone.words);
                }
            }
            Iterator<PCWord> iterator = allWords.iterator();

            while (iterator.hasNext()) {
                PCWord word = iterator.next();
                if (word.type == 4) {
                    iterator.remove();
                }
            }
            int start = 0;
            for (int i = 0; i < allWords.size(); i++) {
                PCWord word = allWords.get(i);
                // The search starts just past the previous match and the character after it, as in
                // highlightWords.
                int indexOf = sb.indexOf(word.text, start);
                if (indexOf != -1) {
                    // 相等的单词，找到下标了
                    start = indexOf + word.text.length();
                    if (start + 1 <= sb.length()) {
                        start = start + 1;
                    }
                    if (colorEnabled) {
                        // Level 2 is green, level 0 red, and any other level black.
                        if (ScoreAdjustUtil.getScoreLevel((float) word.score, ScoreAdjustUtil.EvaluationType.PracticeWord) == 2) {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.GREEN.color), indexOf,
                                    start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (ScoreAdjustUtil.getScoreLevel((float) word.score, ScoreAdjustUtil.EvaluationType.PracticeWord) == 0) {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.RED.color), indexOf, start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(OralEvalUtil.OralColor.BLACK.color), indexOf, start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            textView.setText(spannableString);
        }
    }
}
