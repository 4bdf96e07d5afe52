/*
 * Multi-type list adapter: types 0, 1 and 2 map to the header, category title and topic layouts,
 * and convert fills in text according to the item's customType.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.TeacherTopicEntity;

import java.util.List;

/**
 * 名师专题：头部、分类标题、专题三种行
 */
public class TeacherTopicAdapter extends BaseMultiItemQuickAdapter<TeacherTopicEntity, BaseViewHolder> {

    public TeacherTopicAdapter(List<TeacherTopicEntity> data) {
        super(data);
        addItemType(0, R.layout.teacher_topic_header);
        addItemType(1, R.layout.teacher_topic_item);
        addItemType(2, R.layout.teacher_topic_item_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTopicEntity item) {
        switch (item.customType) {
            case 1:
                helper.setText(R.id.tv_item_title, item.name);
                break;
            case 2:
                // Registering the child click lets the adapter's child-click listener react to
                // taps on the topic text.
                helper.setText(R.id.tv_item_content, item.name).addOnClickListener(R.id.tv_item_content);
                break;
            // Header rows and any other type get no binding here.
            default:
                break;
        }
    }
}
