/*
 * Grade options for papers. setSelectedItem stores the choice and redraws every row. convert
 * matches on grade_id, so a different object with the same id still highlights, and a null
 * selection highlights nothing.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.GradeInfoEntity;

/**
 * 试卷年级选项，选中项高亮
 */
public class GradePaperAdapter extends BaseQuickAdapter<GradeInfoEntity, BaseViewHolder> {

    private GradeInfoEntity selected;

    public GradePaperAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(GradeInfoEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeInfoEntity item) {
        helper.setText(R.id.tv_name, item.grade_name);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.grade_id == item.grade_id);
    }
}
