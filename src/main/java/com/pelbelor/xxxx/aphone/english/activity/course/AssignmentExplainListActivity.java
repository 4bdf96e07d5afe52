/*
 * Shows a screen of explanation entries for one learning resource: a collapsing header with the
 * cover, title, grade and counts, above a vertical list of modules. On creation it reads the
 * resource id and subject from the intent, or from a JumpOpEntity, attaches an
 * AssignmentListAdapter and issues request type 644. onSuccess and onFailure then either show the
 * empty or error views, or pass the data to showContent, which fills the header through
 * bindContent and the list with modules that have questions. examContent and titleText are shared
 * later: PlayCountEvent rebinds the header, and onOffsetChanged uses titleText as the collapsed
 * toolbar title.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.english.adapter.AssignmentListAdapter;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.RspExamContent;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import de.greenrobot.event.EventBus;
import event.PlayCountEvent;

import java.util.Iterator;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;

/**
 * Receives request results through RequestCallback, because execute is passed this, and receives
 * app bar scroll offsets through OnOffsetChangedListener.
 */
public class AssignmentExplainListActivity extends BaseStatisticsActivity implements RequestCallback, AppBarLayout.OnOffsetChangedListener {
    /**
     * First element of the last successful response, kept so play-count events can bump it and
     * rebind the header; while it is null those events are ignored.
     */
    private RspExamContent examContent;
    private static final String LEARNING_RES_ID_KEY = "LEARNING_RES_ID_KEY";
    /**
     * Percent of the app bar's scroll range at which the header switches between expanded and
     * collapsed styles.
     */
    private static final int SCROLL_THRESHOLD = 20;
    private static final String JUMP_UTIL_KEY = "JUMP_UTIL_KEY";
    @BindView(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @BindView(R.id.tv_retry)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvRetry;
    @BindView(R.id.tv_tip)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_loading)
    com.pelbelor.xxxx.aphone.ui.normal.TextView tvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.ll_data_empty)
    LinearLayout llDataEmpty;
    @BindView(R.id.iv_close_empty_data)
    TextView ivCloseEmptyData;
    @BindView(R.id.ll_empty_new_icon)
    LinearLayout ll_empty_new_icon;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    private static final String SUBJECT_ID_KEY = "SUBJECT_ID";
    private AssignmentListAdapter adapter;
    private int subjectId;
    /**
     * Read once on the first offset callback and cached; 0 means it has not been read yet.
     */
    private int totalScrollRange;
    /**
     * Records which header style is applied so the animations, title and icon swap run only when
     * the threshold is crossed, not on every scroll callback.
     */
    private boolean titleShown;

    /**
     * Built in bindContent and shown as the toolbar title once the header collapses; it stays
     * empty until content is bound.
     */
    private String titleText = "";
    /**
     * -1 when no id was supplied; any value of 0 or less leads to the empty screen and no request.
     */
    private int learningResId = -1;
    @BindView(R.id.rl_loading)
    RequestLoadingView mRlLoadingView;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    /**
     * When present, its ids override the plain extras, and its isfrom_webview value selects the
     * statistics source.
     */
    private JumpOpEntity jumpOpEntity;

    /**
     * Uses only the first response element; clicked=true makes bindContent also send tracking and
     * size the cover. Example: modules A (2 questions), B (null) and C (empty) leave the adapter
     * with just A; a null or empty list or module list clears the adapter.
     */
    private void showContent(List<RspExamContent> list) {
        if (list != null && list.size() > 0) {
            bindContent(examContent = list.get(0), true);
            List<RspExamContent.ResModuleBean> res_module = list.get(0).res_module;
            if (res_module != null && res_module.size() > 0) {
                //去除res_module_ques为空的章节
                Iterator<RspExamContent.ResModuleBean> it = res_module.iterator();
                // The iterator's remove is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException.
                while (it.hasNext()) {
                    RspExamContent.ResModuleBean m_expany_question = it.next();
                    List<RspExamContent.ResModuleBean.ResModuleQuesBean> children = m_expany_question.res_module_ques;
                    if (children == null || children.isEmpty()) {
                        it.remove();
                    }
                }
                adapter.setNewData(res_module);
            } else adapter.setNewData(null);
        } else adapter.setNewData(null);
    }

    /**
     * With clicked true (first bind from a response) it sets the adapter's course info, sends one
     * statistics event and loads the cover to size it. With false (play-count refresh) it only
     * updates the image and texts. Web view origin is checked before subject, so it wins; subjects
     * other than the three listed send no event.
     */
    private void bindContent(RspExamContent detail, boolean clicked) {
        if (clicked) {
            adapter.setCourseInfo(learningResId, detail.name);
            if (jumpOpEntity != null && !TextUtils.isEmpty(jumpOpEntity.isfrom_webview) && jumpOpEntity.isfrom_webview.equals("1")) {
                StatisticsUtil.trackAssignmentExplain("网页", String.valueOf(learningResId), detail.name);
            } else if (detail.subject == SubjectEnum.ENGLISH.getSubjectId()) {
                StatisticsUtil.trackAssignmentExplain("英语", String.valueOf(learningResId), detail.name);
            } else if (detail.subject == SubjectEnum.CHINESE.getSubjectId()) {
                StatisticsUtil.trackAssignmentExplain("语文", String.valueOf(learningResId), detail.name);
            } else if (detail.subject == SubjectEnum.MATH.getSubjectId()) {
                StatisticsUtil.trackAssignmentExplain("数学", String.valueOf(learningResId), detail.name);
            }

            // Glide is used only to learn the cover's intrinsic size; the visible image is set by
            // Fresco below. Landscape (width > height) gives 113x84 dp, a 35 dp bottom margin and
            // info at 138 dp. Portrait or square gives 84x113 dp and info at 118 dp, leaving the
            // bottom margin unchanged.
            Glide.with(this).load(detail.cover_img_url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams();
                    ViewGroup.MarginLayoutParams infoMargin = (ViewGroup.MarginLayoutParams) rlInfo.getLayoutParams();
                    if (width > height) {
                        margin.width = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 113.0f);
                        margin.height = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 84.0f);
                        margin.bottomMargin = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 35.0f);
                        infoMargin.leftMargin = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 138.0f);
                    } else {
                        margin.width = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 84.0f);
                        margin.height = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 113.0f);
                        infoMargin.leftMargin = DisplayUtil.dpToPx(AssignmentExplainListActivity.this, 118.0f);
                    }
                    ivIcon.setLayoutParams(margin);
                    rlInfo.setLayoutParams(infoMargin);
                }
            });
        }
        ivIcon.setImageURI(FrescoUtils.toUri(detail.cover_img_url));
        // Missing fields become empty strings so no "null" text appears. Example: name "Unit 1",
        // grade "Grade 3", term "Term 1" gives the title text "Unit 1 Grade 3Term 1", with no
        // space between grade and term.
        String name = TextUtils.isEmpty(detail.name) ? "" : detail.name;
        String grade_name = TextUtils.isEmpty(detail.grade_name) ? "" : detail.grade_name;
        String term_name = TextUtils.isEmpty(detail.term_name) ? "" : detail.term_name;
        tvTitle.setText(name);
        tvGrade.setText(grade_name + term_name);
        titleText = name + " " + grade_name + term_name;

        tvVideoCount.setText(detail.video_count + "个讲解视频");
        tvPlayCount.setText(detail.play_count + "次播放");
    }

    /**
     * When the context isn't a BaseActivity, FLAG_ACTIVITY_NEW_TASK is added, which Android
     * requires when starting an activity from a non-Activity context.
     */
    public static void start(Context context, int learningResId, int subjectId) {
        Intent intent = new Intent(context, AssignmentExplainListActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LEARNING_RES_ID_KEY, learningResId);
        intent.putExtra(SUBJECT_ID_KEY, subjectId);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        toolbar.setNavigationIcon(R.drawable.white_left_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivCloseEmptyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        barLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void initComponentValue() {
        // The JumpOpEntity, when present, replaces both ids read from the plain extras, so the
        // entry through start(Context, JumpOpEntity) needs no other extras.
        if (getIntent() != null) {
            learningResId = getIntent().getIntExtra(LEARNING_RES_ID_KEY, -1);
            jumpOpEntity = (JumpOpEntity) getIntent().getSerializableExtra(JUMP_UTIL_KEY);
            subjectId = getIntent().getIntExtra(SUBJECT_ID_KEY, -1);
            if (jumpOpEntity != null) {
                learningResId = (int) jumpOpEntity.source_id;
                subjectId = jumpOpEntity.subject_id;
            }
        }
        // The adapter is attached before the id check, so the list has an adapter even on the
        // empty screen.
        adapter = new AssignmentListAdapter(this, R.layout.assignment_explain_list_item, subjectId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        rcList.setAdapter(adapter);
        // With no valid id it shows the empty layout and returns early, so neither the retry
        // listener nor the request is set up.
        if (learningResId <= 0) {
            setStatusBarDarkMode(true);
            barLayout.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.VISIBLE);
            mRlLoadingView.setVisibility(View.GONE);
            ll_empty_new_icon.setVisibility(View.VISIBLE);
            return;
        }
        mRlLoadingView.setOnRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                // The app bar is made visible again because onFailure and error results hide it;
                // the same request is then issued again.
                barLayout.setVisibility(View.VISIBLE);
                mRlLoadingView.showLoading("正在加载数据，请稍候...");
                execute(RequestFactory.create(644, learningResId), AssignmentExplainListActivity.this);
            }
        });
        mRlLoadingView.showLoading("正在加载数据，请稍候...");
        execute(RequestFactory.create(644, learningResId), this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate. ButterKnife.bind must run before
        // initComponentValue and initComponentEvent, because both use the bound views.
        mDefaultStatusBar = false;
        mDefaultFitSystemWindow = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignment_explain_list_activity);
        // Registration here is paired with the unregister call in onDestroy.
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
     * EventBus delivers methods named onEventMainThread on the main thread. Example: play_count 41
     * becomes 42 and the header shows 42 plays; passing false avoids repeating tracking and the
     * Glide sizing.
     */
    public void onEventMainThread(PlayCountEvent event) {
        if (examContent != null) {
            examContent.play_count++;
            bindContent(examContent, false);
        }
    }

    @Override
    public void onFailure(Request2 p_r, String msg) {
        mRlLoadingView.showError(msg);
        barLayout.setVisibility(View.GONE);
        llDataEmpty.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        toast(msg);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // Example: range 400 px and offset -80 give 80*100/400 = 20, which reaches the threshold
        // and switches to the collapsed style with a dark status bar.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // The status bar mode is set on every callback, while the header changes are guarded by
        // titleShown so they happen once per crossing.
        int percent = Math.abs(verticalOffset) * 100 / totalScrollRange;
        if (percent >= SCROLL_THRESHOLD) {
            setStatusBarDarkMode(true);
            if (!titleShown) {
                titleShown = true;
                ViewCompat.animate(ivIcon).scaleX(0.0f).scaleY(0.0f).start();
                ViewCompat.animate(rlInfo).alpha(0.0f).start();
                toolbar.setTitle(titleText);
                toolbar.setNavigationIcon(R.drawable.black_left_arrow_new);
            }
        }
        if (percent < SCROLL_THRESHOLD) {
            setStatusBarDarkMode(false);
            if (titleShown) {
                titleShown = false;
                ViewCompat.animate(ivIcon).scaleX(1.0f).scaleY(1.0f).start();
                ViewCompat.animate(rlInfo).alpha(1.0f).start();
                toolbar.setTitle("");
                toolbar.setNavigationIcon(R.drawable.white_left_arrow);
            }
        }
    }

    @Override
    public void onSuccess(Request2 p_r, AbsResult p_t) {
        ReaderResult result = (ReaderResult) p_t;
        if (result.getR()) {
            if (p_r.getType() == 644) {
                List<RspExamContent> homeworkList = (List<RspExamContent>) p_t.getT();
                if (null == homeworkList || homeworkList.size() == 0) {
                    mRlLoadingView.showError("暂无信息");
                    mRlLoadingView.setRetryButtonText("点击刷新");
                    setStatusBarDarkMode(true);
                    barLayout.setVisibility(View.GONE);
                    llDataEmpty.setVisibility(View.VISIBLE);
                    mRlLoadingView.setVisibility(View.GONE);
                    ll_empty_new_icon.setVisibility(View.VISIBLE);
                } else {
                    llDataEmpty.setVisibility(View.GONE);
                    mRlLoadingView.hideLoading();
                    showContent(homeworkList);
                }
            }
        } else {
            toast(result.getMsg());
            hideLoadingDialog();
            mRlLoadingView.showError(p_t.getMsg());
            barLayout.setVisibility(View.GONE);
            llDataEmpty.setVisibility(View.VISIBLE);
        }
        hideLoadingDialog();
    }

    /**
     * Puts only the JumpOpEntity in the intent; initComponentValue takes the resource and subject
     * ids from it.
     */
    public static void start(Context context, JumpOpEntity jumpOpEntity) {
        Intent intent = new Intent(context, AssignmentExplainListActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(JUMP_UTIL_KEY, jumpOpEntity);
        context.startActivity(intent);
    }
}
