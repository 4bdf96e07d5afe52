/*
 * Book type options. Selecting stores the item and redraws every row. Highlighting compares type
 * values, so two entries with the same type would both light up, and a null selection lights none.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;

/**
 * 书本类型选项，选中项高亮
 */
public class TypeBookAdapter extends BaseQuickAdapter<BookTypeEntity, BaseViewHolder> {

    private BookTypeEntity selected;

    public TypeBookAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(BookTypeEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTypeEntity item) {
        helper.setText(R.id.tv_name, item.typeName);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.type == item.type);
    }
}
