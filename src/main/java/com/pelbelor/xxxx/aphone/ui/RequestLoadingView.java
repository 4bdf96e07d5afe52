/*
 * A full-size overlay for request states, all set through the private show method: loading with a
 * spinner, an error with a retry button, or an empty result with an optional image. When data is
 * present the overlay hides itself with GONE. The many setters and show methods are aliases that
 * lead to setRetryListener and showEmpty, so only one retry listener and one state apply at a
 * time.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collection;

/**
 * 请求状态页：加载中、出错（点击重试）、空数据；内容就绪后隐藏
 */
public class RequestLoadingView extends FrameLayout {

    public interface RetryListener {
        void retry();
    }

    /**
     * Alternative callback type; it is wrapped into a RetryListener, so it replaces any listener
     * set earlier.
     */
    public interface LoadCallback {
        void onReload();
    }

    private final TextView messageView;
    private final ProgressBar progressBar;
    private final ImageView emptyImage;
    private final TextView retryButton;
    private RetryListener retryListener;

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        emptyImage = new ImageView(context);
        retryButton = new TextView(context);
        retryButton.setText("点击重试");
        // Taps before a listener is set do nothing.
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.retry();
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(emptyImage);
        content.addView(messageView);
        content.addView(retryButton);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A new view starts visible, in the loading state.
        show(null, true, 0, false);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOnRetryListener(RetryListener retryListener) {
        setRetryListener(retryListener);
    }

    public void setLoadCallback(LoadCallback callback) {
        // Wraps the callback as a RetryListener, replacing any earlier listener.
        setRetryListener(callback::onReload);
    }

    public void setReloadCallback(LoadCallback callback) {
        setLoadCallback(callback);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        show(message, true, 0, false);
    }

    public void startLoading(String message) {
        showLoading(message);
    }

    public void showError(String message) {
        show(message, false, 0, true);
    }

    /**
     * data 为空（null 或空集合）时显示 message，否则隐藏
     */
    public void showEmpty(Object data, String message) {
        showEmpty(data, message, 0);
    }

    /**
     * 同上，空数据时在 message 上方显示 imageRes（0 为不显示）
     */
    public void showEmpty(Object data, String message, int imageRes) {
        // Only null and empty collections count as empty; any other object, such as an array or a
        // map, hides the overlay even if it has no elements.
        if (data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty())) {
            show(message, false, imageRes, false);
        } else {
            hide();
        }
    }

    // 各页面对“有数据隐藏、无数据提示”的不同叫法
    public void showEmptyView(Object data, String message, int imageRes) {
        showEmpty(data, message, imageRes);
    }

    public void showDataOrEmpty(Object data, String message) {
        showEmpty(data, message);
    }

    public void showResult(Object data, String message) {
        showEmpty(data, message);
    }

    public void showContent(Object data, String message) {
        showEmpty(data, message);
    }

    public void showContentOrEmpty(Object data, String message) {
        showEmpty(data, message);
    }

    public void showEmptyIfNeeded(Object data, String message) {
        showEmpty(data, message);
    }

    public void checkEmpty(Object data, String message) {
        showEmpty(data, message);
    }

    public void finishLoading(Object data, String message) {
        showEmpty(data, message);
    }

    public void hideLoading() {
        hide();
    }

    public void hide() {
        // GONE gives the space to the content beneath; any show call makes the overlay VISIBLE
        // again.
        setVisibility(GONE);
    }

    private void show(String message, boolean loading, int imageRes, boolean retry) {
        // Every state sets all children, so nothing is left over from an earlier state; a null
        // message clears the text.
        messageView.setText(message);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // imageRes 0 clears the image, and the line below also hides the image view.
        emptyImage.setImageResource(imageRes);
        emptyImage.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
