/*
 * Lists unit words with their spelling, first meaning or empty text, and a checkbox bound both
 * ways to checked. The voice icon is registered as a child click for the host. selectAll and
 * selectImportant rewrite checked on every word and then redraw.
 */
package com.pelbelor.xxxx.aphone.qiaokao.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.WebWordInfo;

import java.util.List;

/**
 * 单元单词选择列表：勾选框与单词的 checked 一致，点喇叭发音
 */
public class UnitWordsPracticeAdapter extends BaseQuickAdapter<WebWordInfo, BaseViewHolder> {

    public UnitWordsPracticeAdapter(int layoutResId, List<WebWordInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebWordInfo item) {
        helper.setText(R.id.tv_learn_word, item.english_text);
        String meaning = item.en_word_meaning_en_list == null || item.en_word_meaning_en_list.isEmpty()
                ? "" : item.en_word_meaning_en_list.get(0).meaning;
        helper.setText(R.id.tv_learn_meaning, meaning);
        CheckBox checkBox = helper.getView(R.id.cb_learn_word);
        // The old listener is removed before setChecked, or a recycled checkbox would write this
        // word's state into the word it showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener((button, checked) -> item.checked = checked);
        helper.addOnClickListener(R.id.iv_learn_voice);
    }

    public void selectAll(boolean checked) {
        for (WebWordInfo word : getData()) {
            word.checked = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * 只选重点词；false 时全部取消
     */
    public void selectImportant(boolean checked) {
        for (WebWordInfo word : getData()) {
            // With true, words whose if_importance is 1 are checked and all others are unchecked,
            // not left as they were.
            word.checked = checked && word.if_importance == 1;
        }
        notifyDataSetChanged();
    }
}
