/*
 * Turns a tap into a word lookup. On finger-up it grows the touched character offset outward over
 * ASCII letters, apostrophes and hyphens, marks that range with the single selection span, and
 * passes the word and the raw screen coordinates to the listener. highlightRange and
 * clearHighlight move or remove one shared highlight span. spannable() first converts the text
 * into a Spannable buffer when needed.
 */
package com.pelbelor.xxxx.aphone.ui.zhltime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 点词取词的 TextView：点中英文单词时选中该词并回调；可高亮一段正在朗读的文字
 */
public class GetWordTextView extends AppCompatTextView {

    public interface OnWordClickListener {
        void onWordClick(String words, int startX, int startY);
    }

    /**
     * Each span is a single instance, so setting it again moves it instead of adding a second
     * mark.
     */
    private final BackgroundColorSpan highlight = new BackgroundColorSpan(0x66FFC107);
    private final BackgroundColorSpan selection = new BackgroundColorSpan(0x664CAF50);
    private OnWordClickListener onWordClickListener;

    public GetWordTextView(Context context) {
        super(context);
    }

    public GetWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        onWordClickListener = listener;
    }

    public void highlightRange(int start, int end) {
        spannable().setSpan(highlight, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void clearHighlight() {
        spannable().removeSpan(highlight);
    }

    public void clearSelection() {
        spannable().removeSpan(selection);
    }

    private Spannable spannable() {
        // After a plain setText the text may not be Spannable, so it is re-set as a SPANNABLE
        // buffer before spans are applied.
        if (!(getText() instanceof Spannable)) {
            setText(getText(), BufferType.SPANNABLE);
        }
        return (Spannable) getText();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and super is never called, so ordinary click handling never
        // runs. Only ACTION_UP with a listener does any work.
        if (event.getAction() != MotionEvent.ACTION_UP || onWordClickListener == null) {
            return true;
        }
        CharSequence text = getText();
        int offset = getOffsetForPosition(event.getX(), event.getY());
        int start = offset;
        int end = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        // A tap on punctuation between spaces leaves start == end, so nothing is selected or
        // reported.
        if (start < end) {
            spannable().setSpan(selection, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            onWordClickListener.onWordClick(text.subSequence(start, end).toString(),
                    (int) event.getRawX(), (int) event.getRawY());
        }
        return true;
    }

    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'' || c == '-';
    }
}
