/*
 * Horizontal title bar built in code from a back image followed by a title text, centered
 * vertically. setOnBackClickListener connects the back image to the listener, setBook fills in the
 * title, and release removes the click handler.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;

/**
 * ABC time 页面顶部标题栏：左侧返回按钮，点击回调 BackClickListener；右侧绘本名
 */
public class ABCTimeTitleBar extends LinearLayout {

    public interface BackClickListener {
        void onBackClick(View view);
    }

    private final ImageView backView;
    private final TextView titleView;

    public ABCTimeTitleBar(Context context) {
        this(context, null);
    }

    public ABCTimeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.abc_title_back);
        addView(backView);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setOnBackClickListener(BackClickListener listener) {
        // The listener receives the back image view as its argument.
        backView.setOnClickListener(listener::onBackClick);
    }

    public void setBook(ABCTimeBookEntity book) {
        // Shows the entity's book_name; book must not be null.
        titleView.setText(book.book_name);
    }

    /** 页面销毁时：不再回调返回 */
    public void release() {
        // After this, taps on the back image do nothing until a listener is set again.
        backView.setOnClickListener(null);
    }
}
