/*
 * Shows one grid cell per subject in the wrong-question book, with the subject name and its count
 * followed by 道, so a count of 12 reads 12道.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;

/**
 * 错题本：每个学科一格，显示错题数
 */
public class WrongBookListAdapter extends BaseQuickAdapter<RspWrongBookEntity.MyErrorNote, BaseViewHolder> {

    public WrongBookListAdapter() {
        super(R.layout.item_wrong_book_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspWrongBookEntity.MyErrorNote item) {
        helper.setText(R.id.tv_subject, item.subject_name);
        helper.setText(R.id.tv_count, item.count + "道");
    }
}
