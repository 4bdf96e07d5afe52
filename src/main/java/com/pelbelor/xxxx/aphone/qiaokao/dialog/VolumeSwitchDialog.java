/*
 * Bottom-sheet dialog for choosing one VolumeEntity from a four-column grid, with a single fixed
 * list instead of several list kinds. newInstance stores the preselected volume. bindViews wires
 * the close and commit views, sets up the adapter with that preselection and then starts observing
 * the VolumeViewModel volumes. Tapping an item only moves the highlight; the chosen volume reaches
 * OnVolumeSelectedListener only through the commit view.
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
import com.pelbelor.xxxx.aphone.qiaokao.adapter.VolumeSwitchAdapter;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.VolumeViewModel;

import java.util.List;

public class VolumeSwitchDialog extends BaseBottomDialogFragment implements View.OnClickListener {
    private RecyclerView rvVolume;
    private View emptySpace;
    private ImageView ivTop;
    private VolumeSwitchAdapter adapter;
    private OnVolumeSelectedListener listener;
    private TextView tvCommit;
    private VolumeViewModel viewModel;
    /**
     * Null when the dialog opens without a preselection; commit then reports null unless an item
     * was tapped.
     */
    private VolumeEntity selectedEntity;

    public static VolumeSwitchDialog newInstance(VolumeEntity entity) {
        VolumeSwitchDialog dialog = new VolumeSwitchDialog();
        dialog.selectedEntity = entity;
        return dialog;
    }

    /**
     * Called last in bindViews, after adapter exists, because the observer writes to it. Each
     * emitted list replaces the adapter contents, and observation ends with this dialog's
     * lifecycle.
     */
    private void loadVolumes() {
        viewModel.getVolumes().observe(this, new Observer<List<VolumeEntity>>() {
            @Override
            public void onChanged(List<VolumeEntity> volumeEntities) {
                adapter.setNewData(volumeEntities);
            }
        });
    }

    public void setOnVolumeSelectedListener(OnVolumeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This is an abstract class rather than an interface, so callers supply an anonymous subclass
     * that implements onVolumeSelected.
     */
    public abstract static class OnVolumeSelectedListener {
        public abstract void onVolumeSelected(VolumeEntity entity);
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment fragment) {
        viewModel = ViewModelProviders.of(VolumeSwitchDialog.this).get(VolumeViewModel.class);
        ivTop = (ImageView) holder.getView(R.id.iv_top);
        ivTop.setOnClickListener(this);

        emptySpace = holder.getView(R.id.empty_space);
        emptySpace.setOnClickListener(this);

        rvVolume = (RecyclerView) holder.getView(R.id.rv_volume);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

        rvVolume.setLayoutManager(layoutManager);

        adapter = new VolumeSwitchAdapter();
        adapter.setSelectedItem(selectedEntity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item through the dialog's adapter field, not the callback
                // parameter of the same name, and marks it as selected.
                selectedEntity = VolumeSwitchDialog.this.adapter.getItem(position);
                VolumeSwitchDialog.this.adapter.setSelectedItem(selectedEntity);
            }
        });

        rvVolume.setAdapter(adapter);

        tvCommit = (TextView) holder.getView(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        loadVolumes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the empty area and the top image close the dialog without notifying the
            // listener.
            case R.id.empty_space:
            case R.id.iv_top:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_commit:
                // Dismissal is requested before the listener runs, and the listener receives
                // whatever selectedEntity holds at that moment.
                dismissAllowingStateLoss();
                if (null != listener) {
                    listener.onVolumeSelected(selectedEntity);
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
        return R.layout.tab_volume_switch_dialog;
    }

}
