/*
 * Shows the videos collected for one learning resource in a pullable list, loading them page by
 * page through request type 620. The resource id, subject id and title come from start(). Without
 * a resource id the page shows an error and requests nothing. Each successful response appends to
 * dataList, advances pageIndex and sets hasMore, and pulling at the list end requests the next
 * page. A VideoDeleteEvent clears the list and reloads it from page 0.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.refresh.autoload.PullableListView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.english.adapter.VideoListAdapter;
import com.pelbelor.xxxx.aphone.entity.RspAssignmentCollectVideoEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import de.greenrobot.event.EventBus;

import event.VideoDeleteEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class AssignmentCollectVideoActivity extends BaseStatisticsActivity implements RequestCallback, PullableListView.LoadListener {

    @BindView(R.id.ib_back)
    TextView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.plv_videos)
    PullableListView plvVideos;
    @BindView(R.id.rl_loading)
    RequestLoadingView mRlLoadingView;
    private List<RspAssignmentCollectVideoEntity> dataList;

    private int subjectId = -1;
    private String title;


    /**
     * Also the test for more data: a full page sets hasMore, and a shorter one ends paging.
     */
    public static final int PAGE_SIZE = 200;
    private int learningResId = -1;

    private static final String KEY_LEARNING_RES_ID = "learning_res_id";
    private static final String KEY_SUBJECT_ID = "SUBJECT_ID_KEY";
    private static final String KEY_TITLE = "TITLE_KEY";
    private VideoListAdapter adapter;
    /**
     * Zero-based page to request next. Only onSuccess advances it, so a failed page is requested
     * again on retry or on the next load.
     */
    private int pageIndex = 0;
    private boolean hasMore;


    public static void start(Context context, int learningResId, int subjectId, String title) {
        Intent intent = new Intent(context, AssignmentCollectVideoActivity.class);
        // Any context that is not a BaseActivity gets a new-task flag so the start also works
        // outside an activity.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_LEARNING_RES_ID, learningResId);
        intent.putExtra(KEY_SUBJECT_ID, subjectId);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        plvVideos.setOnLoadListener(this);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initComponentValue() {
        if (getIntent() != null) {
            // -1 marks a missing extra; only learningResId is checked for it.
            learningResId = getIntent().getIntExtra(KEY_LEARNING_RES_ID, -1);
            subjectId = getIntent().getIntExtra(KEY_SUBJECT_ID, -1);
            title = getIntent().getStringExtra(KEY_TITLE);

        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Stops before dataList and the adapter are created, so the list is left without an
        // adapter.
        if (learningResId == -1) {
            mRlLoadingView.showError("数据加载失败，请重新进入该页面");
            return;
        }

        dataList = new ArrayList<>();
        adapter = new VideoListAdapter(dataList, this, subjectId);
        adapter.setResInfo(learningResId, title);
        plvVideos.getFooterView().setBackgroundColor(getResources().getColor(R.color.question_gray_bg));
        plvVideos.setAdapter(adapter);
        mRlLoadingView.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                mRlLoadingView.showLoading("正在加载数据，请稍候...");
                // Uses the current pageIndex, so a retry repeats the page that failed.
                execute(RequestFactory.create(620, subjectId, learningResId, pageIndex, PAGE_SIZE), AssignmentCollectVideoActivity.this);
            }
        });
        // 启动
        mRlLoadingView.showLoading("正在加载数据，请稍候...");
        execute(RequestFactory.create(620, subjectId, learningResId, pageIndex, PAGE_SIZE), AssignmentCollectVideoActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_collect_video);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a deletion the list is rebuilt from page 0. The adapter is notified as soon as the list
     * is cleared.
     */
    public void onEventMainThread(VideoDeleteEvent videoDeleteEvent) {
        dataList.clear();
        adapter.notifyDataSetChanged();
        // Reset after clearing so the reload asks for page 0; onSuccess then moves it to 1.
        pageIndex = 0;
        execute(RequestFactory.create(620, subjectId, learningResId, pageIndex, PAGE_SIZE), AssignmentCollectVideoActivity.this);
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // Once items are shown, a failure only ends the footer load and keeps the list. With
        // nothing shown, the error view replaces it.
        if (dataList.size() != 0) {
            plvVideos.finishLoad(1);
        } else {
            mRlLoadingView.showError(msg);
        }
        hideLoadingDialog();
    }

    @Override
    public void onLoad(PullableListView pullableView) {
        // Requests pageIndex, which the previous onSuccess has already advanced.
        execute(RequestFactory.create(620, subjectId, learningResId, pageIndex, PAGE_SIZE), AssignmentCollectVideoActivity.this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A result whose flag is false is handled like onFailure, using the server's message.
        if (((ReaderResult) result).getR()) {
            switch (request.getType()) {
                case 620:
                    // Advanced before the list is checked, so even a null or empty page moves to
                    // the next index.
                    pageIndex++;
                    List<RspAssignmentCollectVideoEntity> videoList = (List<RspAssignmentCollectVideoEntity>) result.getT();
                    if (videoList != null) {
                        // Example: 200 items set hasMore true and 137 set it false. A null list
                        // leaves hasMore and the footer unchanged.
                        hasMore = videoList.size() == PAGE_SIZE ? true : false;
                        plvVideos.finishLoad(0);
                        plvVideos.setHasMore(hasMore);
                    }
                    if (videoList != null && videoList.size() > 0) {
                        dataList.addAll(videoList);
                        adapter.notifyDataSetChanged();

                    }
                    // Shows the list when dataList has items, and the "暂无数据" empty view otherwise.
                    mRlLoadingView.showDataOrEmpty(dataList, "暂无数据");
                    break;
            }
        } else {
            if (dataList.size() != 0) {
                plvVideos.finishLoad(1);
            } else {
                mRlLoadingView.showError(result.getMsg());
            }
        }
    }
}
