/*
 * Lists provinces for choosing an area. Each row shows province_name, and its view's selected
 * state follows isSelect, so changing the choice means updating the flags and rebinding the rows.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperProvinceEntity;

import java.util.List;

/**
 * 地区选择列表：选中的一行高亮
 */
public class SelectAreaAdapter extends BaseQuickAdapter<ExamPaperProvinceEntity, BaseViewHolder> {

    public SelectAreaAdapter(List<ExamPaperProvinceEntity> data) {
        super(R.layout.item_select_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPaperProvinceEntity item) {
        helper.setText(R.id.tv_area, item.province_name);
        helper.getView(R.id.tv_area).setSelected(item.isSelect);
    }
}
