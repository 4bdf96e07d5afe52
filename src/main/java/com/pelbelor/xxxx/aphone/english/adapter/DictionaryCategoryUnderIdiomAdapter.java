/*
 * Shows each idiom search result as a disabled grid of single characters, padded with spaces to a
 * multiple of four cells. The grid is hidden when the idiom is missing or empty.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flexiblecalendar.view.NoScollerGridView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ChineseCategoryUnderWordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典成语搜索结果分类
 */
public class DictionaryCategoryUnderIdiomAdapter extends BaseQuickAdapter<ChineseCategoryUnderWordEntity.TagDetailsBean, BaseViewHolder> {

    public DictionaryCategoryUnderIdiomAdapter(int layoutResId, @Nullable List<ChineseCategoryUnderWordEntity.TagDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChineseCategoryUnderWordEntity.TagDetailsBean bean) {
        NoScollerGridView gridView = (NoScollerGridView) helper.getView(R.id.gv_idiom_item);
        gridView.setClickable(false);
        gridView.setPressed(false);
        gridView.setEnabled(false);

        List<String> mItems = new ArrayList<>();
        // A null bean or empty idiom hides the grid, but the grid still gets an adapter over an
        // empty list, so a reused holder drops its old characters.
        if (bean == null || TextUtils.isEmpty(bean.idiom)) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            String word = bean.idiom;
            // Each UTF-16 char becomes one cell.
            char[] items = word.toCharArray();
            int length = items.length;
            for (int i = 0; i < length; i++) {
                mItems.add(String.valueOf(items[i]));
            }
            //用空格把字数补齐到4的倍数
            int addItemCount = 4 - (mItems.size() % 4);

            if (addItemCount > 0 && addItemCount < 4) {
                for (int j = 0; j < addItemCount; j++) {
                    mItems.add(" ");
                }
            }
        }
        gridView.setAdapter(new IdiomCharAdapter(mContext, mItems));
    }
}
