/*
 * Shows the words of one textbook unit as swipeable pages. On creation it requests the English
 * book's catalog (request type 191) and picks the cached or first unit. It then requests that
 * unit's words (type 217) and rebuilds the ViewPager of word fragments when they arrive. A
 * MaterialSelectEvent of type 0 switches the unit and repeats the word request, while page
 * selections publish type 3 events carrying the shown word's material id. Both requests share
 * onSuccess, which branches on the request type, and the start button passes the loaded words plus
 * the catalog entry after the current unit to the handwriting screen.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.CachePolicy;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.CirclePageIndicator;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.WordUnitListDialog;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.UnitListEntity;
import com.pelbelor.xxxx.aphone.english.fragment.study.WordPreviewFragment;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;

import event.MaterialSelectEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.utils.CacheUtils;

/**
 * 单词预览
 */
public class WordPreviewActivity extends BaseActivity implements RequestCallback
{
    private static final String TAG = "WordPreviewActivity";

    /**
     * 返回按钮
     */
    @ViewInject(R.id.iv_back)
    private ImageView backButton;

    /**
     * 开始默写
     */
    @ViewInject(R.id.btn_start_dictation)
    private Button startDictationButton;

    /**
     * 单词内容
     */
    @ViewInject(R.id.vp_words)
    private ViewPager wordViewPager;

    /**
     * 目录
     */
    @ViewInject(R.id.tv_directory)
    private TextView directoryText;

    /**
     * 加载状态界面
     */
    @ViewInject(R.id.rl_loading)
    RequestLoadingView loadingView;

    /**
     * 横向轮播指示器
     */
    @ViewInject(R.id.cpi_point)
    private CirclePageIndicator pageIndicator;

    /**
     * 目录列表
     */
    private UnitListEntity unitList;

    /**
     * 当前目录ID
     */
    private int selectedUnitId = -1;

    private PreviewPagerAdapter pagerAdapter;

    /**
     * Passed as the fourth argument of every catalog request, including retries; nothing in this
     * class changes it.
     */
    private int pageSize = 10;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 记住的最后一次教材的目录ID
     */
    private int getLastSelectedUnit()
    {
        // The default of -1 means no unit has been chosen, which makes onSuccess fall back to the
        // first catalog entry; this class only reads this key and never writes it.
        return CacheUtils.getInt(context, "KEY_LAST_SELECTED_UNIT", -1);
    }

    /**
     * 当前的请求
     */
    private Request2 currentRequest;

    /**
     * 当前教材的当前目录的单词
     */
    private List<ReciteWordEntity> words;

    /**
     * 当前选中的页码，-1 表示重新加载后尚未切换页面
     */
    private int currentPosition = -1;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, WordPreviewActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added for every context that is not a BaseActivity.
        if (!(context instanceof BaseActivity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 获取指定条件的目录
     */
    private void requestUnitList()
    {
        // The retry listener captures this same bookInfo and builds a fresh request with the same
        // arguments and cache policy rather than re-executing the failed one.
        NewUserBookInfoEntity bookInfo = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
        currentRequest = RequestFactory.create(191, bookInfo.grade_id,
                bookInfo.volume, pageSize, bookInfo.edition_id, bookInfo.book_type, false);
        currentRequest.setCachePolicy(new CachePolicy(CachePolicy.InTimePolicy.DEFAULT, CachePolicy.OverTimePolicy.DEFAULT, 3600));
        loadingView.setBackgroundColor(getResources().getColor(R.color.question_gray_bg));
        loadingView.setRetryListener(new RequestLoadingView.RetryListener()
        {
            @Override
            public void retry()
            {
                loadingView.showLoading("正在加载信息，请稍候...");
                // A retry always re-requests the catalog, even when the failure came from a word
                // request; a successful catalog result then chains the word request again.
                currentRequest = RequestFactory.create(191, bookInfo.grade_id,
                        bookInfo.volume, pageSize, bookInfo.edition_id, bookInfo.book_type, false);
                currentRequest.setCachePolicy(new CachePolicy(CachePolicy.InTimePolicy.DEFAULT, CachePolicy.OverTimePolicy.DEFAULT, 3600));
                execute(currentRequest, WordPreviewActivity.this);
            }
        });
        loadingView.showLoading("正在加载信息，请稍候...");
        execute(currentRequest, this);
    }

    /**
     * 页面切换时记录位置，并通知当前选中的单词
     */
    private void bindPageChangeListener()
    {
        wordViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                // Any value other than -1 records that a page change happened since the last unit
                // reload; words here is the list the current adapter is showing.
                currentPosition = i;
                de.greenrobot.event.EventBus.getDefault().post(new MaterialSelectEvent(3, words.get(i).material_id));
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });
    }

