/*
 * Shows a bottom sheet with two four-column grids, one of area types and one of paper types, each
 * filled through LiveData from a TypeViewModel scoped to this dialog. The two current picks live
 * in typeEntity and areaEntity. They arrive through the arguments Bundle, are preselected in the
 * adapters, change on each grid tap and are written to the saved state so a recreated dialog keeps
 * them. Tapping the commit view dismisses the sheet and passes both picks to the registered
 * TypeAreaCallback; tapping the top image or the empty area only dismisses it.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.os.Bundle;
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
import com.pelbelor.xxxx.aphone.qiaokao.adapter.TypeSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.TypeViewModel;

import java.util.List;

/**
 * @desc：底部弹窗，选择类型和地区
 */
public class BookTypeAndAreaDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Pick from the paper-type grid held by bookTypeAdapter; null if none was passed in and
     * nothing has been tapped.
     */
    private TypeEntity typeEntity;
    /**
     * Pick from the area grid, which typeAdapter holds despite its name; it is passed first to the
     * callback.
     */
    private TypeEntity areaEntity;
    private TypeViewModel viewModel;
    private ImageView topImage;
    private RecyclerView typeRecyclerView;
    private RecyclerView bookTypeRecyclerView;
    private TextView commitButton;
    private View emptySpace;
    private TypeAreaCallback listener;
    private TypeSwitchAdapter bookTypeAdapter;
    private TypeSwitchAdapter typeAdapter;
    private TextView bookTypeTitle;
    private TextView areaTitle;

    /**
     * Stores both initial picks under the same keys that onSaveInstanceState uses, so onCreate
     * reads either source with one pair of lookups.
     */
    public static BookTypeAndAreaDialog newInstance(TypeEntity typeEntity, TypeEntity areaEntity) {
        BookTypeAndAreaDialog fragment = new BookTypeAndAreaDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeEntity", typeEntity);
        bundle.putSerializable("areaEntity", areaEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void observeData() {
        areaTitle.setText("请选择地区");
        bookTypeTitle.setText("请选择类型");
        // Each LiveData emission replaces the grid's whole list, and the observers are tied to
        // this fragment's lifecycle, so they stop once it is destroyed.
        viewModel.getPaperTypes().observe(this, new Observer<List<TypeEntity>>() {
            @Override
            public void onChanged(@Nullable List<TypeEntity> entities) {
                bookTypeAdapter.setNewData(entities);
            }
        });
        viewModel.getAreaTypes().observe(this, new Observer<List<TypeEntity>>() {
            @Override
            public void onChanged(@Nullable List<TypeEntity> entities) {
                typeAdapter.setNewData(entities);
            }
        });
    }

    public void setListener(TypeAreaCallback listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        // of(this) scopes the view model to this dialog, so its data lives as long as the dialog
        // rather than the host activity.
        viewModel = ViewModelProviders.of(this).get(TypeViewModel.class);
        topImage = holder.getView(R.id.iv_top);
        topImage.setOnClickListener(this);
        emptySpace = holder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);
        areaTitle = holder.getView(R.id.tv_type);
        typeRecyclerView = holder.getView(R.id.rv_type);

        GridLayoutManager typeLayout = new GridLayoutManager(getContext(), 4);

        typeRecyclerView.setLayoutManager(typeLayout);

        typeAdapter = new TypeSwitchAdapter();
        // Preselects the incoming area before the area list has loaded.
        typeAdapter.setSelectedItem(areaEntity);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tap records the new area and updates the adapter's selection; nothing is
                // reported until commit.
                areaEntity = typeAdapter.getItem(i);
                typeAdapter.setSelectedItem(areaEntity);
            }
        });

        typeRecyclerView.setAdapter(typeAdapter);

        bookTypeTitle = holder.getView(R.id.tv_type_book);
        bookTypeRecyclerView = holder.getView(R.id.rv_type_book);

        GridLayoutManager bookTypeLayout = new GridLayoutManager(getContext(), 4);

        bookTypeRecyclerView.setLayoutManager(bookTypeLayout);

        bookTypeAdapter = new TypeSwitchAdapter();
        bookTypeAdapter.setSelectedItem(typeEntity);
        bookTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                typeEntity = bookTypeAdapter.getItem(i);
                bookTypeAdapter.setSelectedItem(typeEntity);
            }
        });
        bookTypeRecyclerView.setAdapter(bookTypeAdapter);

        commitButton = holder.getView(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        // Runs last because the observers write into both adapters, which must already be
        // assigned.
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
                // The sheet is dismissed first and then the listener gets the fields' current
                // values, either of which may be null; the cancel cases above never reach the
                // listener.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSelected(areaEntity, typeEntity);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so after recreation the user's
        // unconfirmed picks are restored instead of the initial ones.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            typeEntity = (TypeEntity) savedInstanceState.getSerializable("typeEntity");
            areaEntity = (TypeEntity) savedInstanceState.getSerializable("areaEntity");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes under the argument keys, so the restore in onCreate needs no separate branch.
        outState.putSerializable("typeEntity", typeEntity);
        outState.putSerializable("areaEntity", areaEntity);
    }

    @Override
    public void onStart() {
        // The flag is set before super.onStart() so it is already in place when the base class's
        // start logic runs.
        setShowBottom(true);
        super.onStart();

    }

    /**
     * Receives the area first and the paper type second, the order onClick uses.
     */
    public abstract static class TypeAreaCallback {
        public abstract void onSelected(TypeEntity area, TypeEntity book);
    }

    @Override
    public int intLayoutId() {
        return R.layout.tab_book_type_switch_dialog;
    }
}
