/*
 * Fills each emoticon grid cell with the item's name, using the layout the caller passes to the
 * constructor.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.EmotionEntity;

import java.util.List;

/**
 * 表情格子
 */
public class EmotionAdater extends BaseQuickAdapter<EmotionEntity, BaseViewHolder> {

    public EmotionAdater(int layoutResId, List<EmotionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmotionEntity item) {
        helper.setText(R.id.tv_emotion, item.name);
    }
}
