/*
 * Category options from TypeEntity. The selection is matched by type alone, not province_code, so
 * entries sharing a type highlight together. setSelectedItem redraws all rows, and a null
 * selection clears the highlight.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;

/**
 * 类别选项，选中项高亮
 */
public class TypeSwitchAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {

    private TypeEntity selected;

    public TypeSwitchAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(TypeEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeEntity item) {
        helper.setText(R.id.tv_name, item.typeName);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.type == item.type);
    }
}
