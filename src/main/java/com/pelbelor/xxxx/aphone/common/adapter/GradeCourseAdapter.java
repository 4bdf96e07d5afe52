/*
 * Binds a course catalog where item type 1 rows use the chapter layout and type 2 rows the course
 * layout. Every row shows catalog_zh_text, and only course rows get the action text given at
 * construction.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.CourseItemEntity;

import java.util.List;

/**
 * 课程目录：章节行与课程行，课程行带操作文字（如“去朗读”）
 */
public class GradeCourseAdapter extends BaseMultiItemQuickAdapter<CourseItemEntity, BaseViewHolder> {

    private final String actionText;

    public GradeCourseAdapter(Context context, List<CourseItemEntity> data, String actionText) {
        super(data);
        // mContext is set from the constructor argument here rather than left to the adapter's
        // attachment.
        this.mContext = context;
        this.actionText = actionText;
        addItemType(1, R.layout.item_grade_course_chapter);
        addItemType(2, R.layout.item_grade_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemEntity item) {
        helper.setText(R.id.tv_course_name, item.catalog_zh_text);
        if (item.getItemType() == 2) {
            helper.setText(R.id.tv_course_action, actionText);
        }
    }
}
