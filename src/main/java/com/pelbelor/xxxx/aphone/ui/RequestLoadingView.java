package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collection;

/**
 * 请求状态页：加载中、出错（点击重试）、空数据；内容就绪后隐藏
 */
public class RequestLoadingView extends FrameLayout {

    public interface RetryListener {
        void retry();
    }

    private final TextView messageView;
    private RetryListener retryListener;

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showLoading(String message) {
        show(message);
        setOnClickListener(null);
    }

    public void showError(String message) {
        show(message);
        setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.retry();
            }
        });
    }

    /**
     * data 为空（null 或空集合）时显示 message，否则隐藏
     */
    public void showEmpty(Object data, String message) {
        if (data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty())) {
            show(message);
            setOnClickListener(null);
        } else {
            hide();
        }
    }

    public void hideLoading() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show(String message) {
        messageView.setText(message);
        setVisibility(VISIBLE);
    }
}
