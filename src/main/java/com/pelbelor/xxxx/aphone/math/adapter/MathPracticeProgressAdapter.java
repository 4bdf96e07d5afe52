/*
 * RecyclerView adapter built on BaseQuickAdapter that draws one progress light per question,
 * labelled with its index and coloured by status.
 */
package com.pelbelor.xxxx.aphone.math.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MathPracticeProgressEntity;

import java.util.List;

/**
 * 题目进度灯：未答、答错、答对各一种底色
 */
public class MathPracticeProgressAdapter extends BaseQuickAdapter<MathPracticeProgressEntity, BaseViewHolder> {

    public MathPracticeProgressAdapter(int layoutResId, List<MathPracticeProgressEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MathPracticeProgressEntity item) {
        // index is shown as given, so numbering starts wherever the caller starts it.
        helper.setText(R.id.tv_progress, String.valueOf(item.index));
        // Status 3 picks the right drawable, 2 the wrong one, and anything else, including 1 and
        // unexpected values, the normal one.
        int bg = item.status == 3 ? R.drawable.math_practice_progress_right
                : item.status == 2 ? R.drawable.math_practice_progress_wrong : R.drawable.math_practice_progress_normal;
        helper.getView(R.id.tv_progress).setBackgroundResource(bg);
    }
}