    private boolean hasNoCatalog()
    {
        // Only the first entry of course_info is ever consulted, here and everywhere the catalog
        // list is read.
        return unitList == null ||
                unitList.course_info == null || unitList.course_info.size() <= 0 ||
                unitList.course_info.get(0).course_catalog_list == null ||
                unitList.course_info.get(0).course_catalog_list.size() <= 0;
    }

    /**
     * Pages are built straight from the activity's words field, so the count is 0 while words is
     * null. The empty restoreState discards the page state the base adapter would otherwise
     * restore.
     */
    private class PreviewPagerAdapter extends FragmentStatePagerAdapter
    {
        private FragmentManager fragmentManager;

        PreviewPagerAdapter(FragmentManager fm)
        {
            super(fm);
            fragmentManager = fm;
        }

        /**
         * Removes every non-null fragment the manager holds in one transaction, before a new
         * adapter replaces this one, so pages for the old word list do not remain. Committing with
         * state loss allowed lets this run even after the activity's state has been saved.
         */
        private void releaseFragments()
        {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentManager.getFragments() != null)
            {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragmentList)
                {
                    if (null != fragment)
                    {
                        fragmentTransaction.remove(fragment);
                    }
                }

                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        @Override
        public Fragment getItem(int position)
        {
            if (words == null)
            {
                return null;
            }

            // A new fragment is created for each page from the word at that position.
            return WordPreviewFragment.newInstance(words.get(position), true);
        }

