/*
 * Binds each exercise type to item_assistant_more, showing its name and checking the one whose
 * type equals selectBean.exercise.
 */
package com.pelbelor.xxxx.aphone.summer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;

/**
 * 更多练习类型：选中的一项打勾
 */
public class AssistantMoreAdapter extends BaseQuickAdapter<GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean, BaseViewHolder> {
    /**
     * The adapter keeps the SelectBean passed in, not a copy, so changing its exercise and
     * refreshing the list moves the check mark.
     */
    public GradeVolumeTypeCategoryEntity.SelectBean selectBean;

    public AssistantMoreAdapter(GradeVolumeTypeCategoryEntity.SelectBean selectBean) {
        super(R.layout.item_assistant_more);
        this.selectBean = selectBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeVolumeTypeCategoryEntity.EditionListBean.ExerciseListBean item) {
        helper.setText(R.id.tv_name, item.exercise_type_name);
        // The selected state is set on every bind, so a recycled row never keeps an old check.
        helper.getView(R.id.iv_check).setSelected(item.exercise_type == selectBean.exercise);
    }
}
