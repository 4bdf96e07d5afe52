/*
 * Textbook edition options. setSelectedItem keeps the choice and calls notifyDataSetChanged so
 * both the old and the new row redraw. A row highlights when its id equals the selected id, and a
 * null selection leaves every row plain.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;

/**
 * 教材版本选项，选中项高亮
 */
public class TeachingMaterialAdapter extends BaseQuickAdapter<ExamPaperVersionEntity, BaseViewHolder> {

    private ExamPaperVersionEntity selected;

    public TeachingMaterialAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(ExamPaperVersionEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPaperVersionEntity item) {
        helper.setText(R.id.tv_name, item.name);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.id == item.id);
    }
}
