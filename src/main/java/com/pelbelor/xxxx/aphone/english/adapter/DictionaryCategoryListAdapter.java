/*
 * Lists word categories for a ListView and shows each tag's Chinese text, cn_tag. The row the
 * ListView reports as checked gets green 19 sp text and a green dot. Other rows get gray 16 sp
 * text and a white dot. Rows are inflated only when no recycled view is given, and each carries a
 * ButterKnife ViewHolder in its tag. Which row is highlighted is read from the ListView on every
 * bind, so the ListView needs a choice mode for any row to turn green.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.EnglishCategoryEntity;
import com.pelbelor.xxxx.aphone.util.ItemClickListener;

import java.util.List;

public class DictionaryCategoryListAdapter extends BaseAdapter {
    private List<EnglishCategoryEntity.TagsBean> tags;
    private Context context;
    private ItemClickListener<EnglishCategoryEntity.TagsBean> itemClickListener;

    public DictionaryCategoryListAdapter(List<EnglishCategoryEntity.TagsBean> tagsBeans, Context Context) {
        // The caller's list is kept by reference, not copied.
        this.tags = tagsBeans;
        context = Context;

    }

    static class ViewHolder {
        @BindView(R.id.tv_category)
        TextView tvCategory;//单词类型
        @BindView(R.id.ll_category_item)
        LinearLayout llCategoryItem;
        @BindView(R.id.v_point)
        View vPoint;//圆点

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    private void bindItem(ViewHolder viewHolder, int position, ViewGroup parent) {
        final EnglishCategoryEntity.TagsBean entity = tags.get(position);
        // Returns early on a null entity, so a recycled row keeps its previous text and colors.
        if (viewHolder == null || entity == null) {
            return;
        }

        viewHolder.tvCategory.setText(entity.cn_tag);

        if (parent instanceof ListView){
            ListView listView = (ListView) parent;

            // Returns -1 when nothing is checked or no choice mode is set, so no row matches and
            // all stay gray.
            int selectedPosition = listView.getCheckedItemPosition();

            if (selectedPosition == position){
                viewHolder.tvCategory.setTextColor(ContextCompat.getColor(context,R.color.color_5EA900));
                // Sizes given as plain numbers are in sp. Every style is set in both branches
                // because rows are reused, and a row that loses the check must return to gray.
                viewHolder.tvCategory.setTextSize(19);
                viewHolder.vPoint.setBackgroundResource(R.drawable.word_category_item_point_green);

            }else{
                viewHolder.tvCategory.setTextColor(ContextCompat.getColor(context,R.color.chinese_class_learn_gray_color));
                viewHolder.tvCategory.setTextSize(16);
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
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null){
            // Inflating with the parent and false gives the row the ListView's layout params
            // without attaching it; the ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.dictionary_word_category_item,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }

        bindItem((ViewHolder) convertView.getTag(),position,parent);

        return convertView;
    }
}
