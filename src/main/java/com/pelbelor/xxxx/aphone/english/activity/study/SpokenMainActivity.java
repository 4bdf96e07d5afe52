/*
 * Shows the spoken-English lessons for one grade, volume and book type as swipeable pages, one
 * SpokenLessonFragment per lesson. On create, it reads those keys from the intent, falling back to
 * the user's current English book. It then either shows cached lessons at once and refreshes them
 * when RequestThrottle allows, or shows a loading view and fetches the list (type 105) or, in
 * training mode, a single lesson (type 311). Every loaded list passes through onLessonsLoaded,
 * which caches it and issues a type 140 request whose result is saved to LessonDao and announced
 * over EventBus. Lock states are derived from stars, and StarChangeEvent plus onResume keep the
 * pages current.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.english.dao.LessonCacheHelper;
import com.pelbelor.xxxx.aphone.english.dao.LessonDao;
import com.pelbelor.xxxx.aphone.english.dao.LessonManager;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;
import com.pelbelor.xxxx.aphone.english.fragment.study.SpokenLessonFragment;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.eventbus.StarChangeEvent;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.SpokenPageTransformer;
import com.pelbelor.xxxx.aphone.ui.TouchOutsideLinearView;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.RequestThrottle;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.SpokenDataUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.utils.AppStorage;
import zhl.common.utils.CacheUtils;

/**
 * 类描述：口语会话列表
 */

public class SpokenMainActivity extends BaseStatisticsActivity implements RequestCallback {

    @ViewInject(R.id.rl_loading)
    private RequestLoadingView loadingView;
    @ViewInject(R.id.linearWithViewPage)
    private TouchOutsideLinearView touchOutsideLayout;
    @ViewInject(R.id.vp_spoken_list)
    private ViewPager viewPager;
    @ViewInject(R.id.ib_back)
    private TextView backButton;

    @ViewInject(R.id.tv_pk_record)
    private TextView pkRecordButton;

    /**
     * Backing list for the adapter, read at call time. The field is replaced rather than mutated,
     * and an empty list means nothing is on screen yet, which onLessonsLoaded, onFailure and
     * onSuccess test.
     */
    private List<LessonEntity> lessons;
    private LessonPagerAdapter pagerAdapter;
    public SpokenDataUtil mSpokenDataUtil;
    public PermissionRequester permissionUtil;
    /**
     * Set by a star change and consumed in onResume, so pages are rebuilt again when the user
     * returns to this screen.
     */
    private boolean needsRefresh;
    /**
     * From the "isTraining" extra. When true, lessons come from request 311 for defaultCourseId
     * and are never cached or throttled.
     */
    private boolean training;

    private int gradeId;
    private int volumId;
    private int bookType;

    private String editionId;
    private String editionName;

    /**
     * -1 when not passed. In training it is the lesson id requested; otherwise it is the page to
     * select once lessons are shown.
     */
    private int defaultCourseId;

    /**
     * No extras are passed, so initComponentValue falls back to the current English book and
     * defaultCourseId stays -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SpokenMainActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int mGradeId, int mVolumId, int mBookType, int mDefaultCourseId) {

        Intent intent = new Intent(context, SpokenMainActivity.class);
        intent.putExtra("gradeId", mGradeId);
        intent.putExtra("volumId", mVolumId);
        intent.putExtra("bookType", mBookType);
        intent.putExtra("mDefaultCourseId", mDefaultCourseId);

        // Any context that is not a BaseActivity gets FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when starting an activity from a non-activity context.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * Same as the previous overload, plus the isTraining extra that switches loading to the
     * single-lesson request.
     */
    public static void start(Context context, int mGradeId, int mVolumId, int mBookType, int mDefaultCourseId, boolean isTraining) {

        Intent intent = new Intent(context, SpokenMainActivity.class);
        intent.putExtra("gradeId", mGradeId);
        intent.putExtra("volumId", mVolumId);
        intent.putExtra("bookType", mBookType);
        intent.putExtra("mDefaultCourseId", mDefaultCourseId);
        intent.putExtra("isTraining", isTraining);

        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Keeps list order; a null list yields an empty array instead of failing.
     */
    private int[] toLessonIds(List<LessonEntity> list) {
        int[] ids;
        if (list != null) {
            ids = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ids[i] = list.get(i).lesson_id;
            }
        } else {
            ids = new int[0];
        }
        return ids;
    }

