package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbelor.xxxx.aphone.R;

/**
 * ABC time 页面顶部标题栏：左侧返回按钮，点击回调 BackClickListener
 */
public class ABCTimeTitleBar extends LinearLayout {

    public interface BackClickListener {
        void onBackClick(View view);
    }

    private final ImageView backView;

    public ABCTimeTitleBar(Context context) {
        this(context, null);
    }

    public ABCTimeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.abc_title_back);
        addView(backView);
    }

    public void setOnBackClickListener(BackClickListener listener) {
        backView.setOnClickListener(listener::onBackClick);
    }
}
