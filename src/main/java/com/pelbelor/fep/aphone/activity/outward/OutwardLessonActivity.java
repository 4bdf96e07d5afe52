/*
 * Shows the periods of one outward lesson as pages in a ViewPager, each locked or unlocked
 * according to the stars of the periods before it. Periods come from LessonCache first, and from
 * request 160 when the cache is empty or CacheFlagUtils asks for a refresh. The server list
 * replaces the pager data only when nothing is shown yet, but it is cached either way. A page's
 * start button sends request 161 for that period and hands the returned questions to
 * LessonPlayManager. Star changes arrive as LessonStarEvent through EventBus and update the cache,
 * the lock states and the pages. The periods field is the adapter's data source; loadPeriods,
 * onSuccess and the event handler reassign it and then call notifyDataSetChanged.
 */
package com.pelbelor.fep.aphone.activity.outward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.image.util.ImageUrls;
import com.pelbelor.fep.aphone.config.PurviewManager;
import com.pelbelor.fep.aphone.dao.LessonCache;
import com.pelbelor.fep.aphone.dialog.ErrorDialog;
import com.pelbelor.fep.aphone.event.LessonStarEvent;
import com.pelbelor.fep.aphone.entity.outward.OutwardLessonEntity;
import com.pelbelor.fep.aphone.entity.outward.OutwardPeriodEntity;
import com.pelbelor.fep.aphone.ui.DepthPageTransformer;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.TouchOutsideLinearView;
import com.pelbelor.fep.aphone.util.CacheFlagUtils;
import com.pelbelor.fep.aphone.util.LessonPlayManager;
import com.pelbelor.yryy.aphone.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.utils.LogUtils;

/**
 * 校外课程的小课列表
 */
public class OutwardLessonActivity extends BaseActivity implements RequestCallback {

    /**
     * This is the key under which start stores the lesson and initData reads it back.
     */
    private static final String EXTRA_NODE_ENTITY = "node_entity";

    @ViewInject(R.id.tv_back)
    private TextView backText;

    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @ViewInject(R.id.sdv_lesson_icon)
    private SimpleDraweeView iconView;

    @ViewInject(R.id.tv_lesson_name)
    private TextView nameText;

    @ViewInject(R.id.linearWithViewPage)
    private TouchOutsideLinearView touchLayout;

    @ViewInject(R.id.vp_lesson)
    private ViewPager pager;

    @ViewInject(R.id.ll_root)
    private LinearLayout rootLayout;

    @ViewInject(R.id.rl_loading)
    private RequestLoadingView loadingView;

    /**
     * 传递的单元实体
     */
    private OutwardLessonEntity lesson;

    /**
     * 小课列表，Pager适配器数据源单元entity
     */
    private ArrayList<OutwardPeriodEntity> periods;

    private LessonPagerAdapter pagerAdapter;

    /**
     * 标记是点击的哪个小课
     */
    private OutwardPeriodEntity selectedPeriod;

    public static void start(Context context, OutwardLessonEntity mLesson, int type) {
        //type为2时校验拓展课程权限，否则校验小升初权限
        String code = type == 2 ? "ZHL_EXPAND_COURSE" : "ZHL_XIAOSHENGCHU";
        // Without the permission an ErrorDialog is shown and no activity starts. The type only
        // picks the permission code and is not passed to the activity.
        if (!PurviewManager.hasPurview(code)) {
            ErrorDialog.show(context, false, null);
            return;
        }
        Intent intent = new Intent(context, OutwardLessonActivity.class);
        intent.putExtra(EXTRA_NODE_ENTITY, mLesson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ow_lesson_activity);
        ViewUtils.inject(this);
        // Pairs with the unregister in onDestroy, so onEventMainThread receives star updates while
        // the screen exists.
        EventBus.getDefault().register(this);
        initListeners();
        initData();
    }

    @Override
    public void initListeners() {
        backText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // setupViews and loadPeriods both read lesson, so it is set first.
        lesson = (OutwardLessonEntity) getIntent().getSerializableExtra(EXTRA_NODE_ENTITY);
        setupViews();
        loadPeriods();
    }

    /**
     * 设置基本信息
     */
    private void setupViews() {
        // index is zero-based, so index 0 gets the title "课程1".
        titleText.setText("课程" + (lesson.index + 1));
        // The icon is loaded only when the scene image URL is non-empty; otherwise INVISIBLE keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(lesson.lesson_scene_img_url)) {
            iconView.setImageURI(ImageUrls.build(lesson.lesson_unlock_icon_url));
        } else {
            iconView.setVisibility(View.INVISIBLE);
        }
        // lesson_color must be a string that Color.parseColor accepts, such as "#FF8800"; any
        // other value throws IllegalArgumentException.
        rootLayout.setBackgroundColor(Color.parseColor(lesson.lesson_color));
        touchLayout.setBackgroundColor(Color.parseColor(lesson.lesson_color));
        nameText.setText(lesson.lesson_chinese_name);

