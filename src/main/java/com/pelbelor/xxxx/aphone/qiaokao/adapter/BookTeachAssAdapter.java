/*
 * Binds each textbook-helper book row: the name, a line of module names in moduleListOrder order,
 * and a divider shown or hidden by the item's showDivider flag.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.QiaokaoViewModel;

/**
 * 教辅书城列表：书名、按顺序排好的模块名，最后一本不显示分割线
 */
public class BookTeachAssAdapter extends BaseQuickAdapter<QKBookInfo, BaseViewHolder> {

    public BookTeachAssAdapter() {
        super(R.layout.qk_item_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, QKBookInfo item) {
        helper.setText(R.id.tv_name, item.name);
        StringBuilder modules = new StringBuilder();
        if (item.moduleListOrder != null) {
            for (Integer id : item.moduleListOrder) {
                // The separator goes only before names after the first, so ids [3, 5] give
                // "name-of-3 | name-of-5"; a null order list leaves the modules text empty.
                modules.append(modules.length() == 0 ? "" : " | ").append(QiaokaoViewModel.getTypeName(id));
            }
        }
        helper.setText(R.id.tv_modules, modules);
        helper.getView(R.id.v_divider).setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
    }
}