    /**
     * Locks are computed before setAdapter so the first fragments see the right sort and isLock.
     * The selecting pass runs afterwards because setCurrentItem needs pages to exist.
     */
    private void initViewPager() {

        touchOutsideLayout.setView(viewPager);
        refreshLessonLocks(false);

        pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager());
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new SpokenPageTransformer());

        refreshLessonLocks(true);
    }

    /**
     * 刷新解锁情况
     */
    private void refreshLessonLocks(boolean needSelect) {
        // 第一个没有星星的课程；全部有星星时取最后一个
        int firstLockIndex = 0;
        int index = 0;
        // Trace: stars [2,1,0,0] stop at index 2; stars [3,2] end at index 1, the last; an empty
        // list leaves 0.
        for (index = 0; index < lessons.size(); index++) {
            LessonEntity lessonEntity = lessons.get(index);
            firstLockIndex = index;
            if (lessonEntity.star == 0) {
                break;
            }
        }

        for (index = 0; index < lessons.size(); index++) {
            LessonEntity lessonEntity = lessons.get(index);
            // sort records the lesson's position; only lessons after firstLockIndex are locked, so
            // [2,1,0,0] unlocks 0–2 and locks 3.
            lessonEntity.sort = index;
            if (index > firstLockIndex) {
                lessonEntity.isLock = true;
            } else {
                lessonEntity.isLock = false;
            }
        }

        if (needSelect) {
            // Progress is the 1-based count of unlocked lessons, e.g. 3 of 4 for the trace above.
            StatisticsUtil.trackSpokenProgress(editionId, editionName, firstLockIndex + 1, lessons.size());
            // 通过课程id设置viewpager当前页,（没有匹配的id保持不动）
            viewPager.setCurrentItem(firstLockIndex, true);
            // The jump to the first locked lesson happens first, so an unmatched defaultCourseId
            // leaves that page selected.
            if (defaultCourseId != -1) {
                for (int i = 0; i < lessons.size(); i++) {
                    if (lessons.get(i).lesson_id == defaultCourseId) {
                        viewPager.setCurrentItem(i, true);
                        break;
                    }
                }
            }
        }
    }

    private void onLessonsLoaded(List<LessonEntity> lessonEntityArrayList) {
        // A fresh list is shown only when nothing is on screen yet. Otherwise a regular list is only
        // cached, and the page list changes only when a star change reloads it from the cache.
        if (lessons.size() == 0) {
            lessons = lessonEntityArrayList;
            if (!training) {
                LessonManager.getInstance().saveLessons(lessons, gradeId, volumId, bookType, 3);
            }
            if (pagerAdapter == null) {
                initViewPager();
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            // The empty-state check is delayed 700 ms through the inherited handler and reads
            // whatever the field holds at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingView.showEmpty(lessons, "暂无课程");
                }
            }, 700);
        } else if (!training) {
            LessonManager.getInstance().saveLessons(lessonEntityArrayList, gradeId, volumId, bookType, 3);
        }

        if (!training) {
            // The throttle key combines the three ids, e.g. grade 3, volume 1, book type 2 gives
            // 30 + 1 + 2000 = 2031. The same key is used for requests 105 and 140.
            RequestThrottle.markRequested(105, gradeId * 10 + volumId + bookType * 1000);
        }
        if (!lessonEntityArrayList.isEmpty()) {
            // Per-lesson data is requested for the newly loaded ids even when that list was only
            // cached and not shown.
            execute(RequestFactory.create(140, toLessonIds(lessonEntityArrayList)), this);
        }

    }

    @Override
    public void initComponentEvent() {
        backButton.setOnClickListener(this);
        pkRecordButton.setOnClickListener(this);

        // Side margins are 8% of screen width on each side, e.g. 1080 px gives (int) 86.4 = 86.
        int side = (int)(AppStorage.getScreenWidth(this) * 0.08);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.leftMargin = side;
        layoutParams.rightMargin = side;
        viewPager.setLayoutParams(layoutParams);

    }

    @Override
    public void initComponentValue() {
        LessonCacheHelper.init();

        // 设置年级

        gradeId = getIntent().getIntExtra("gradeId", OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).grade_id);
        volumId = getIntent().getIntExtra("volumId", OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).volume);
        StatisticsUtil.trackSpokenGrade(Constants.getGradeVolumeName(gradeId, volumId));

        bookType = getIntent().getIntExtra("bookType", OwnApplicationLike.getUserInfo().book_type);

        training = getIntent().getBooleanExtra("isTraining", false);

        NewUserBookInfoEntity currentBook = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());

        // If any of the three values is -1 or 0, all three are taken together from the current
        // book and user info, so intent and book values are never mixed.
        if (gradeId == -1 || gradeId == 0 || volumId == -1 || volumId == 0 || bookType == -1 || bookType == 0) {
            gradeId = currentBook.grade_id;
            volumId = currentBook.volume;
            bookType = OwnApplicationLike.getUserInfo().book_type;

        }

        // Edition always comes from the current book, even when grade and volume came from the
        // intent.
        editionId = String.valueOf(currentBook.edition_id);
        editionName = currentBook.edition_name;

        defaultCourseId = getIntent().getIntExtra("mDefaultCourseId", -1);

        // Retry repeats the same request choice as the initial load.
        loadingView.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                loadingView.showLoading("正在加载课程，请稍候...");
                if (training) {
                    execute(RequestFactory.create(311, defaultCourseId), SpokenMainActivity.this);
                } else {
                    execute(RequestFactory.create(105, gradeId, volumId, bookType), SpokenMainActivity.this);
                }
            }
        });

        // The cache is read even in training mode, but only a non-training, non-empty result is
        // shown directly.
        lessons = LessonManager.getInstance().getLessons(gradeId, volumId, bookType, 3);
        if (!training && lessons != null && lessons.size() != 0) {
            initViewPager();
            // If the list request is due, it is refetched, and onLessonsLoaded then issues request
            // 140. Otherwise only request 140 is repeated, once its mark under the same key is
            // older than the 10 * 60 limit.
            if (RequestThrottle.needsRequest(105, (gradeId * 10 + volumId + bookType * 1000))) {
                execute(RequestFactory.create(105, gradeId, volumId, bookType), this);
            } else if (RequestThrottle.isExpired(140, gradeId * 10 + volumId + bookType * 1000, 10 * 60)) {
                if (lessons.size() > 0) {
                    execute(RequestFactory.create(140, toLessonIds(lessons)), this);
                }
            }
        } else {
            // The field must be non-null and empty here so that onLessonsLoaded treats the
            // response as the first list to show.
            lessons = new ArrayList<>();
            loadingView.showLoading("正在加载课程，请稍候...");
            if (training) {
                execute(RequestFactory.create(311, defaultCourseId), SpokenMainActivity.this);
            } else {
                execute(RequestFactory.create(105, gradeId, volumId, bookType), SpokenMainActivity.this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pk_record:
                StatisticsUtil.trackPkRecordClick();
                SpokenPkRecordActivity.start(this);
                break;
            case R.id.ib_back:
                StatisticsUtil.trackSpokenBackClick();
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spoken_level_main_activity);
        // Injection must precede initComponentEvent and initComponentValue, which both use the
        // injected views.
        ViewUtils.inject(this);
        // Registered for StarChangeEvent delivery and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mSpokenDataUtil = new SpokenDataUtil(this);
        initComponentEvent();
        initComponentValue();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSpokenDataUtil != null) {
            mSpokenDataUtil.release();
            mSpokenDataUtil = null;
        }
        // Members have the KEY_CARD_VIP_TAG cache value reset to 0 when leaving this screen.
        if (MemberUtils.isMember(SpokenMainActivity.this)) {
            CacheUtils.putInt(SpokenMainActivity.this, "KEY_CARD_VIP_TAG", 0);
        }
        super.onDestroy();
    }

    public void onEventMainThread(StarChangeEvent event) {
        // Only EMIGRATED changes are handled. In training the lesson is refetched, and because
        // lessons is already filled, onLessonsLoaded then only issues request 140.
        if (event.changeType.equals(StarChangeEvent.ChangeType.EMIGRATED)) {
            if (training) {
                execute(RequestFactory.create(311, defaultCourseId), this);
                return;
            }
            needsRefresh = true;
            // Regular mode reloads the list from the cache that onLessonsLoaded wrote and
            // recomputes locks without moving the current page.
            lessons = LessonManager.getInstance().getLessons(gradeId, volumId, bookType, 3);
            refreshLessonLocks(false);
            if (pagerAdapter != null && lessons != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Request2 request, String message) {
        // A failure shows the error view only when no lessons are displayed; otherwise the current
        // pages stay.
        if (lessons.size() == 0) {
            loadingView.showError(message);
        }
        hideLoadingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null && lessons != null && needsRefresh) {
            pagerAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (result.getR()) {
            switch (request.getType()) {
                case 311:
                    // The single lesson is wrapped in a new local list that shadows the field, so
                    // the field is only replaced inside onLessonsLoaded.
                    LessonEntity lesson = (LessonEntity) result.getT();
                    List<LessonEntity> lessons = new ArrayList<LessonEntity>();
                    lessons.add(lesson);
                    onLessonsLoaded(lessons);
                    break;
                case 105:
                    onLessonsLoaded((List<LessonEntity>) result.getT());
                    break;
                case 140:
                    // This mark is what the isExpired check in initComponentValue compares
                    // against.
                    RequestThrottle.markRequested(140, gradeId * 10 + volumId + bookType * 1000);
                    List<LessonEntity> lessonEntities = (List<LessonEntity>) result.getT();

                    // Results are stored before RANK_LIST_CHANGE is posted, so the store is
                    // updated by the time receivers get the event.
                    LessonDao.getInstance().saveOrUpdateAll(lessonEntities);

                    EventBus.getDefault().post(SpokenLessonFragment.LessonFragmentEvent.RANK_LIST_CHANGE);
                    break;
                default:
                    break;
            }

        } else {
            // A response with getR() false is treated like onFailure: the error view appears only
            // when nothing is displayed.
            if (lessons.size() == 0) {
                loadingView.showError(result.getMsg());
            }

        }
        hideLoadingDialog();
    }

    // 课程页面适配器
    private class LessonPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 获取需要显示的Fragment
        @Override
        public SpokenLessonFragment getItem(int position) {
            // Each fresh fragment is built from the entity at that position in the current field.
            return SpokenLessonFragment.newInstance(lessons.get(position));
        }

        // 当前viewpager中的fragment数量
        @Override
        public int getCount() {
            return lessons.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return an existing or restored fragment, so the current entity is set and
            // refreshed on every instantiation.
            SpokenLessonFragment fragment = (SpokenLessonFragment) super.instantiateItem(container, position);
            fragment.setLesson(lessons.get(position));
            fragment.refresh();
            return fragment;
        }

        @Override
        public void notifyDataSetChanged() {
            // IllegalStateException from the base adapter is printed and swallowed, so callers
            // never see it.
            try {
                super.notifyDataSetChanged();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged drop and re-instantiate every page,
            // which carries new lock and star states into every fragment.
            return POSITION_NONE;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Every scroll callback invalidates the whole decor view, causing the window to redraw
            // during swipes.
            getWindow().getDecorView().invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

}
