/*
 * Stand-in for the auto-loading list of the app's refresh library (com.pelbelor.refresh.autoload),
 * written from the app's calls: a ListView with a footer that asks its LoadListener for more when
 * its last row comes into view, while more data is expected and no load is running.
 */
package com.pelbelor.refresh.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class PullableListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadListener {
        void onLoad(PullableListView pullableView);
    }

    private final TextView footerView;
    private LoadListener loadListener;
    private boolean hasMoreData = true;
    private boolean loading;
    private boolean failed;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 30, 0, 30);
        footerView.setOnClickListener(v -> {
            if (failed) {
                startLoad();
            }
        });
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        footerView.setText(hasMore ? "" : "没有更多了");
    }

    /**
     * 加载结束：0 成功，1 失败（点底部重试）
     */
    public void finishLoading(int result) {
        loading = false;
        failed = result != 0;
        footerView.setText(failed ? "加载失败，点击重试" : hasMoreData ? "" : "没有更多了");
    }

    public void setHasMore(boolean hasMore) {
        setHasMoreData(hasMore);
    }

    public void finishLoad(int result) {
        finishLoading(result);
    }

    private void startLoad() {
        loading = true;
        failed = false;
        footerView.setText("正在加载...");
        loadListener.onLoad(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadListener != null && hasMoreData && !loading && !failed && totalItemCount > getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            post(() -> {
                if (!loading && !failed && hasMoreData) {
                    startLoad();
                }
            });
        }
    }
}
