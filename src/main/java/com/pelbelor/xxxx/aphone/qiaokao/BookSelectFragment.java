/*
 * Shows, in a two-column grid, the textbooks of one subject for the grade and term held in a
 * RecommendBookEntity, and lets the user pick one. newInstance keeps the entity by reference and
 * in the arguments. onCreateView builds the adapter and calls refreshData, which clears the pick,
 * requests the list and preselects the item whose book_id matches. The host activity is told each
 * time a list arrives if it implements OnDataChangeListener, and it reads the pick through
 * checkSelected and getSelectedBook.
 */
package com.pelbelor.xxxx.aphone.qiaokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.SubjectBookListRequest;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.List;

import zhl.common.base.BaseFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

/**
 * 教材选择页的一个学科：列出该学科当前年级学期的课本，点选一本
 */
public class BookSelectFragment extends BaseFragment {

    /** 课本列表加载完 */
    public interface OnDataChangeListener {
        void onDataChange();
    }

    /**
     * Query key (subject, grade, volume) plus the book_id to preselect.
     */
    private RecommendBookEntity book;
    /**
     * Current pick, or null while loading, after a failure or before the user taps.
     */
    private RecommendBookEntity selected;
    private BaseQuickAdapter<RecommendBookEntity, BaseViewHolder> adapter;

    /**
     * book 与教材选择页共用：换年级学期时页面改它再调 refreshData
     */
    public static BookSelectFragment newInstance(RecommendBookEntity book, int position) {
        BookSelectFragment fragment = new BookSelectFragment();
        fragment.book = book;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("book", book);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance sets the field, so a fragment created any other way falls back to the
        // argument.
        if (book == null) {
            book = (RecommendBookEntity) getArguments().getSerializable("book");
        }
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.qk_fragment_book_select, container, false);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BaseQuickAdapter<RecommendBookEntity, BaseViewHolder>(R.layout.qk_item_switch) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendBookEntity item) {
                helper.setText(R.id.tv_name, item.edition_version_name);
                // Books are matched by book_id, not identity, so a match is found even across a
                // reloaded list.
                helper.getView(R.id.tv_name).setSelected(selected != null && selected.book_id == item.book_id);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = adapter.getItem(position);
            // Every cell is redrawn so the previous highlight is cleared.
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        refreshData();
        return rv;
    }

    /**
     * 按 book 的学科、年级、学期重新取课本，选中其中 book_id 相同的一本
     */
    public void refreshData() {
        // The pick is cleared before the request, so until a matching book arrives, checkSelected
        // reports nothing picked, including when the request fails.
        selected = null;
        execute(new SubjectBookListRequest().create(book.subject_id, book.grade_id, book.volume), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                // A result with getR false is treated as no data: the list is null and nothing is
                // preselected.
                List<RecommendBookEntity> books = result.getR() ? (List<RecommendBookEntity>) result.getT() : null;
                if (books != null) {
                    for (RecommendBookEntity item : books) {
                        // There is no break, so with duplicate book_ids the last one wins.
                        if (item.book_id == book.book_id) {
                            selected = item;
                        }
                    }
                }
                // In BaseQuickAdapter a null list leaves the grid empty.
                adapter.setNewData(books);
                // The host is notified after the grid is updated, even when the list is empty.
                if (getActivity() instanceof OnDataChangeListener) {
                    ((OnDataChangeListener) getActivity()).onDataChange();
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                // On failure the old rows stay, the pick stays cleared, and the host is not
                // notified.
                toast(msg);
            }
        });
    }

    /**
     * 没选课本时提示并返回 false
     */
    public boolean checkSelected() {
        if (selected == null) {
            toast("请选择" + Constants.getSubjectName(book.subject_id) + "课本");
            return false;
        }
        return true;
    }

    public RecommendBookEntity getSelectedBook() {
        return selected;
    }
}
