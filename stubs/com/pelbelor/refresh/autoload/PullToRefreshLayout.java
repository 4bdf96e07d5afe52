/*
 * Stand-in for the pull-to-refresh layout of the app's refresh library (com.pelbelor.refresh.autoload),
 * written from the app's calls: a layout whose content, dragged down from its top further than a
 * threshold and let go, asks its RefreshListener to refresh until refreshFinish is called.
 */
package com.pelbelor.refresh.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    public interface RefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    private RefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * 刷新结束：0 成功，1 失败
     */
    public void refreshFinish(int result) {
        refreshing = false;
    }

    public void release() {
        refreshListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            boolean atTop = content == null || !content.canScrollVertically(-1);
            float pullDistance = ev.getY() - downY;
            if (refreshEnabled && !refreshing && atTop && pullDistance > getResources().getDisplayMetrics().density * 60
                    && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
