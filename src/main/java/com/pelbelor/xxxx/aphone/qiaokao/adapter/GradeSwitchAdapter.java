/*
 * Grade options where grade_id 0 is labelled "全部" and others come from Constants.getGradeName.
 * setSelectedItem stores the choice and redraws all rows.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

/**
 * 年级选项（年级0为该学段全部），选中项高亮
 */
public class GradeSwitchAdapter extends BaseQuickAdapter<GradeVolumeEntity, BaseViewHolder> {

    private GradeVolumeEntity selected;

    public GradeSwitchAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(GradeVolumeEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeVolumeEntity item) {
        helper.setText(R.id.tv_name, item.grade_id == 0 ? "全部" : Constants.getGradeName(item.grade_id));
        // A grade_id 0 row can exist for each period, so for it the period must also match: a
        // selection of (0, period 2) lights only the 0 row of period 2. Nonzero grades match on id
        // alone.
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.grade_id == item.grade_id
                && (item.grade_id != 0 || selected.period == item.period));
    }
}
