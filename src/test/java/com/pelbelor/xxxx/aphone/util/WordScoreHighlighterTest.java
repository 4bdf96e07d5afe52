/*
 * Tests that WordScoreHighlighter colours words of a sentence by their spoken scores. colors runs
 * highlightWords into a fresh TextView and turns every ForegroundColorSpan into "text=colour",
 * where the colour is green or red if it matches OralColor and black otherwise. One test covers
 * words spread over two lines of the result; the other shows that a result with no words makes the
 * whole sentence one red span.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.util.recordaudio.OralEvalUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordScoreHighlighterTest {

    private String colors(String sentence, String json) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        WordScoreHighlighter.highlightWords(new SpannableString(sentence), json, view);
        Spanned text = (Spanned) view.getText();
        StringBuilder out = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // Any colour other than OralColor GREEN or RED is reported as "black", so the test
            // tells apart only these three groups.
            String color = span.getForegroundColor() == OralEvalUtil.OralColor.GREEN.color ? "green"
                    : span.getForegroundColor() == OralEvalUtil.OralColor.RED.color ? "red" : "black";
            // Span text is trimmed, so spaces inside a span's range do not affect the comparison.
            out.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim()).append('=').append(color).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void wordsAreColouredByScore() {
        // Scores of 95, 70 and 30 give green, black and red. The comma, with type 4 and score 0,
        // gets no span of its own and appears inside the green span as "I,".
        String json = "{\"lines\":[{\"words\":[{\"text\":\"I\",\"score\":95,\"type\":0},{\"text\":\",\",\"score\":0,\"type\":4},"
                + "{\"text\":\"like\",\"score\":70,\"type\":0}]},{\"words\":[{\"text\":\"apples\",\"score\":30,\"type\":0}]}]}";
        assertEquals("I,=green like=black apples=red", colors("I, like apples", json));
    }

    @Test
    public void noResultMakesTheWholeSentenceRed() {
        assertEquals("Good morning=red", colors("Good morning", "{\"lines\":[{}]}"));
        // An empty string is treated like a result whose line has no words: the whole sentence
        // becomes one red span.
        assertEquals("Good morning=red", colors("Good morning", ""));
    }
}
