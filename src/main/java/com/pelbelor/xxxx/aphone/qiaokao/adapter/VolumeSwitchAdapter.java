/*
 * Volume options labelled by volumeName. setSelectedItem stores the chosen item and redraws every
 * row. Highlighting compares volume numbers, so a new VolumeEntity with the same number matches,
 * and null matches none.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;

/**
 * 册别选项，选中项高亮
 */
public class VolumeSwitchAdapter extends BaseQuickAdapter<VolumeEntity, BaseViewHolder> {

    private VolumeEntity selected;

    public VolumeSwitchAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(VolumeEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VolumeEntity item) {
        helper.setText(R.id.tv_name, item.volumeName);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.volume == item.volume);
    }
}
