/*
 * Shows a picture-book shelf, with one featured book at the top and the rest split into four level
 * tabs in a pager. onCreate reads the book type from the intent, shows the loading view and sends
 * request type 615. onSuccess sends the reply either to showBookEntity, which fills both the
 * featured area and the tabs, or, when the reply carries TYPE_RECOMMEND, to showRecommendBook
 * alone. The exchange button sends the same request with the recommend flag, so only the featured
 * book changes and the tabs stay. bookType is read from the intent in onCreate and decides the
 * subject and series requested, whether the English title shows and which detail screen opens.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import event.EventMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.databinding.ActivityBookListBinding;
import com.pelbelor.xxxx.aphone.english.adapter.zhltime.BookPagerAdapter;
import com.pelbelor.xxxx.aphone.english.dialog.LevelHelpDialog;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfBooksBean;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfListRespEnsBean;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfRecommendEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ReqBookSelfEntity;
import com.pelbelor.xxxx.aphone.english.fragment.zhltime.BookPageFragment;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.util.ChineseNumberFormat;
import com.pelbelor.xxxx.aphone.util.DensityUtils;
import com.pelbelor.xxxx.aphone.util.GradeUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.zhltime.BookBackgroundUtil;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;

public class ZHLBookListActivity extends BaseStatisticsActivity implements RequestCallback {
    /**
     * Intent extra key for the book type; start writes it, and getIntentData reads it back with 2
     * as the fallback.
     */
    private static final String EXTRA_BOOK_TYPE = "BOOK_TYPE";

    private ActivityBookListBinding binding;
    /**
     * Book currently featured at the top. It is null until a reply with at least one recommended
     * book arrives, and the start-read button does nothing while it is null.
     */
    private BookSelfBooksBean recommendBook;

    private BookPagerAdapter pagerAdapter;
    /**
     * Fragments and titles are cleared and rebuilt together in showLevelTabs, so index i of each
     * list describes the same tab.
     */
    private List<BookPageFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Rank values carried by each server group and by the recommend entity. showLevelTabs and
     * showRecommendBook both treat any rank outside 0 to 3 as the advanced level.
     */
    private final int LEVEL_ENTRY = 0;
    private final int LEVEL_PRIMARY = 1;
    private final int LEVEL_MIDDLE = 2;
    private final int LEVEL_ADVANCED = 3;

    // 请求类型：1-更换推荐书籍，0-全部数据
    private final static int TYPE_RECOMMEND = 1;
    private final static int TYPE_ALL = 0;

    /**
     * Book type from the intent, 2 when absent. A value of 3 switches requests to the Chinese
     * subject and series 4; any other value requests English and series 3.
     */
    private int bookType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating through DataBindingUtil with no parent gives a binding whose root becomes the
        // content view, so every view below is reached through binding.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_book_list, null, false);
        setContentView(binding.getRoot());

        // Order matters: bookType must be read before loadData builds the first request, because
        // the subject and series depend on it.
        getIntentData();
        loadData();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(EventMessage event) {
    }

    @Override
    public void onFailure(Request2 request2, String s) {
        int id = request2.getType();
        // Any failed request, including an exchange, switches the loading view to its error state,
        // and its retry reloads the full list.
        binding.layoutIncludeLoading.rlLoading.showError(s);
    }

    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        // A reply the server marks unsuccessful shows its message in the error state, and nothing
        // else is updated.
        if (!result.getR()) {
            binding.layoutIncludeLoading.rlLoading.showError(result.getMsg());
            return;
        }
        switch (request2.getType()) {
            case 615:
                BookSelfEntity entity = (BookSelfEntity) result.getT();
                // A null payload means there is nothing to show, so the empty-shelf message
                // replaces the loading view instead of the content being hidden.
                if (entity == null) {
                    binding.layoutIncludeLoading.rlLoading.showError("还没有绘本书籍上架,敬请期待");
                    return;
                } else {
                    binding.layoutIncludeLoading.rlLoading.hideLoading();
                }

                if (TYPE_RECOMMEND == entity.type) { // 更换一本书请求的特殊逻辑，只请求推荐书籍列表,替换展示的书籍
                    BookSelfRecommendEntity recommendEntity = entity.recommend_picture_book_info_list_resp_ens;
                    showRecommendBook(recommendEntity);
                    return;
                }

                // Full reply: fill the featured book, then rebuild all four tabs.
                showBookEntity(entity);
                break;
        }
    }

    /**
     * Fills the featured area first and then the tabs. If the recommend list is empty,
     * showRecommendBook shows the error state and returns, but the tabs are still built here.
     */
    private void showBookEntity(BookSelfEntity entity) {
        BookSelfRecommendEntity recommendEntity = entity.recommend_picture_book_info_list_resp_ens;
        showRecommendBook(recommendEntity);
        List<BookSelfListRespEnsBean> listRespEnsBeanList = entity.get_picture_book_info_list_resp_ens;
        showLevelTabs(listRespEnsBeanList);
    }

    /**
     * Buckets every book by its group's rank into four lists, one per tab, and groups with the
     * same rank are concatenated in reply order. For example, groups with ranks 1, 3 and 7 put the
     * rank 1 books in the primary tab and both the rank 3 and rank 7 books in the advanced tab.
     */
    private void showLevelTabs(List<BookSelfListRespEnsBean> listRespEnsBeanList) {
        List<BookSelfBooksBean> levelALl = new ArrayList<>();
        List<BookSelfBooksBean> levelOne = new ArrayList<>();
        List<BookSelfBooksBean> levelTwo = new ArrayList<>();
        List<BookSelfBooksBean> levelThree = new ArrayList<>();
        for (int i = 0; i < listRespEnsBeanList.size(); i++) {
            BookSelfListRespEnsBean levelData = listRespEnsBeanList.get(i);
            switch (levelData.rank) {
                case LEVEL_ENTRY:
                    levelALl.addAll(levelData.books);
                    break;
                case LEVEL_PRIMARY:
                    levelOne.addAll(levelData.books);
                    break;
                case LEVEL_MIDDLE:
                    levelTwo.addAll(levelData.books);
                    break;
                case LEVEL_ADVANCED:
                default:
                    levelThree.addAll(levelData.books);
                    break;
            }
        }

        // Both lists are cleared before refilling, so a later full reply (such as a retry)
        // replaces the four tabs instead of appending four more.
        fragments.clear();
        titles.clear();
        titles.add("入门");
        titles.add("初级");
        titles.add("中级");
        titles.add("高级");

        // Tab i shows the fragment at index i, so this order must match the titles above; each
        // fragment also receives bookType.
        fragments.add(BookPageFragment.newInstance(bookType, levelALl, "入门"));
        fragments.add(BookPageFragment.newInstance(bookType, levelOne, "初级"));
        fragments.add(BookPageFragment.newInstance(bookType, levelTwo, "中级"));
        fragments.add(BookPageFragment.newInstance(bookType, levelThree, "高级"));

        // -- viewpager
        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // A new adapter is set on every full reply. The tab strip is attached only after the pager
        // has its adapter, and the first tab is then selected.
        binding.vpAllBooks.setAdapter(pagerAdapter);

        binding.tabLayout.setViewPager(binding.vpAllBooks);
        pagerAdapter.notifyDataSetChanged();

        binding.tabLayout.setCurrentTab(0);
    }

    /**
     * Opens the shelf for the given book type. A context that is not a BaseActivity, such as an
     * application context, gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
     * activity from outside an activity.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ZHLBookListActivity.class);
        intent.putExtra(EXTRA_BOOK_TYPE, type);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // Keeps the default of 2 when there is no intent or no extra.
            bookType = getIntent().getIntExtra(EXTRA_BOOK_TYPE, 2);
        }
    }

    private void loadData() {
        // The retry listener is registered before the first request, so an error state from any
        // later failure can re-run the full load.
        binding.layoutIncludeLoading.rlLoading.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                showLoadingAndRequest();
            }
        });

        showLoadingAndRequest();
    }

    /**
     * Always asks for the full list, so a retry after a failed exchange reloads the tabs as well.
     */
    private void showLoadingAndRequest() {
        binding.layoutIncludeLoading.rlLoading.showLoading("正在加载绘本，请稍候...");
        requestBookList(false);
    }

    /**
     * Builds request 615 from the current grade and bookType. exchange true sets TYPE_RECOMMEND
     * and false sets TYPE_ALL; onSuccess then routes by the type the reply carries back.
     */
    private void requestBookList(boolean exchange) {
        ReqBookSelfEntity request = new ReqBookSelfEntity();
        if (bookType != 3) {
            request.subject_id = SubjectEnum.ENGLISH.getSubjectId();
            request.series_id = 3;
        } else {
            request.subject_id = SubjectEnum.CHINESE.getSubjectId();
            request.series_id = 4;
        }
        request.grade = GradeUtil.getCurrentGrade();
        request.if_all_period = 1;
        if (exchange) {
            request.type = TYPE_RECOMMEND;
        } else {
            request.type = TYPE_ALL;
        }
        execute(RequestFactory.create(615, request), this);
    }

    private void setupListeners() {
        // 返回
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Exchange shows no loading overlay and only refreshes the featured book; its result
        // arrives through the same onSuccess.
        binding.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onExchangeClick();
                requestBookList(true);
            }
        });

        binding.tvStartRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a featured book has been shown.
                if (recommendBook != null) {
                    StatisticsUtil.onStartReadClick();
                    openBookDetail(recommendBook);
                }
            }
        });

        binding.tvGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.onGuideClick();

                // The help dialog is created with the current bookType.
                LevelHelpDialog levelHelpDialog = LevelHelpDialog.newInstance(bookType);
                levelHelpDialog.show(getSupportFragmentManager(), "help");
            }
        });
    }

    /**
     * Only types 2 and 3 open a screen. Type 2 logs the open and starts ZHLBookMenuEnglishActivity
     * with the book id; type 3 starts ZHLBookInfoActivity with type 3; any other type does
     * nothing.
     */
    private void openBookDetail(BookSelfBooksBean info) {
        switch (bookType) {
            case 2:
                StatisticsUtil.onOpenBookMenu(info.id + "", info.book_name, info.cat_name);
                ZHLBookMenuEnglishActivity.start(this, info.id);
                break;
            case 3:
                ZHLBookInfoActivity.start(this, info.id, 3);
                break;
            default:
                break;
        }
    }

    // 更换一本或者书籍展示
    private void showRecommendBook(BookSelfRecommendEntity recommendEntity) {
        // A null entity, a null list or an empty list all show the empty-shelf message and keep
        // the previously featured book.
        if (recommendEntity == null || recommendEntity.books == null || recommendEntity.books.size() == 0) {
            binding.layoutIncludeLoading.rlLoading.showError("还没有绘本书籍上架,敬请期待");
            return;
        }

        // Only the first recommended book is featured; the rest of the list is not used.
        recommendBook = recommendEntity.books.get(0);
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, 8)));
        // The cover is loaded twice: once with 8dp rounded corners into the large image, and once
        // as a plain bitmap that BookBackgroundUtil uses to paint the background frame.
        Glide.with(this).load(recommendBook.cover_image_url).apply(options).into(binding.ivBookBigImg);

        Glide.with(context).asBitmap().load(recommendBook.cover_image_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BookBackgroundUtil.applyBackground(bitmap, binding.flBookBg);
            }
        });

        if (bookType == 3) { // 语文绘本不展示英文书名
            binding.tvEnTitle.setVisibility(View.GONE);
        } else {
            binding.tvEnTitle.setVisibility(View.VISIBLE);
            binding.tvEnTitle.setText(recommendBook.book_name);
        }
        binding.tvCnTitle.setText(recommendBook.book_name_cn);
        binding.tvCnDisc.setText(recommendBook.synopsis_cn);
        // Trims the synopsis to three lines by keeping text up to the end of the third line minus
        // three characters and appending an ellipsis. For example, if the third line ends at index
        // 90, characters 0 to 86 are kept, plus "...". The check needs a layout; before the first
        // layout pass getLineCount returns 0 and no trim happens.
        if (binding.tvCnDisc.getLineCount() > 3) {
            int endIndex = binding.tvCnDisc.getLayout().getLineEnd(2);

            String s = binding.tvCnDisc.getText().subSequence(0, endIndex - 3) + "...";
            binding.tvCnDisc.setText(s);
        }
        // read_num is formatted through formatWan, and read_time gets a " min" suffix.
        binding.tvPlayNum.setText(ChineseNumberFormat.formatWan(recommendBook.read_num));
        binding.tvAge.setText(recommendBook.level_read_age);
        binding.tvTime.setText(recommendBook.read_time + " min");

        String levelWords = "高级";
        // The label starts as advanced, so any rank not matched below keeps that label.
        switch (recommendEntity.rank) {
            case LEVEL_ENTRY:
                levelWords = "入门";
                break;
            case LEVEL_PRIMARY:
                levelWords = "初级";
                break;
            case LEVEL_MIDDLE:
                levelWords = "中级";
                break;
            case LEVEL_ADVANCED:
                levelWords = "高级";
                break;
        }
        binding.tvLevel.setText(levelWords);
    }
}
