/*
 * Shows a bottom sheet with two four-column grids: book types from getBookTypes and season types
 * from getSeasonTypes, both from a TypeViewModel scoped to this dialog. newInstance writes the
 * initial picks straight into the bookType and type fields, bindViews preselects them in the
 * adapters, and each tap replaces them. Commit dismisses the sheet and hands both picks to the
 * BookTypeCallback, season type first, while the top image and the empty area only dismiss. It
 * inflates the same layout as the type-and-area dialog, so the view ids line up.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.TypeBookAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.adapter.TypeSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.TypeViewModel;

import java.util.List;

public class BookTypeSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Current book-type pick; null until one is passed in or tapped.
     */
    private BookTypeEntity bookType;
    /**
     * Current pick from the season-type grid shown by typeAdapter.
     */
    private TypeEntity type;
    private TypeViewModel viewModel;
    private ImageView topImage;
    private RecyclerView typeRecyclerView;
    private RecyclerView bookTypeRecyclerView;
    private TextView commitButton;
    private View emptySpace;
    private BookTypeCallback listener;
    private TypeBookAdapter bookTypeAdapter;
    private TypeSwitchAdapter typeAdapter;

    /**
     * The initial picks go straight into fields, which bindViews later hands to the adapters as
     * preselections.
     */
    public static BookTypeSwitchDialog newInstance(BookTypeEntity bookType, TypeEntity type) {
        BookTypeSwitchDialog fragment = new BookTypeSwitchDialog();
        fragment.type = type;
        fragment.bookType = bookType;
        return fragment;
    }

    private void observeData() {
        // Each emission replaces the grid's whole list, and the observers stop with this
        // fragment's lifecycle.
        viewModel.getBookTypes().observe(this, new Observer<List<BookTypeEntity>>() {
            @Override
            public void onChanged(@Nullable List<BookTypeEntity> list) {
                bookTypeAdapter.setNewData(list);
            }
        });
        viewModel.getSeasonTypes().observe(this, new Observer<List<TypeEntity>>() {
            @Override
            public void onChanged(@Nullable List<TypeEntity> entities) {
                typeAdapter.setNewData(entities);
            }
        });
    }

    public void setListener(BookTypeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        viewModel = ViewModelProviders.of(this).get(TypeViewModel.class);
        topImage = holder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);
        emptySpace = holder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);

        bookTypeRecyclerView = holder.getView(R.id.rv_type_book);

        GridLayoutManager bookTypeLayout = new GridLayoutManager(getContext(), 4);

        bookTypeRecyclerView.setLayoutManager(bookTypeLayout);

        bookTypeAdapter = new TypeBookAdapter();
        // Preselects the incoming book type before its list has loaded.
        bookTypeAdapter.setSelectedItem(bookType);
        bookTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap records the pick and updates the adapter's selection; reporting waits for
                // commit.
                bookType = bookTypeAdapter.getItem(i);
                bookTypeAdapter.setSelectedItem(bookType);
            }
        });
        bookTypeRecyclerView.setAdapter(bookTypeAdapter);

        typeRecyclerView = holder.getView(R.id.rv_type);

        GridLayoutManager typeLayout = new GridLayoutManager(getContext(), 4);

        typeRecyclerView.setLayoutManager(typeLayout);

        typeAdapter = new TypeSwitchAdapter();
        typeAdapter.setSelectedItem(type);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                type = typeAdapter.getItem(i);
                typeAdapter.setSelectedItem(type);
            }
        });
        typeRecyclerView.setAdapter(typeAdapter);
        commitButton = holder.getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        // Called after both adapters exist, since the observers feed them.
        observeData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_space:
            case R.id.iv_top:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_commit:
                // Dismisses first, then reports season type and book type, either of which may be
                // null; the cancel cases skip the listener.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSelected(type, bookType);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // The flag is set before super.onStart() so the base class sees it during its start logic.
        setShowBottom(true);
        super.onStart();

    }

    /**
     * Parameters arrive as season type then book type, the reverse of newInstance's argument
     * order.
     */
    public abstract static class BookTypeCallback {
        public abstract void onSelected(TypeEntity type, BookTypeEntity bookTypeEntity);
    }

    @Override
    public int intLayoutId() {
        return R.layout.tab_book_type_switch_dialog;
    }
}
