/*
 * Binds each collected dictionary entry's word and meaning. The divider is hidden under any entry
 * whose word matches the last item's word.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.DictionaryCollectEntity;

import java.util.List;

/**
 * 字典收藏列表
 */
public class DictionaryCollectListAdapter extends BaseQuickAdapter<DictionaryCollectEntity, BaseViewHolder> {

    private int style;

    public DictionaryCollectListAdapter(int layoutResId, @Nullable List<DictionaryCollectEntity> data,int style) {
        super(layoutResId, data);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryCollectEntity item) {

        helper.setText(R.id.tv_word, item.word);
        helper.setText(R.id.tv_mean, item.meaning);

        // Compares words, not positions, so any entry whose word equals the last entry's word also
        // hides its divider. A null word here throws.
        if (item.word.equals(mData.get(mData.size() - 1).word)) {
            helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
}
