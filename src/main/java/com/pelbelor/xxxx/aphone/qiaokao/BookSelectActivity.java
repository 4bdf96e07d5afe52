/*
 * Lets the user pick one textbook per subject for a grade and term, then submits the choices and
 * caches them. Creation reads the entry bundle and requests the book records for the user's grade
 * and volume. Only when that request succeeds is the screen built: either one page for the single
 * book passed in, or one page per subject from menus loaded through the view model. Each page gets
 * a RecommendBookEntity whose book_id is prefilled from the matching record. Switching grade
 * requests the records again, then either reloads the menus or updates the existing entities in
 * place. Saving collects every page's selection, submits it and writes it to the cache per
 * subject.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ReqPostStudyLogEntity;
import com.pelbelor.xxxx.aphone.common.util.SubjectBookUtil;
import com.pelbelor.xxxx.aphone.data.BookDataManager;
import com.pelbelor.xxxx.aphone.databinding.ActivityBookSelectBinding;
import com.pelbelor.xxxx.aphone.english.adapter.TitleFragmentPagerAdapter;
import com.pelbelor.xxxx.aphone.entity.BookRecordEntity;
import com.pelbelor.xxxx.aphone.entity.BookRecordReqEntity;
import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.entity.SubmitSubjectsBooksEntity;
import com.pelbelor.xxxx.aphone.entity.SubmitSubjectsBooksItemEntity;
import com.pelbelor.xxxx.aphone.entity.SubmitSubjectsInfoItemEntity;
import com.pelbelor.xxxx.aphone.qiaokao.dialog.GradeSwitchDialog;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.BookSelectViewModel;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.UserGradeUtil;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.base.BaseFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 教材选择
 */
public class BookSelectActivity extends BaseActivity implements BookSelectFragment.OnDataChangeListener {
    /**
     * Keys inside the "bundle" extra that both start overloads build and readIntentBundle and
     * initView read back.
     */
    public static final String KEY_RECOMMEND = "KEY_RECOMMEND";
    public static final String KEY_FROM_FLAG = "KEY_FROM_FLAG";
    public static final String KEY_DEFAULT_SUBJECT = "KEY_DEFAULT_SUBJECT";

    /**
     * 从教学教辅-》同步书页面进入
     */
    public static final int FROM_SYNC_1 = 1;
    /**
     * 从全局设置进入
     */
    public static final int FROM_GLOBAL_SET_2 = 2;
    /**
     * 从单作品选择教材
     */
    public static final int FROM_SINGLE_FUN_3 = 3;
    /**
     * 从切换年级入口进入
     */
    public static final int FROM_SWITCH_GRADE_4 = 4;

    /**
     * The entry bundle taken from the intent; it stays null when the activity was started without
     * a "bundle" extra.
     */
    public Bundle bundle;
    /**
     * Page titles and page fragments are rebuilt together, so the same index always refers to the
     * same page; the adapter in setupViewPager consumes both lists.
     */
    List<String> subjectTitles;
    List<BaseFragment> fragments;

    /**
     * Records returned by request 783 for the grade and volume currently shown; fillBookId
     * searches them by subject, and every successful grade switch replaces the list.
     */
    public List<BookRecordEntity> bookRecordEntityList;
    private ActivityBookSelectBinding binding;

    /**
     * Entities backing the pages, filled in the same order as subjectTitles and fragments.
     */
    public List<RecommendBookEntity> recommendInfoEntityList = new ArrayList<RecommendBookEntity>();
    BookSelectViewModel viewModel;


    /**
     * Grade and term applied to newly built pages; initView sets them from the user's stored
     * values unless a switch has already set them, and a switch changes them only after its
     * request succeeds.
     */
    private GradeVolumeEntity gradeVolume;
    private VolumeEntity volumeEntity;
    /**
     * Chooses between single-book mode (FROM_SYNC_1, FROM_SINGLE_FUN_3) and per-subject menu mode
     * (FROM_GLOBAL_SET_2, FROM_SWITCH_GRADE_4).
     */
    public int fromFlag = FROM_SYNC_1;
    private GradeSwitchDialog gradeSwitchDialog;

