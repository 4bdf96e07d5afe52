/*
 * Lists idiom categories for a ListView and shows each tag's text. The row the ListView reports as
 * checked gets green 19 sp text and a green dot. Other rows get gray 16 sp text and a white dot.
 * getView inflates a row only when no recycled view is passed, stores a ButterKnife ViewHolder in
 * the view's tag, and passes it to bindItem. Selection lives in the ListView, not in this adapter,
 * so the ListView needs a choice mode for any row to be highlighted.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ChineseCategoryEntity;
import com.pelbelor.xxxx.aphone.util.ItemClickListener;

import java.util.List;

public class DictionarIdiomBigCategoryAdapter extends BaseAdapter{
    private List<ChineseCategoryEntity.TagsBean> tags;
    private Context context;
    private ItemClickListener<ChineseCategoryEntity.TagsBean> itemClickListener;

    public DictionarIdiomBigCategoryAdapter(List<ChineseCategoryEntity.TagsBean> tagsBeans, Context Context) {
        // The caller's list is kept by reference, so changes made to it appear once the ListView
        // asks the adapter again.
        this.tags = tagsBeans;
        context = Context;

    }

    static class ViewHolder {
        @BindView(R.id.tv_category)
        AppCompatTextView tvCategory;//成语类型
        @BindView(R.id.ll_category_item)
        LinearLayout llCategoryItem;

        @BindView(R.id.v_point)
        View vPoint;//圆点


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    private void bindItem(ViewHolder viewHolder, int position, ViewGroup parent) {
        final ChineseCategoryEntity.TagsBean entity = tags.get(position);
        // Returns before touching any view when the entity is null, so a recycled row keeps the
        // text and style it showed before.
        if (viewHolder == null || entity == null) {
            return;
        }

        viewHolder.tvCategory.setText(entity.tag);

        // Highlighting only happens when the parent is a ListView. With any other parent, only the
        // text is set.
        if (parent instanceof ListView){
            ListView listView = (ListView) parent;

            // ListView returns INVALID_POSITION, which is -1, when nothing is checked or no choice
            // mode is set. No row matches then, and every row is gray.
            int selectedPosition = listView.getCheckedItemPosition();

            if (selectedPosition == position){
                viewHolder.tvCategory.setTextColor(ContextCompat.getColor(context,R.color.color_5EA900));
                viewHolder.tvCategory.setTextSize(19);
                // Auto-size bounds are in sp, unit 2: the text shrinks from 19 down to 4 in steps
                // of 2, so long tags still fit. The unselected branch does the same with a top of
                // 16.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.tvCategory,4,19,2,2);
                viewHolder.vPoint.setBackgroundResource(R.drawable.word_category_item_point_green);

            }else{
                viewHolder.tvCategory.setTextColor(ContextCompat.getColor(context,R.color.chinese_class_learn_gray_color));
                viewHolder.tvCategory.setTextSize(16);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.tvCategory,4,16,2,2);
                viewHolder.vPoint.setBackgroundResource(R.drawable.word_category_item_point_white);

            }

        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted, removed or moved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.dictionary_idiom_big_category_item,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }

        bindItem((ViewHolder) convertView.getTag(),position,parent);

        return convertView;
    }
}
