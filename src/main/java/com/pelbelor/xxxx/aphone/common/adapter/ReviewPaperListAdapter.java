/*
 * Lists review papers with their studied state and, in edit mode, a checkbox per row. The checked
 * flag lives on each ReviewPaperItem, so the selection methods change the data and then refresh
 * the rows. setEditMode only stores the flag, which takes effect on the next bind.
 */
package com.pelbelor.xxxx.aphone.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ReviewPaperItem;

import java.util.Iterator;

/**
 * 复习试卷列表：编辑模式下每行带勾选框
 */
public class ReviewPaperListAdapter extends BaseQuickAdapter<ReviewPaperItem, BaseViewHolder> {

    private boolean editMode;

    public ReviewPaperListAdapter() {
        super(R.layout.item_review_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewPaperItem item) {
        helper.setText(R.id.tv_name, item.name);
        // if_study 1 shows as reviewed; any other value shows as not reviewed.
        helper.setText(R.id.tv_state, item.if_study == 1 ? "已复习" : "未复习");
        ImageView check = helper.getView(R.id.iv_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setImageResource(item.isChecked ? R.drawable.ic_box_paer_checked : R.drawable.ic_box_paer_nomal);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItemChecked(boolean checked, int position) {
        getData().get(position).isChecked = checked;
        // Data positions exclude header views, so the adapter position adds getHeaderLayoutCount;
        // with one header, data item 0 refreshes row 1.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public int getCheckedCount() {
        int count = 0;
        for (ReviewPaperItem item : getData()) {
            if (item.isChecked) count++;
        }
        return count;
    }

    public void checkAll() {
        setAllChecked(true);
    }

    public void uncheckAll() {
        setAllChecked(false);
    }

    private void setAllChecked(boolean checked) {
        for (ReviewPaperItem item : getData()) {
            item.isChecked = checked;
        }
        notifyDataSetChanged();
    }

    public void removeCheckedItems() {
        // Removal goes through the iterator so items can be dropped while looping without a
        // ConcurrentModificationException; the whole list is redrawn afterwards.
        Iterator<ReviewPaperItem> iterator = getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isChecked) iterator.remove();
        }
        notifyDataSetChanged();
    }
}