    private List<Integer> subjectIds = new ArrayList<>();
    /**
     * Books gathered on save; the save callback reads this same list to cache each subject's
     * choice.
     */
    private List<RecommendBookEntity> selectedBooks;
    private int defaultSubjectId = -1;//默认选中的subjectId（optional）
    /**
     * Index of the page whose subject equals defaultSubjectId; it stays -1 when no menu subject
     * matches.
     */
    private int currentPageIndex = -1;

    /**
     * initView reads KEY_RECOMMEND and dereferences it only for FROM_SYNC_1 and FROM_SINGLE_FUN_3,
     * so those flags need this overload with a non-null book.
     */
    public static void start(Context context, RecommendBookEntity recommendBookEntity, int fromFlag) {
        Intent intent = new Intent(context, BookSelectActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added whenever the caller is not a BaseActivity.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bun = new Bundle();
        bun.putSerializable(KEY_RECOMMEND, recommendBookEntity);
        bun.putInt(KEY_FROM_FLAG, fromFlag);
        intent.putExtra("bundle", bun);
        context.startActivity(intent);
    }

    /**
     * Overload for the menu modes; defaultSubjectId is compared with the menu subject ids to pick
     * the page that opens first.
     */
    public static void start(Context context, int defaultSubjectId, int fromFlag) {
        Intent intent = new Intent(context, BookSelectActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bun = new Bundle();
        bun.putInt(KEY_DEFAULT_SUBJECT, defaultSubjectId);
        bun.putInt(KEY_FROM_FLAG, fromFlag);
        intent.putExtra("bundle", bun);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableImmersive = true;
        enableSwipeBack = false;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_book_select, null, false);
        setContentView(binding.getRoot());
        viewModel = ViewModelProviders.of(this).get(BookSelectViewModel.class);

        // The flags must be read before loading, because initView branches on fromFlag once the
        // records arrive.
        readIntentBundle();


        // The view is built only inside this request's success path; on failure, or when the
        // result flag is false, no pages or click listeners are set up.
        loadBookRecords();
    }

    /**
     * 读取入口参数
     */
    private void readIntentBundle() {
        // getInt returns 0 when KEY_FROM_FLAG is absent, which matches none of the four entry
        // modes; KEY_DEFAULT_SUBJECT falls back to -1, meaning no preferred page.
        if (getIntent() != null && getIntent().hasExtra("bundle")) {
            bundle = getIntent().getBundleExtra("bundle");
            fromFlag = bundle.getInt(KEY_FROM_FLAG);
            defaultSubjectId = bundle.getInt(KEY_DEFAULT_SUBJECT, -1);
        }
    }

    private void initView() {

        // Shows the user's stored grade and term; showGradeVolume overwrites this label after a
        // successful switch.
        binding.tvGrade.setText(Constants.getGradeVolumeName(UserGradeUtil.getGradeId(), UserGradeUtil.getVolume()));// 年级册初始化

        binding.ivBack.setOnClickListener(this);
        binding.tvGrade.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);

        // viewpager
        subjectTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        // 从单作品教材选择进入 || 教学教辅-同步书入口进入
        if (fromFlag == FROM_SYNC_1 || fromFlag == FROM_SINGLE_FUN_3) {
            binding.tabLayout.setVisibility(View.GONE);
            Bundle bun = getIntent().getBundleExtra("bundle");
            // The cast assumes the bundle came from the RecommendBookEntity overload of start.
            RecommendBookEntity recommendBookEntity = (RecommendBookEntity) bun.getSerializable(KEY_RECOMMEND);
            // Prefills book_id from the records already loaded, so the page can open with the
            // user's current book.
            fillBookId(recommendBookEntity);
            subjectTitles.add(getSubjectName(recommendBookEntity.subject_id));
            recommendInfoEntityList.clear();
            recommendInfoEntityList.add(recommendBookEntity);
            // Single-book mode has exactly one page at index 0, which is why the tab strip is
            // hidden.
            fragments.add(BookSelectFragment.newInstance(recommendBookEntity, 0));
            setupViewPager();
        }
        if (fromFlag == FROM_GLOBAL_SET_2 || fromFlag == FROM_SWITCH_GRADE_4) {// 从全局设置或者切换年级进入
            // Asynchronous: the pages are built later by the observer registered in
            // loadSecondMenus, not in this call.
            loadSecondMenus(UserGradeUtil.getGradeId() + "");
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Defaults the dialog selection to the user's stored grade; for example, volume 1 is
        // labelled 上学期 and any other value 下学期.
        if (gradeVolume == null) {
            gradeVolume = new GradeVolumeEntity(UserGradeUtil.getGradeId(), UserGradeUtil.getGradeName());
            volumeEntity = new VolumeEntity(UserGradeUtil.getVolume(), UserGradeUtil.getVolume() == 1 ? "上学期" : "下学期");
        }
        // Created once and reused by the tv_grade click; only the combined grade-and-volume
        // callback acts, while the grade-only callback does nothing.
        gradeSwitchDialog = GradeSwitchDialog.newInstanceWithVolume(gradeVolume, true, volumeEntity);
        gradeSwitchDialog.setListener(new GradeSwitchDialog.GradeCallback() {
            @Override
            public void onGradeSelected(GradeVolumeEntity gradeVolumeEntity) {

            }

            @Override
            public void onGradeAndVolumeSelected(GradeVolumeEntity gradeVolume, VolumeEntity volumeEntity) {
                switchGradeVolume(gradeVolume, volumeEntity);
            }
        });
        // The switch-grade entry opens the picker at once, without waiting for a tap on the grade
        // label.
        if (fromFlag == FROM_SWITCH_GRADE_4) {
            gradeSwitchDialog.showSafely(getSupportFragmentManager());
        }
    }

    /**
     * Registers the secondMenus observer once; later loadMenuByGrade calls rely on this same
     * observer, and each emission rebuilds the ids, titles, fragments, entities and adapter from
     * scratch.
     */
    private void loadSecondMenus(String gradeId) {
        showLoadingDialog();
        viewModel.loadMenus(gradeId);
        viewModel.secondMenus.observe(this, new Observer<List<MenuInfo.SecondMenuListBean>>() {
            @Override
            public void onChanged(List<MenuInfo.SecondMenuListBean> secondMenuListBeanList) {
                hideLoadingDialog();

                subjectIds.clear();
                for (MenuInfo.SecondMenuListBean menu : secondMenuListBeanList) {
                    // Menus are keyed by page id, so each one is converted to a subject id before
                    // it becomes a tab.
                    int subjectId = Constants.pageIdToSubjectId(menu.page_id);
                    subjectIds.add(subjectId);
                }
                binding.tabLayout.setVisibility(View.VISIBLE);

                // All three page lists are cleared before refilling, so the indexes stay aligned
                // with subjectIds.
                recommendInfoEntityList.clear();
                subjectTitles.clear();
                fragments.clear();
                if (subjectIds != null) {
                    for (int i = 0; i < subjectIds.size(); i++) {
                        int subjectId = subjectIds.get(i);
                        // Example: subjectIds [English, Math] with defaultSubjectId equal to
                        // Math's id sets currentPageIndex to 1, so the Math tab opens first.
                        if (subjectId == defaultSubjectId) {
                            currentPageIndex = i;
                        }
                        addSubjectTab(subjectId, i);
                    }
                }
                setupViewPager();

            }
        });

    }

    private void onPageChanged(int position) {
    }

    /**
     * Starts from SubjectBookUtil's recommended book for the subject, applies the selected grade
     * and term when they are set, fills book_id, and appends the entity, title and fragment at the
     * same index.
     */
    private void addSubjectTab(int subjectId, int position) {
        // The result is dereferenced below without a null check whenever gradeVolume or
        // volumeEntity is set.
        RecommendBookEntity recommendBookEntity = SubjectBookUtil.getRecommendBook(subjectId);
        if (gradeVolume != null)
            recommendBookEntity.grade_id = gradeVolume.grade_id;
        if (volumeEntity != null)
            recommendBookEntity.volume = volumeEntity.volume;

        fillBookId(recommendBookEntity);


        this.recommendInfoEntityList.add(recommendBookEntity);


        subjectTitles.add(getSubjectName(subjectId));
        BookSelectFragment bookSelectFragment = BookSelectFragment.newInstance(recommendBookEntity, position);
        fragments.add(bookSelectFragment);

    }

    /**
     * Maps only the seven listed subjects; any other id yields an empty title.
     */
    private String getSubjectName(int subjectId) {
        String menuTitle = "";
        if (subjectId == (SubjectEnum.ENGLISH.getSubjectId())) {
            menuTitle = "英语";
        }
        if (subjectId == (SubjectEnum.CHINESE.getSubjectId())) {
            menuTitle = "语文";
        }
        if (subjectId == (SubjectEnum.MATH.getSubjectId())) {
            menuTitle = "数学";
        }
        if (subjectId == (SubjectEnum.PHYSICS.getSubjectId())) {
            menuTitle = "物理";
        }
        if (subjectId == (SubjectEnum.CHEMISTRY.getSubjectId())) {
            menuTitle = "化学";
        }
        if (subjectId == (SubjectEnum.BIOLOGY.getSubjectId())) {
            menuTitle = "生物";
        }
        if (subjectId == (SubjectEnum.GEOGRAPHY.getSubjectId())) {
            menuTitle = "地理";
        }

        return menuTitle;
    }

    /**
     * Only triggers a fresh load; the tabs are rebuilt by the observer registered earlier in
     * loadSecondMenus, which the menu modes always call from initView.
     */
    private void loadMenuByGrade(String gradeId) {
        showLoadingDialog();
        viewModel.loadMenus(gradeId);
    }


    /**
     * Fetches the book records for the user's stored grade and volume with request 783; the result
     * list is what fillBookId later searches.
     */
    private void loadBookRecords() {
        showLoadingDialog();
        BookRecordReqEntity reqEntity = new BookRecordReqEntity();
        reqEntity.grade_id = UserGradeUtil.getGradeId();
        reqEntity.volume = UserGradeUtil.getVolume();
        execute(RequestFactory.getRequest(783, reqEntity), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                hideLoadingDialog();
                if (result.getR()) {
                    bookRecordEntityList = (List<BookRecordEntity>) result.getT();
                    initView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_grade:
                gradeSwitchDialog.showSafely(getSupportFragmentManager());
                break;
            case R.id.tv_save: // 保存
                if (fragments != null) {
                    this.selectedBooks = new ArrayList<>();

                    // The page on screen is checked first, then every page; if any page reports
                    // nothing selected, save returns without submitting.
                    BookSelectFragment bookSelectFragment = (BookSelectFragment) fragments.get(binding.viewPager.getCurrentItem());
                    if (bookSelectFragment.checkSelected()) {
                        for (BaseFragment baseFragment : fragments) {
                            if (!((BookSelectFragment) baseFragment).checkSelected()) {
                                return;
                            }
                        }
                        for (BaseFragment baseFragment : fragments) {
                            BookSelectFragment bookSelectFragment1 = (BookSelectFragment) baseFragment;
                            RecommendBookEntity recommendBookEntity = bookSelectFragment1.getSelectedBook();
                            // Pages without a selected book are skipped; if every page is skipped
                            // the user gets a toast and nothing is sent.
                            if (recommendBookEntity != null) {
                                this.selectedBooks.add(recommendBookEntity);
                            }
                        }
                        if (this.selectedBooks == null || selectedBooks.isEmpty()) {
                            toast("您没有选择书本");
                            return;
                        }
                        // Builds two lists with one entry per selected book in the same order,
                        // each holding the same book, subject, edition, grade and term;
                        // business_id is always 3 and general_grade is always 1.
                        SubmitSubjectsBooksEntity submitSubjectsBooksEntity = new SubmitSubjectsBooksEntity();
                        List<SubmitSubjectsBooksItemEntity> records = new ArrayList<>();
                        List<SubmitSubjectsInfoItemEntity> student_info_req_ens = new ArrayList<>();
                        submitSubjectsBooksEntity.record = records;
                        submitSubjectsBooksEntity.student_info_req_ens = student_info_req_ens;
                        for (RecommendBookEntity menuInfo : selectedBooks) {
                            SubmitSubjectsBooksItemEntity submitSubjectsBooksItemEntity = new SubmitSubjectsBooksItemEntity();
                            submitSubjectsBooksItemEntity.business_id = 3;
                            submitSubjectsBooksItemEntity.book_id = menuInfo.book_id;
                            submitSubjectsBooksItemEntity.book_type = menuInfo.book_type;
                            submitSubjectsBooksItemEntity.subject_id = menuInfo.subject_id;
                            submitSubjectsBooksItemEntity.edition_id = menuInfo.edition_id;
                            submitSubjectsBooksItemEntity.grade_id = menuInfo.grade_id;
                            submitSubjectsBooksItemEntity.volume = menuInfo.volume;
                            records.add(submitSubjectsBooksItemEntity);

                            SubmitSubjectsInfoItemEntity submitSubjectsInfoItemEntity = new SubmitSubjectsInfoItemEntity();
                            submitSubjectsInfoItemEntity.book_type = menuInfo.book_type;
                            submitSubjectsInfoItemEntity.business_id = 3;
                            submitSubjectsInfoItemEntity.edition_id = menuInfo.edition_id;
                            submitSubjectsInfoItemEntity.general_grade = 1;
                            submitSubjectsInfoItemEntity.grade_id = menuInfo.grade_id;
                            submitSubjectsInfoItemEntity.subject_id = menuInfo.subject_id;
                            submitSubjectsInfoItemEntity.volume = menuInfo.volume;
                            student_info_req_ens.add(submitSubjectsInfoItemEntity);
                        }
                        showLoadingDialog();
                        // Submits the selections with request 782; the activity stays open on
                        // failure or when the result flag is false.
                        execute(RequestFactory.getRequest(782, submitSubjectsBooksEntity), new RequestCallback() {
                            @Override
                            public void onFailure(Request2 call, String msg) {
                                hideLoadingDialog();
                            }

                            @Override
                            public void onSuccess(Request2 call, AbsResult result) {
                                hideLoadingDialog();
                                if (result.getR()) {
                                    // 点击保存可将本地自动同步置为true以及把对应学科的bookIDcache置为新书的bookID
                                    for (RecommendBookEntity bookEntity : selectedBooks) {
                                        CacheUtil.putValue(SubjectBookUtil.getAutoSyncKey(bookEntity.subject_id), Boolean.TRUE);
                                        CacheUtil.putValue(SubjectBookUtil.getBookIdKey(bookEntity.subject_id), bookEntity.book_id);
                                    }
                                    // Once every subject's cache is written, listeners and the
                                    // book data are refreshed before the screen closes.
                                    SubjectBookUtil.notifyBookChanged();
                                    BookDataManager.refresh();
                                    finish();
                                }

                            }
                        });


                    }
                }
                break;

        }
    }

    //填充bookId
    private void fillBookId(RecommendBookEntity recommendInfoEntity) {
        // Copies book_id from the first record whose subject_id matches; a null entity, empty
        // records or no match leave the existing book_id unchanged.
        if (recommendInfoEntity != null) {
            if (bookRecordEntityList != null && !bookRecordEntityList.isEmpty()) {
                for (BookRecordEntity entity : bookRecordEntityList) {
                    //找到和要填充的item的subjectId一致的bookId
                    if (entity.subject_id == recommendInfoEntity.subject_id) {
                        recommendInfoEntity.book_id = entity.book_id;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests the records for the chosen grade and term; the fields, the label and the pages
     * change only on success, so a failed request keeps the previous grade.
     */
    private void switchGradeVolume(final GradeVolumeEntity gradeVolume, final VolumeEntity volume) {
        showLoadingDialog();
        BookRecordReqEntity reqEntity = new BookRecordReqEntity();
        reqEntity.grade_id = gradeVolume.grade_id;
        reqEntity.volume = volume.volume;
        execute(RequestFactory.getRequest(783, reqEntity), new RequestCallback() {
            @Override
            public void onFailure(Request2 request, String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                hideLoadingDialog();
                if (result.getR()) {
                    bookRecordEntityList = (List<BookRecordEntity>) result.getT();
                    BookSelectActivity.this.gradeVolume = gradeVolume;
                    BookSelectActivity.this.volumeEntity = volume;
                    showGradeVolume(BookSelectActivity.this.gradeVolume.grade_id, volume.volume);

                    // Menu modes rebuild all tabs, and addSubjectTab picks up the new gradeVolume
                    // and volumeEntity for each new entity.
                    if (fromFlag == FROM_GLOBAL_SET_2 || fromFlag == FROM_SWITCH_GRADE_4) {
                        // 请求菜单，刷新本身UI，并且填充书本
                        loadMenuByGrade(gradeVolume.grade_id + "");
                    } else {
                        // Single-book modes keep their pages: each entity gets the new grade and
                        // term and a book_id from the new records.
                        if (recommendInfoEntityList != null) {
                            for (RecommendBookEntity recommendBookEntity : recommendInfoEntityList) {
                                recommendBookEntity.grade_id = BookSelectActivity.this.gradeVolume.grade_id;
                                recommendBookEntity.volume = volume.volume;
                                //填充bookID
                                fillBookId(recommendBookEntity);
                            }
                        }

                        //刷新数据
                        if (fragments != null) {
                            // Every page is asked to reload after its entity has been updated.
                            for (BaseFragment baseFragment : fragments) {
                                ((BookSelectFragment) baseFragment).refreshData();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Formats the label with the same Constants helper initView uses, so both show the same text.
     */
    private void showGradeVolume(int gradeId, int volume) {
        binding.tvGrade.setText(Constants.getGradeVolumeName(gradeId, volume));
    }


    /**
     * Creates a new adapter on each call, so a menu reload replaces the old set of pages.
     */
    private void setupViewPager() {
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), subjectTitles, fragments);
        // Up to 10 pages on each side are kept alive, so switching tabs does not discard their
        // views.
        binding.viewPager.setOffscreenPageLimit(10);
        binding.viewPager.setAdapter(adapter);
        // Index 0 is already the pager's default, so only a positive match is applied; -1 leaves
        // the first page showing.
        if (currentPageIndex > 0) {
            binding.viewPager.setCurrentItem(currentPageIndex);
        }
        // The tab strip is bound after the adapter is set, so the tabs are read from the new
        // titles.
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    private void postStudyLog(RecommendBookEntity recommendBookEntity) {
        ReqPostStudyLogEntity reqPostStudyLogEntity = new ReqPostStudyLogEntity();
        reqPostStudyLogEntity.book_type = recommendBookEntity.book_type;
        reqPostStudyLogEntity.grade_id = recommendBookEntity.grade_id;
        reqPostStudyLogEntity.volume = recommendBookEntity.volume;
        reqPostStudyLogEntity.subject_id = recommendBookEntity.subject_id;
        reqPostStudyLogEntity.edition_id = recommendBookEntity.edition_id;
        reqPostStudyLogEntity.book_id = recommendBookEntity.book_id;
        execute(RequestFactory.getRequest(778, reqPostStudyLogEntity), null);

    }

    /**
     * 数据改变时回调
     */
    @Override
    public void onDataChange() {
        onPageChanged(binding.viewPager.getCurrentItem());
    }

    /**
     * 选择更多 跳转到指定的viewpager
     *
     * @param position
     */
    public void setCurrentItem(int position) {
        // Jumps straight to the page without the scroll animation.
        binding.viewPager.setCurrentItem(position, false);
    }
}
