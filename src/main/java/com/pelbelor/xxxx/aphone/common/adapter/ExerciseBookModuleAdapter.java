/*
 * Binds the function modules on a teaching-aid book detail page, one item_exercise_book_module row
 * per module showing module_name.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.TeachingAssFunctionModuleEntity;

import java.util.List;

/**
 * 教辅书详情页的功能模块
 */
public class ExerciseBookModuleAdapter extends BaseQuickAdapter<TeachingAssFunctionModuleEntity, BaseViewHolder> {

    public ExerciseBookModuleAdapter(List<TeachingAssFunctionModuleEntity> data) {
        super(R.layout.item_exercise_book_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachingAssFunctionModuleEntity item) {
        helper.setText(R.id.tv_module_name, item.module_name);
    }
}