        @Override
        public int getCount()
        {
            return words == null ? 0 : words.size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void initComponentEvent()
    {
        backButton.setOnClickListener(this);

        directoryText.setOnClickListener(this);
        startDictationButton.setOnClickListener(this);
    }

    @Override
    public void initComponentValue()
    {
        context = this;

        // The cached unit must be loaded before the catalog request, because onSuccess only picks
        // the first unit when this is still -1.
        selectedUnitId = getLastSelectedUnit();
        requestUnitList();

        // The listener is attached to the ViewPager, not to the adapter, so it keeps working after
        // each adapter replacement.
        bindPageChangeListener();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_directory:
                if (!hasNoCatalog())
                {
                    WordUnitListDialog.newInstance(unitList.course_info.get(0).course_catalog_list, selectedUnitId).show(this);
                }
                else
                {
                    toast("暂无目录数据");
                }
                break;
            case R.id.btn_start_dictation:
                //查找当前目录的下一个目录
                CourseCatalogEntity nextCatalog = null;
                if (!hasNoCatalog())
                {
                    // Finds the entry whose id equals selectedUnitId and takes the one after it.
                    // For ids [5, 8, 12], selecting 8 gives the entry with id 12. Selecting 12, or
                    // an id that is not in the list, leaves nextCatalog null. The loop does not
                    // break, so with duplicate ids the last match wins.
                    for (int i = 0; i < unitList.course_info.get(0).course_catalog_list.size(); i++)
                    {
                        if (unitList.course_info.get(0).course_catalog_list.get(i).catalog_id == selectedUnitId)
                        {
                            nextCatalog = i + 1 < unitList.course_info.get(0).course_catalog_list.size()
                                    ? unitList.course_info.get(0).course_catalog_list.get(i + 1) : null;
                        }
                    }
                }

                WordHandwritingActivity.start(this, (ArrayList<ReciteWordEntity>) words, nextCatalog, SubjectEnum.ENGLISH.getSubjectId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle saveIInstanceState)
    {
        super.onCreate(saveIInstanceState);

        setContentView(R.layout.activity_word_preview);
        ViewUtils.inject(this);

        // Registration here is paired with the unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);

        initComponentValue();
        initComponentEvent();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        // Releases the shared audio player singleton when this screen is destroyed.
        AudioPlayer.getInstance().release();
    }

    /**
     * 选中的目录发生变化，重新加载单词
     *
     * @param event 事件对象
     */
    public void onEventMainThread(MaterialSelectEvent event)
    {
        if (null != event)
        {
            // This activity also receives its own type 3 posts, because it is registered for
            // MaterialSelectEvent; the type check ignores them. Resetting currentPosition makes
            // the next word load announce its first word again.
            if (event.getType() == 0)
            {
                selectedUnitId = event.id;
                loadingView.showLoading("正在加载信息，请稍候...");
                currentPosition = -1;
                execute(RequestFactory.create(217, selectedUnitId), this);
            }
        }
    }

    @Override
    public void onFailure(Request2 request, String response)
    {
        // The loading view shows the error, and its retry listener set in requestUnitList starts
        // over from the catalog.
        loadingView.showError(response);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult resultBean)
    {
        if (resultBean != null && resultBean.getR())
        {
            int action = request.getType();
            if (action == 191)
            {
                //教材目录
                unitList = (UnitListEntity) resultBean.getT();
                if (!hasNoCatalog())
                {
                    directoryText.setVisibility(View.VISIBLE);
                    // Still -1 only when the cache held nothing and no unit event has arrived yet;
                    // otherwise the earlier choice is kept, even if it is not in this catalog.
                    if (selectedUnitId == -1)
                    {
                        selectedUnitId = unitList.course_info.get(0).course_catalog_list.get(0).catalog_id;
                    }

                    // Chains the word request for the chosen unit, and the loading view stays in
                    // its loading state until that result arrives.
                    execute(RequestFactory.create(217, selectedUnitId), this);
                }
                else
                {
                    loadingView.showError("当前所选教材目录暂无听写内容，可切换后重试");
                    directoryText.setVisibility(View.GONE);
                }
            }
            else if (action == 217)
            {
                //单元单词数据
                words = (List<ReciteWordEntity>) resultBean.getT();
                loadingView.showEmpty(words, "暂时没有单词信息哦");

                if (words != null && !words.isEmpty())
                {
                    if (null != pagerAdapter)
                    {
                        // Old word fragments are removed before the new adapter is set, so stale
                        // pages are not reused.
                        pagerAdapter.releaseFragments();
                    }

                    pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
                    wordViewPager.setAdapter(pagerAdapter);
                    // With a brand-new adapter the pager is already at page 0, so onPageSelected
                    // is not guaranteed to fire; the code below covers that case.
                    wordViewPager.setCurrentItem(0, true); //重置页码
                    pageIndicator.setViewPager(wordViewPager);

                    //首次加载不会触发页面切换，需要手动通知第一个单词
                    if (currentPosition == -1)
                    {
                        // The post runs 300 ms later on the activity's handler and reads words
                        // only when it runs, so it reports the first word of whichever list is
                        // current at that moment.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                de.greenrobot.event.EventBus.getDefault().post(new MaterialSelectEvent(3, words.get(0).material_id));
                            }
                        }, 300);
                    }
                }
                else if (null != pagerAdapter)
                {
                    // With a null or empty list, getCount drops to 0, and this refresh clears the
                    // old pages from the pager.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
        else
        {
            // Reached for either request type when the result is null or not successful; the same
            // message is shown and the directory entry is hidden.
            loadingView.showError("当前所选教材目录暂无听写内容，可切换后重试");
            directoryText.setVisibility(View.GONE);
        }
    }
}
