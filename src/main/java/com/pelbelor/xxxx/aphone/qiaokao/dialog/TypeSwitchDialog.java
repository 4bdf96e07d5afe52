/*
 * Bottom-sheet dialog that lets the user pick one TypeEntity from a four-column grid and passes
 * the pick to a listener when the commit view is tapped. newInstance stores the preselected entity
 * and the list kind. bindViews then wires the views, builds the adapter with that preselection and
 * calls loadDataByType, which picks the header text and the TypeViewModel list to observe. Tapping
 * an item only moves the highlight and updates selectedEntity. The listener runs only on commit,
 * while tapping the top image or the empty area dismisses the dialog without a callback.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class TypeSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private RecyclerView rvType;
    private View emptySpace;
    private ImageView ivTop;
    private TypeSwitchAdapter adapter;
    private OnTypeSelectedListener listener;
    private TextView tvType;
    private TextView tvCommit;
    /**
     * Holds the current pick. It starts as the entity given to newInstance, which may be null, and
     * each item click replaces it. Commit reports this value.
     */
    private TypeEntity selectedEntity;
    private TypeViewModel viewModel;

    /**
     * Chooses which list gets loaded; TYPE_BOOK has no case of its own and falls to the default
     * branch of loadDataByType.
     */
    private SELECT_TYPE selectType = SELECT_TYPE.TYPE_BOOK;

    public enum SELECT_TYPE {
        TYPE_BOOK,//教材版本
        TYPE_PAPER,//试卷类型
        TYPE_PAPER_AREA//地区
    }

    /**
     * selectType must not be null, because loadDataByType switches on it and a switch on a null
     * enum throws NullPointerException.
     */
    public static TypeSwitchDialog newInstance(TypeEntity entity, SELECT_TYPE selectType) {
        TypeSwitchDialog dialog = new TypeSwitchDialog();
        dialog.selectedEntity = entity;
        dialog.selectType = selectType;
        return dialog;
    }

    /**
     * Must run after adapter and tvType are assigned in bindViews. Each branch sets the header
     * text and observes one view-model list with this dialog as lifecycle owner. Every emission
     * replaces the whole adapter data, and updates stop once the dialog is destroyed.
     */
    private void loadDataByType() {
        switch (selectType) {
            case TYPE_PAPER:
                tvType.setText("请选择类型");
                viewModel.getPaperTypes().observe(this, new Observer<List<TypeEntity>>() {
                    @Override
                    public void onChanged(List<TypeEntity> typeEntities) {
                        adapter.setNewData(typeEntities);
                    }
                });
                break;
            case TYPE_PAPER_AREA:
                tvType.setText("地区");
                viewModel.getAreaTypes().observe(this, new Observer<List<TypeEntity>>() {
                    @Override
                    public void onChanged(List<TypeEntity> typeEntities) {
                        adapter.setNewData(typeEntities);
                    }
                });
                break;
            default:
                tvType.setText("请选择类别");
                viewModel.getSeasonTypes().observe(this, new Observer<List<TypeEntity>>() {
                    @Override
                    public void onChanged(List<TypeEntity> typeEntities) {
                        adapter.setNewData(typeEntities);
                    }
                });
                break;

        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public abstract static class OnTypeSelectedListener {
        public abstract void onTypeSelected(TypeEntity entity);
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment fragment) {
        // Scoped to this dialog, so the view model lives as long as this fragment does.
        viewModel = ViewModelProviders.of(TypeSwitchDialog.this).get(TypeViewModel.class);
        ivTop = (ImageView) holder.getView(R.id.iv_top);
        ivTop.setOnClickListener(this);

        emptySpace = holder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);

        rvType = (RecyclerView) holder.getView(R.id.rv_type);
        tvType = (TextView) holder.getView(R.id.tv_type);

        // Four columns: seven types lay out as one full row of four and a second row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

        rvType.setLayoutManager(layoutManager);

        adapter = new TypeSwitchAdapter();
        // Marks the preselected entity before any data has arrived, so it shows as selected once
        // the list loads.
        adapter.setSelectedItem(selectedEntity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedEntity = TypeSwitchDialog.this.adapter.getItem(position);
                TypeSwitchDialog.this.adapter.setSelectedItem(selectedEntity);
            }
        });

        rvType.setAdapter(adapter);

        tvCommit = (TextView) holder.getView(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        loadDataByType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_space:
            case R.id.iv_top:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_commit:
                // The dialog is dismissed first and the listener is called afterwards. It receives
                // selectedEntity, which is still the preselection, or null, if no item was tapped.
                dismissAllowingStateLoss();
                if (null != listener) {
                    listener.onTypeSelected(selectedEntity);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        setShowBottom(true);
        super.onStart();
    }

    @Override
    public int intLayoutId() {
        return R.layout.tab_type_switch_dialog;
    }
}
