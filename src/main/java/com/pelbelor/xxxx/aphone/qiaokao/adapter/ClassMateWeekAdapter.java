/*
 * Binds one day of the week's sign-in strip: is_today == 1 replaces the day name with "今", and
 * is_sign == 1 sets the selected state the layout highlights.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.SchoolmateItemEntity;

/**
 * 同学圈本周签到：已签到的天高亮，今天显示“今”
 */
public class ClassMateWeekAdapter extends BaseQuickAdapter<SchoolmateItemEntity, BaseViewHolder> {

    public ClassMateWeekAdapter() {
        super(R.layout.item_classmate_week);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolmateItemEntity item) {
        helper.setText(R.id.tv_week, item.is_today == 1 ? "今" : item.week_name);
        helper.getView(R.id.tv_week).setSelected(item.is_sign == 1);
    }
}