        // ViewPager设置
        touchLayout.setView(pager);
        // Keeps up to three pages alive on each side of the current one.
        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(true, new DepthPageTransformer());
        // The adapter reads periods directly, and getCount returns 0 while periods is null, so the
        // adapter can be set before loadPeriods fills the list.
        pagerAdapter = new LessonPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * load小课并设置数据源
     */
    private void loadPeriods() {
        // A retry from the loading view shows the spinner and sends request 160 again.
        loadingView.setReloadCallback(new RequestLoadingView.LoadCallback() {

            @Override
            public void onReload() {
                loadingView.showLoading("正在加载课程，请稍候...");
                Request2 request = RequestFactory.create(160, lesson.lesson_id);
                executeRequest(request, OutwardLessonActivity.this);
            }
        });

        loadingView.setBackgroundColor(Color.parseColor(lesson.lesson_color));

        // 获取缓存
        periods = (ArrayList<OutwardPeriodEntity>) LessonCache.getInstance().getPeriods(lesson.lesson_id);
        if (periods != null && periods.size() != 0) {
            // 判断缓存key有没有变动，有变动的情况下重新请求网络数据
            if (CacheFlagUtils.needRefresh(160, lesson.lesson_id)) {
                Request2 request = RequestFactory.create(160, lesson.lesson_id);
                executeRequest(request, OutwardLessonActivity.this);
            }
        } else {
            // An empty list marks "nothing shown yet", which lets onSuccess swap in the server
            // list.
            periods = new ArrayList<>();
            loadingView.showLoading("正在加载课程，请稍候...");
            Request2 request = RequestFactory.create(160, lesson.lesson_id);
            executeRequest(request, OutwardLessonActivity.this);
        }
        // 更新数据源，刷新解锁状态
        refreshLocks(false);
        pagerAdapter.notifyDataSetChanged();
        refreshLocks(true);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_start:
                // instantiateItem set this tag to the page's period. It is kept so the 161
                // response knows which period to play.
                selectedPeriod = (OutwardPeriodEntity) v.getTag();
                Request2 request = RequestFactory.create(161,
                        lesson.lesson_id, selectedPeriod.period_id);
                executeLoadingRequest(request, OutwardLessonActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the state held by LessonPlayManager when the screen is destroyed.
        LessonPlayManager.release();
        super.onDestroy();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult requestConfig) {
        if (requestConfig.isSuccess()) {
            switch (request.getType()) {
                case 160:
                    final ArrayList<OutwardPeriodEntity> mPeriods = (ArrayList<OutwardPeriodEntity>) requestConfig.getData();
                    // Each period is stamped with this lesson's id before it is shown or cached.
                    bindLessonId(mPeriods);
                    // An empty list means nothing is on screen yet, so the server list is used;
                    // otherwise the cached pages stay as they are.
                    if (periods.size() == 0) {
                        periods = mPeriods;

                        refreshLocks(false);
                        pagerAdapter.notifyDataSetChanged();
                        refreshLocks(true);

                        // After 700 ms the loading view is given the list and the empty-state text
                        // "暂无课程".
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.showResult(periods, "暂无课程");
                            }
                        }, 700);
                    }
                    // The server list is cached and the refresh flag is cleared whether or not it
                    // was displayed.
                    LessonCache.getInstance().savePeriods(mPeriods, lesson.lesson_id);
                    CacheFlagUtils.markRefreshed(160, lesson.lesson_id);
                    break;
                case 161:
                    hideLoadingDialog();
                    List aiQs = (List) requestConfig.getData();
                    // Null or empty questions leave the player untouched and only show a toast.
                    if (aiQs == null || aiQs.size() == 0) {
                        showToast("暂无课程信息");
                        break;
                    }
                    // The player gets the period remembered on click, the questions and the
                    // lesson's source type, and start(this, 0) then launches it.
                    LessonPlayManager.getInstance().setData(selectedPeriod, aiQs, lesson.source_type);
                    LessonPlayManager.getInstance().start(this, 0);
                    break;
            }
        } else {
            switch (request.getType()) {
                case 160:
                    // A rejected 160 shows the error page only when nothing is displayed; cached
                    // periods stay on screen.
                    if (periods == null || periods.size() == 0) {
                        loadingView.showError(requestConfig.getMsg());
                    }
                    break;
                default:
                    showToast(requestConfig.getMsg());
                    break;
            }
        }
        // This runs for every type; the 161 path has already closed the dialog.
        hideLoadingDialog();

    }

    /**
     * Null or empty input is left unchanged.
     */
    private void bindLessonId(ArrayList<OutwardPeriodEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).lesson_id = lesson.lesson_id;
        }
    }

    @Override
    public void onFailure(Request2 request, String message) {
        hideLoadingDialog();
        switch (request.getType()) {
            case 160:
                // Same rule as for a rejected 160: the error page only covers an empty pager.
                if (periods == null || periods.size() == 0) {
                    loadingView.showError(message);
                }
                break;
            default:
                showToast(message);
                break;
        }
    }

    /**
     * 根据星级刷新各小课的解锁状态，需要时切换到当前应学的小课
     */
    private void refreshLocks(boolean showAnim) {
        // The current period is the first one with star 0, or the last one if none has star 0.
        // Every period up to it is unlocked and every later one is locked. For example, stars [3,
        // 1, 0, 0] give current 2, with periods 0 to 2 unlocked and 3 locked. When no star is 0
        // and the last star is above 0, as with [3, 2, 1], all are unlocked and current goes back
        // to 0. showAnim only decides whether the pager moves.
        if (periods == null || periods.size() == 0) {return;}
        int current = 0;
        int last = 0;
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).star == 0) {
                current = i;
                break;
            }
            last = i;
            if (i == periods.size() - 1) {
                current = last;
            }
        }
        for (int i = 0; i < periods.size(); i++) {
            if (i > current) {
                periods.get(i).isLock = true;
            } else {
                periods.get(i).isLock = false;
            }
        }

        // 最后一堂课学完了，就返回到第一堂课
        OutwardPeriodEntity lastPeriod = periods.get(periods.size() - 1);
        if (!lastPeriod.isLock && lastPeriod.star > 0) {
            current = 0;
        }
        if (showAnim) {
            pager.setCurrentItem(current, true);
        }
    }

    /**
     * Pager适配器
     */
    public class LessonPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return periods == null ? 0 : periods.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so changed stars and locks appear.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page view itself is the key object that instantiateItem returns.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A fresh view is inflated for each page, and destroyItem removes it; no view is
            // reused.
            View convertView = LayoutInflater.from(OutwardLessonActivity.this).inflate(R.layout.ow_lesson_item, container, false);
            final ItemViewHolder holder = new ItemViewHolder();
            ViewUtils.inject(holder, convertView);
            final OutwardPeriodEntity entity = periods.get(position);

            holder.tipText.setText(entity.content);

            // For example, the second of five periods shows "title（2/5）".
            holder.titleText.setText(entity.title + "（" + (position + 1) + "/" + periods.size() + "）");

                // The star value is captured now and applied later through handler.post.
                final int star = entity.star;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.ratingBar.setRating(star);
                    }
                });

            // A locked page hides the tip, start button and rating, and shows only the lock icon.
            if (entity.isLock) {
                holder.tipText.setVisibility(View.GONE);
                holder.startButton.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tipText.setVisibility(View.VISIBLE);
                holder.startButton.setVisibility(View.VISIBLE);
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
            }

            // A period with a star count above 0 offers "再来一次"; otherwise it offers "开始".
            if (entity.star > 0) {
                holder.startButton.setText("再来一次");
            } else {
                holder.startButton.setText("开始");
            }
            // The tag carries the period to the btn_start case in onClick.
            holder.startButton.setTag(entity);
            holder.startButton.setOnClickListener(OutwardLessonActivity.this);
            ((GradientDrawable) holder.startButton.getBackground()).setColor(Color.parseColor(lesson.lesson_color));

            container.addView(convertView);
            return convertView;
        }

        /**
         * ViewUtils.inject(holder, convertView) fills these fields from the page layout.
         */
        class ItemViewHolder {

            @ViewInject(R.id.tv_lesson_title)
            private TextView titleText;

            @ViewInject(R.id.tv_lesson_tip)
            private TextView tipText;

            @ViewInject(R.id.btn_start)
            private Button startButton;

            @ViewInject(R.id.iv_lock)
            private ImageView lockIcon;

            @ViewInject(R.id.rb_stars)
            private RatingBar ratingBar;

        }

    }

    /**
     * Only onPageScrolled acts; the other two callbacks are empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
            getWindow().getDecorView().invalidate(); // 滑动时刷新整个窗口
        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 接收小课星级更新的事件
     */
    public void onEventMainThread(LessonStarEvent event) {
        // Only the first period whose period_id matches the event is updated. The list is then
        // reloaded from the cache, locks are recomputed without moving the pager, and the pages
        // are rebuilt. If no period matches, nothing changes.
        LogUtils.log("onEventMainThread", "onEventMainThread");
        for (int i = 0; i < periods.size(); i++) {
            OutwardPeriodEntity entity = periods.get(i);
            if (entity.period_id == event.periodId) {
                entity.star = event.star;
                LessonCache.getInstance().updatePeriod(entity);
                periods = (ArrayList<OutwardPeriodEntity>) LessonCache.getInstance().getPeriods(lesson.lesson_id);
                refreshLocks(false);
                pagerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
