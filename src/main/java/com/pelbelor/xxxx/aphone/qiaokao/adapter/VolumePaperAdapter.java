/*
 * Paper term options. setSelectedItem keeps the chosen item and redraws all rows. A row highlights
 * when its id equals the selected id, so equal ids from different objects match, and a null
 * selection highlights nothing.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;

/**
 * 试卷学期选项，选中项高亮
 */
public class VolumePaperAdapter extends BaseQuickAdapter<PaperVolumeEntity, BaseViewHolder> {

    private PaperVolumeEntity selected;

    public VolumePaperAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(PaperVolumeEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperVolumeEntity item) {
        helper.setText(R.id.tv_name, item.name);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.id == item.id);
    }
}
