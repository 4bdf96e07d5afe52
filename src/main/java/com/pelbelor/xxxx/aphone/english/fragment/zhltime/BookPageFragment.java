/*
 * Shows a list of books as a three-column grid and opens the tapped book in a screen chosen by
 * bookType. The type, source label and book list come through the arguments that newInstance
 * stores and initView reads back. initView also builds the adapter, so it has to run before
 * initData, which hands the list to the adapter and installs the click handler. A tap records a
 * statistics event, opens the book and raises its read count. A BookReadEvent received over
 * EventBus marks matching books as read, and both paths refresh the whole grid.
 */
package com.pelbelor.xxxx.aphone.english.fragment.zhltime;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bookevent.BookReadEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseVpFragment;
import com.pelbelor.xxxx.aphone.english.activity.zhltime.ZHLBookInfoActivity;
import com.pelbelor.xxxx.aphone.english.activity.zhltime.ZHLBookMenuEnglishActivity;
import com.pelbelor.xxxx.aphone.english.adapter.zhltime.BookListItemAdapter;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfBooksBean;
import com.pelbelor.xxxx.aphone.util.GridSpaceItemDecoration;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import zhl.common.utils.AppStorage;

/**
 * 已读的图书和书架的
 * */

public class BookPageFragment extends BaseVpFragment {

    /**
     * Only 2 and 3 lead anywhere in openBook; the adapter also receives this value in initView.
     */
    private int bookType = 2;
    /**
     * Replaced in initView by the list held in the arguments, so the adapter, the click handler
     * and the event handler all work on that list.
     */
    private List<BookSelfBooksBean> books = new ArrayList<>();
    private BookListItemAdapter bookAdapter;

    private RecyclerView recyclerView;

    private String source;

    /**
     * Values go into the fields and into the arguments, which initView reads back, so an instance
     * the system rebuilds through the empty constructor keeps them. A null dataList throws here.
     */
    public static BookPageFragment newInstance(int bookType, List<BookSelfBooksBean> dataList, String source){
        BookPageFragment fragment = new BookPageFragment();
        fragment.bookType = bookType;
        fragment.source = source;
        fragment.books.clear();
        fragment.books.addAll(dataList);
        Bundle args = new Bundle();
        args.putInt("bookType", bookType);
        args.putString("source", source);
        args.putSerializable("books", new ArrayList<>(dataList));
        fragment.setArguments(args);
        return fragment;
    }

    public BookPageFragment(){

    }

    @Override
    public int getLayoutId() {
        return R.layout.book_list_page_fragment;
    }

    @Override
    public void initData() {

        bookAdapter.setNewData(books);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are read from books, the list handed to the adapter in setNewData
                // above.
                BookSelfBooksBean bookItem = books.get(position);
                if (bookItem != null){
                    StatisticsUtil.trackBookClick(source, String.valueOf(bookItem.id));
                    openBook(bookItem);
                    // The count is raised locally after the screen opens, and the full refresh
                    // below redraws it.
                    bookItem.read_num += 1;
                    if (bookAdapter != null) {
                        bookAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            bookType = getArguments().getInt("bookType");
            source = getArguments().getString("source");
            books = (List<BookSelfBooksBean>) getArguments().getSerializable("books");
        }
        // Registered here and unregistered in onDestroyView, so BookReadEvent updates arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.rv_book_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // 1dp converted to pixels, used as the gap between grid cells.
        int itemDecoration = AppStorage.dp2px(context, 1);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(itemDecoration, 3));
        bookAdapter = new BookListItemAdapter(bookType);
        recyclerView.setAdapter(bookAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Type 3 opens the book's info screen, and type 2 records an open event and opens the English
     * book's contents. Any other type opens nothing, although the click is still tracked and
     * counted.
     */
    private void openBook(BookSelfBooksBean bookItem){
        switch (bookType){
            case 3:
                //跳转图书介绍
                ZHLBookInfoActivity.start(getContext(), bookItem.id, 3);
                break;
            case 2:
                //跳转英语图书目录
                StatisticsUtil.trackEnglishBookOpen(bookItem.id + "", bookItem.book_name, bookItem.cat_name);
                ZHLBookMenuEnglishActivity.start(getContext(), bookItem.id);
                break;
        }
    }

    public void onEventMainThread(BookReadEvent event){
        // A null event or an empty or missing list is ignored.
        if (event == null || this.books == null || this.books.size() <= 0){
            return;
        }
        // Every book whose id matches is marked read, and the grid is refreshed once per match.
        for (BookSelfBooksBean item : this.books){
            if (item.id == event.bookId){
                item.is_read = 1;
                if (bookAdapter != null) {
                    bookAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
