/*
 * Subject options. setSelectedItem stores the choice and redraws all rows. convert compares
 * subject ids rather than objects, so a freshly built SubjectEntity with the same id also
 * highlights; a null selection highlights nothing.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;

/**
 * 学科选项，选中项高亮
 */
public class SubjectSwitchAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

    private SubjectEntity selected;

    public SubjectSwitchAdapter() {
        super(R.layout.qk_item_switch);
    }

    public void setSelectedItem(SubjectEntity item) {
        selected = item;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        helper.setText(R.id.tv_name, item.subject_name);
        helper.getView(R.id.tv_name).setSelected(selected != null && selected.subject == item.subject);
    }
}
