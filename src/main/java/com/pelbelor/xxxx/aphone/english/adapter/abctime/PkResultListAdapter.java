/*
 * Binds each row of the sentence-PK report: the sentence, its score, and a state icon that is
 * selected while that row's audio plays.
 */
package com.pelbelor.xxxx.aphone.english.adapter.abctime;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcListEntity;

import java.util.List;

/**
 * 句子 PK 报告的一列：句子、得分、播放状态（播放中为选中）
 */
public class PkResultListAdapter extends BaseQuickAdapter<AbcListEntity, BaseViewHolder> {

    public PkResultListAdapter(Context context, List<AbcListEntity> data) {
        super(R.layout.item_abc_pk_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbcListEntity item) {
        // The score goes through String.valueOf because an int passed to setText would be read as
        // a string resource id.
        helper.setText(R.id.tv_sentence, item.comment).setText(R.id.tv_score, String.valueOf(item.score));
        // The icon is set to unselected as well as selected, so a recycled row never keeps an
        // earlier row's playing state.
        helper.getView(R.id.iv_state).setSelected(item.is_play == 1);
    }
}
