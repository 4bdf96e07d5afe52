/*
 * Shows one row per subject of review papers with a single summary line; a total of 5, with 3
 * studied and 2 not studied, reads 共5份，已复习3份，未复习2份.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;

/**
 * 复习试卷：每个学科一行，显示试卷份数和复习情况
 */
public class WrongBookPaperListAdapter extends BaseQuickAdapter<RspWrongBookEntity.ReviewPaper, BaseViewHolder> {

    public WrongBookPaperListAdapter() {
        super(R.layout.item_wrong_book_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspWrongBookEntity.ReviewPaper item) {
        helper.setText(R.id.tv_subject, item.subject_name);
        helper.setText(R.id.tv_count, "共" + item.total_count + "份，已复习" + item.study_count + "份，未复习" + item.no_study_count + "份");
    }
}
