/*
 * Binds an English dictionary entry as a mix of section titles (type 1) and numbered sense rows
 * (type 2), with each item's type reported by the entity. When attached to a RecyclerView that
 * uses a GridLayoutManager, it installs a span lookup. The lookup makes titles and type 1365 fill
 * a whole row, while sense rows take one column each.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.words.DetailEnglishEntity;

import java.util.List;

/**
 * 字典 - 英语详细版适配器
 */
public class DictionaryEnglishDetailAdapter extends BaseMultiItemQuickAdapter<DetailEnglishEntity, BaseViewHolder> {

    public DictionaryEnglishDetailAdapter(List<DetailEnglishEntity> data) {
        super(data);
        // These numbers must match the item type each DetailEnglishEntity reports; no layout is
        // registered here for any other type.
        addItemType(1, R.layout.search_result_english_title);
        addItemType(2, R.layout.search_result_english_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailEnglishEntity item) {

        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(R.id.tv_type_tips, item.title);
                break;
            case 2:
                // Shows the sense number with a trailing dot; for example, position 3 shows "3.".
                helper.setText(R.id.tv_tip, item.position + ".");
                helper.setText(R.id.tv_content, item.title);
                helper.setText(R.id.tv_explain, item.content)
                        .addOnClickListener(R.id.iv_sound);
                // INVISIBLE keeps the row layout the same with or without audio. Both branches run
                // because holders are reused.
                if (TextUtils.isEmpty(item.audio_url)) {
                    helper.getView(R.id.iv_sound).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.iv_sound).setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached, so set the layout manager before the adapter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //position是从0开始的
                    int viewType = getItemViewType(position);
                    // Example with spanCount 3: a title returns 3 and takes the row alone, and the
                    // sense rows after it return 1 each, three to a row.
                    if (viewType == 1 || viewType == 1365) {
                        //标题类型(1)和1365类型占据spanCount的位置，即独占一行
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
}
