/*
 * Base page with a title bar, a loading/empty/error overlay and a paged pull-to-refresh list.
 * Every setContentView rebinds the title bar views and, when baseSetupEnabled is true, builds a
 * fresh overlay over the content area. A subclass calls initRefreshLayout, initRecyclerView and
 * initLoadMore, sets listAdapter and implements loadData. Each reply goes through setPageData on
 * success and through finishLoading or handleResource afterwards, since those reset the paging and
 * refresh flags.
 */
package com.pelbelor.xxxx.aphone.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;

import java.util.List;

import zhl.common.base.BaseActivity;

/**
 * 带标题栏、加载/空/出错页和分页列表的页面基类。
 * 布局里的标题栏（qk_title_bar）、下拉刷新（base_swipe_refresh_layout）和列表（base_recycler_view）按 id 找到。
 */
public class QKBaseActivity extends BaseActivity {

    // 为 true 时 onCreate 用通用列表布局
    protected boolean isNeedSetContentView = true;
    // 为 true 时 setContentView 顺带装上加载页
    protected boolean baseSetupEnabled = true;

    protected TextView titleView;
    protected TextView rightTitleView;
    protected ImageView ivTitleRight;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter listAdapter;
    protected View emptyView;

    // 请求用的页号从 0 开始，currentPage 为即将收到的页（第一页为 1）
    protected int pageNo;
    protected int pageSize = 10;
    protected int currentPage = 1;
    /**
     * loadingMore blocks repeated load-more triggers while scrolling and is cleared only by
     * finishLoading; noMore stops further triggers after a short page until refreshList runs.
     */
    private boolean loadingMore;
    private boolean noMore;

    private FrameLayout stateView;
    private ProgressBar stateProgress;
    private TextView stateText;
    /**
     * contentShown decides whether a later error becomes a toast or a full error overlay; it is
     * reset whenever the content view is replaced.
     */
    private boolean contentShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedSetContentView) {
            setContentView(R.layout.qk_base_list_activity);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleView = findViewById(R.id.tv_title);
        rightTitleView = findViewById(R.id.tv_title_right);
        ivTitleRight = findViewById(R.id.iv_title_right);
        View back = findViewById(R.id.iv_title_back);
        if (back != null) back.setOnClickListener(v -> finish());
        // Clearing stateView makes initLoadingView build an overlay for the new layout instead of
        // reusing the one attached to the old content.
        stateView = null;
        contentShown = false;
        if (baseSetupEnabled) initLoadingView();
    }

    public void setTitleText(String title) {
        if (titleView != null) titleView.setText(title);
    }

    // ---------- 加载页 / 空页 / 出错页：盖在内容上面 ----------

    protected void initLoadingView() {
        if (stateView != null) return;
        stateView = new FrameLayout(this);
        stateView.setId(R.id.qk_state_view);
        // The overlay is opaque white and clickable, so while it shows the content below is hidden
        // and receives no taps.
        stateView.setBackgroundColor(0xFFFFFFFF);
        stateView.setClickable(true);
        stateProgress = new ProgressBar(this);
        stateView.addView(stateProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateText = new TextView(this);
        stateView.addView(stateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateView.setVisibility(View.GONE);
        // 标题栏之下：盖住内容区
        View titleBar = findViewById(R.id.qk_title_bar);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a title bar present, the overlay starts one title-bar height down, which leaves the
        // bar and its back button usable.
        if (titleBar != null) params.topMargin = getResources().getDimensionPixelSize(R.dimen.qk_title_bar_height);
        ((FrameLayout) findViewById(android.R.id.content)).addView(stateView, params);
    }

    protected void showLoadingView() {
        initLoadingView();
        stateProgress.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        // No click listener is set during loading, so tapping the spinner does not start another
        // reload.
        stateView.setOnClickListener(null);
        stateView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        if (stateView != null) stateView.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        showState("暂无数据", false);
    }

    protected void showContentView() {
        contentShown = true;
        hideLoadingView();
    }

    private void showState(String text, boolean retry) {
        initLoadingView();
        stateProgress.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(text);
        // Only error states get the retry listener; the empty state passes false and ignores taps.
        stateView.setOnClickListener(retry ? v -> onReload() : null);
        stateView.setVisibility(View.VISIBLE);
    }

    /**
     * 出错页上点击重试
     */
    protected void onReload() {
        reloadData();
    }

    protected void reloadData() {
        showLoadingView();
    }

    protected void prepareContentView() {
        showLoadingView();
    }

    /**
     * 出错信息：内容还没显示过就显示出错页（点击重试），否则提示
     */
    protected void handleResource(Resource<String> resource) {
        // finishLoading runs for every resource, including success and null, so refresh spinners
        // and the loading dialog always stop.
        finishLoading();
        if (resource == null || resource.status != Resource.Status.ERROR) return;
        String message = resource.message == null ? "加载失败" : resource.message;
        // Once content has been shown, an error becomes a toast so the list stays visible; before
        // that, the page shows the message on a tap-to-retry overlay.
        if (contentShown) {
            toast(message);
        } else {
            showState(message + "，点击重试", true);
        }
    }

    public void dismissLoadingDialog() {
        hideLoadingDialog();
    }

    // ---------- 下拉刷新与分页 ----------

    protected void initRefreshLayout() {
        swipeRefreshLayout = findViewById(R.id.base_swipe_refresh_layout);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    protected void initRecyclerView() {
        recyclerView = findViewById(R.id.base_recycler_view);
        // Assumes the layout contains base_recycler_view; initLoadMore casts this
        // LinearLayoutManager back when checking the last visible row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 滑到最后一行时加载下一页
     */
    protected void initLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Example: with 10 rows, reaching last visible position 9 triggers loadData once,
                // and later scroll events are ignored until finishLoading clears loadingMore.
                if (!loadingMore && !noMore && listAdapter != null && listAdapter.getItemCount() > 0
                        && manager.findLastVisibleItemPosition() == listAdapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadData();
                }
            }
        });
    }

    protected void refreshList() {
        // Refresh restarts from the first page and re-enables load-more before fetching.
        pageNo = 0;
        currentPage = 1;
        noMore = false;
        loadData();
    }

    protected void loadData() {
    }

    /**
     * 收到一页：第一页替换，其后追加；不满一页即没有更多
     */
    protected void setPageData(List data) {
        // The empty view is installed only for an empty first page, and only when a subclass has
        // set emptyView.
        if (currentPage == 1) {
            listAdapter.setNewData(data);
            if (data.isEmpty() && emptyView != null) listAdapter.setEmptyView(emptyView);
        } else {
            listAdapter.addData(data);
        }
        // Example: with pageSize 10, a page of 7 items sets noMore and calls loadMoreEnd, while 10
        // items keeps paging open. Either way pageNo then goes from 0 to 1 and currentPage from 1
        // to 2 for the next request.
        noMore = data.size() < pageSize;
        if (noMore) listAdapter.loadMoreEnd();
        else listAdapter.loadMoreComplete();
        pageNo++;
        currentPage++;
        showContentView();
    }

    protected void finishLoading() {
        // This is the only place loadingMore is cleared, so later load-more triggers wait until a
        // subclass calls it.
        loadingMore = false;
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        hideLoadingDialog();
    }
}
