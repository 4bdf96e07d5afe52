/*
 * Shows a course resource's words one per page and leads the user from the first word to the last,
 * then records the outcome. onCreate injects the views and wires the clicks. initComponentValue
 * then reads the intent extras, requests the word list (request type 195) and builds the pager.
 * onSuccess fills the shared words list, which both the adapter and the page listener index into.
 * Swiping is off, so only the next button changes pages. At the last word the button submits
 * homework (239), asks for gold (198) or restarts the study flow, and studyTimer measures the time
 * spent in between.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.BaseSentencesActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.CatalogHomeworkActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseGoldEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.fragment.study.WordFragment;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.fep.aphone.util.MissingResourceHandler;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkTimer;

import de.greenrobot.event.EventBus;

import event.HomeworkFinishedEvent;
import event.ResourceReloadEvent;
import events.WordSelectEvent;

import device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class WordsActivity extends BaseSentencesActivity implements RequestCallback {

    @ViewInject(R.id.tv_back)
    TextView backButton;
    @ViewInject(R.id.bt_next)
    Button nextButton;
    @ViewInject(R.id.vp_words)
    HackyViewPager wordPager;
    @ViewInject(R.id.rl_loading)
    RequestLoadingView loadingView;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.sdv_guide)
    SimpleDraweeView guideView;
    private CourseResourceEntity resource;
    private WordPagerAdapter pagerAdapter;
    /**
     * The 195 result replaces this list, and it is not null after that. getCount and
     * onPageSelected both index it, so pager positions and list indexes must stay in step.
     */
    List<ReciteWordEntity> words = new ArrayList<>();
    private MissingResourceHandler homeworkHelper;
    /**
     * -1 means no word has been chosen yet; a successful load posts the first word's selection
     * only in that case.
     */
    private int currentWordIndex = -1;//当前单词的下标
    private boolean isHomework;
    /**
     * Starts once words arrive, pauses in onPause and before homework submission, and resumes in
     * onResume; its spent time goes into resource.spend_time for the 239 request.
     */
    private HomeworkTimer studyTimer = new HomeworkTimer();
    public int guakaiCount = 0;// 刮开次数

    /**
     * A gold of -1 keeps resource.get_gold unchanged, and any other value overwrites it first;
     * isHomework picks which activity restarts. For example, a 198 result with gold 30 stores 30
     * before reStart.
     */
    private void restartStudy(int gold) {
        if (gold != -1) {
            resource.get_gold = gold;
        }
        if (isHomework) {
            CatalogHomeworkActivity.reStart(this, resource, false);
        } else {
            StudyGuideActivity.reStart(this, resource, false);
        }
    }

    /**
     * Must run before a 195 result arrives, because onSuccess calls notifyDataSetChanged on
     * pagerAdapter.
     */
    private void setupPager() {
        // With swiping off, pages change only through setCurrentItem in the next-button handler.
        wordPager.setPagingEnabled(false);
        wordPager.setPagingScroll(false);
        pagerAdapter = new WordPagerAdapter(getSupportFragmentManager());
        wordPager.setAdapter(pagerAdapter);
        wordPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any audio still playing for the previous page, then posts the new page's
                // word id; position indexes words directly.
                AudioPlayer.getInstance().stop();
                EventBus.getDefault().post(new WordSelectEvent(1, words.get(position).id));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 开始学习单词
     */
    public static void start(Activity context, CourseResourceEntity resource, boolean isHomework) {
        // These extra keys must match the ones initComponentValue reads back; the resource travels
        // as a Serializable extra.
        Intent intent = new Intent(context, WordsActivity.class);
        intent.putExtra("RESOURCE", resource);
        intent.putExtra("isHomeWork", isHomework);
        context.startActivity(intent);
    }

    /**
     * The material_id of each content item is collected in content order, plus the single
     * catalog_id, and the flag is true when homework_id is not 0. For example, material ids 5 and
     * 8 with catalog 12 give the lists [5, 8] and [12].
     */
    private void loadWords() {
        final List<Integer> materialIds = new ArrayList<>();
        for (int i = 0; i < resource.content.size(); i++) {
            materialIds.add(resource.content.get(i).material_id);
        }
        final List<Integer> catalogIds = new ArrayList<>();
        catalogIds.add(resource.catalog_id);
        loadingView.setBackgroundColor(getResources().getColor(R.color.question_gray_bg));
        // Retry resends the same request built from the same captured lists.
        loadingView.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                loadingView.showLoading("正在加载单词信息，请稍候");
                execute(RequestFactory.create(195, materialIds, catalogIds, resource.homework_id != 0), WordsActivity.this);
            }
        });
        loadingView.showLoading("正在加载单词信息，请稍候");
        execute(RequestFactory.create(195, materialIds, catalogIds, resource.homework_id != 0), this);
    }

    @Override
    public void initComponentEvent() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        guideView.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        isHomework = getIntent().getBooleanExtra("isHomeWork", false);

        // A missing resource, or one with no content, ends the screen at once; the early return
        // leaves homeworkHelper, the word request and the pager unset.
        if (resource == null || resource.content.size() == 0) {
            finish();
            return;
        }
        homeworkHelper = new MissingResourceHandler(this, resource, true);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AndikaBasic.ttf");
        if (typeface != null) {
            titleView.setTypeface(typeface);
            nextButton.setTypeface(typeface);
        }
        titleView.setText(resource.title);
        loadWords();

        setupPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Advances while the current page is before the last one. With 3 words, page 1 moves
            // to 2, and page 2 falls to the finishing branch; with no words the bound is -1, so
            // page 0 finishes.
            case R.id.bt_next:
                // 刮开下一个
                if (wordPager.getCurrentItem() < words.size() - 1) {
                    wordPager.setCurrentItem(wordPager.getCurrentItem() + 1);
                } else {
                    playUploadSound();
                    if (resource.homework_id != 0) { //作业
                        // A score of -1 means the homework has not been submitted: the timer stops
                        // and its time goes with the 239 request. Homework that is already scored
                        // is marked 10000 locally and reported without a request.
                        if (resource.score == -1) {//未提交作业
                            studyTimer.pause();
                            resource.spend_time = studyTimer.getSpendTime();
                            showLoadingDialog();
                            execute(RequestFactory.create(239, resource), this);
                        } else {
                            resource.score = 10000;
                            EventBus.getDefault().post(new HomeworkFinishedEvent(resource));
                            finish();
                        }
                    } else {
                        // When the earned gold differs from resource.gold, request 198 supplies
                        // the gold before the restart; when they match, the flow restarts at once.
                        int gold = resource.get_gold;
                        if (gold != resource.gold) {
                            executeLoadingCanStop(RequestFactory.create(198, resource.module_id, 10000, 4, resource.index), this);
                        } else {//跳转到其他页面
                            restartStudy(gold);
                        }
                    }
                }
                break;
            case R.id.sdv_guide:
                v.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.words_activity);
        // Injection fills the @ViewInject fields and must come before initComponentEvent and
        // initComponentValue, which use them.
        ViewUtils.inject(this);
        StatisticsUtil.onWordsStart();
        initComponentEvent();
        initComponentValue();
    }

    @Override
    protected void onDestroy() {
        // words is replaced by the 195 result; a null result is stored as an empty list. resource
        // is null when the screen finished at once for want of it.
        if (words != null && resource != null) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            StatisticsUtil.onWordsFinish(deviceInfo.brand, deviceInfo.model, deviceInfo.osVersion, deviceInfo.appVersion, String.valueOf(resource.module_id), resource.title, words.size(), guakaiCount);
        }
        // Cancels the pending guide-hiding runnable and anything else queued on handler, so
        // nothing touches guideView after destruction.
        handler.removeCallbacksAndMessages(null);
        studyTimer.release();
        AudioPlayer.getInstance().release();
        WordFragment.scratchView = null;
        super.onDestroy();
    }

    @Override
    public void onFailure(Request2 request, String errorMsg) {
        hideLoadingDialog();
        switch (request.getType()) {
            case 195:
                loadingView.showError(errorMsg);
            case 198:
            case 239:
                toast("提交结果失败，请重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        studyTimer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        studyTimer.resume();
        super.onResume();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoadingDialog();
        switch (request.getType()) {
            case 195:
                if (result.getR()) {
                    // The result may be null. showContent gets it as returned, and null is then
                    // swapped for an empty list so getCount never sees null.
                    words = (List<ReciteWordEntity>) result.getT();
                    loadingView.showContent(words, "暂时没有单词信息哦");
                    if (words == null) {
                        words = new ArrayList<>();
                    }
                    if (words != null && words.size() > 0) {
                        // New words reach the pager only through this notify, and the timer starts
                        // only once there is something to study.
                        pagerAdapter.notifyDataSetChanged();
                        studyTimer.start();
                        showGuide();
                        if (currentWordIndex == -1) {
                            EventBus.getDefault().post(new WordSelectEvent(1, words.get(0).id));
                        }
                    } else {
                        // An empty list for a homework resource is handed to homeworkHelper.
                        if (resource.homework_id != 0) {
                            homeworkHelper.handleEmptyResource();
                        }
                    }
                } else {
                    loadingView.showError(result.getMsg());
                }
                break;
            case 239:
                if (result.getR()) {
                    resource.score = 10000;
                    EventBus.getDefault().post(new HomeworkFinishedEvent(resource));
                    finish();
                } else {
                    if (result.getCode() == 2) {
                        EventBus.getDefault().post(new ResourceReloadEvent());
                    }
                    toast(result.getMsg());
                }
                break;
            case 198:
                if (result.getR()) {
                    // A failed result or a null entity leaves the user on the last word.
                    CourseGoldEntity entity = (CourseGoldEntity) result.getT();
                    if (entity != null) {
                        restartStudy(entity.gold);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showGuide() {
        // Hides the guide after 2000 ms through handler; a tap hides it sooner, and onDestroy
        // removes the pending hide.
        FrescoUtils.display(guideView, FrescoUtils.getResUri(R.drawable.scratch_guide));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                guideView.setVisibility(View.GONE);
            }
        }, 2000L);
    }

    /**
     * Builds a new WordFragment for each position from words. Because getCount reads words.size(),
     * replacing the list and notifying is what fills the pages.
     */
    private class WordPagerAdapter extends FragmentStatePagerAdapter {
        WordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return WordFragment.newInstance(words.get(position), true);
        }

        @Override
        public int getCount() {
            return words.size();
        }

        /**
         * Does nothing, so page state saved by FragmentStatePagerAdapter is not restored into this
         * adapter.
         */
        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }
    }
}
