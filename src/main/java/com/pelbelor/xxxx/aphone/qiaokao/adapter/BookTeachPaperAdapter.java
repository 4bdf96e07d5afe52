/*
 * Binds one famous-school paper per row: the paper name plus a lock badge.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperEntity;

/**
 * 名校试卷列表：试卷名，加锁的试卷带"会员"标记
 */
public class BookTeachPaperAdapter extends BaseQuickAdapter<FamousPaperEntity, BaseViewHolder> {

    public BookTeachPaperAdapter() {
        super(R.layout.qk_item_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousPaperEntity item) {
        helper.setText(R.id.tv_name, item.name);
        // Any nonzero lock shows the badge, not only 1; zero hides it with GONE so it takes no
        // space.
        helper.getView(R.id.tv_lock).setVisibility(item.lock == 0 ? View.GONE : View.VISIBLE);
    }
}
