/*
 * Draws a row of tab titles. The tab at selectedPosition, 0 at first, shows a dot and larger green
 * text, and the others show gray text. Tapping a tab only reports its title and position to the
 * listener. The highlight moves when the caller passes that position to setSelectedPosition, which
 * rebinds every tab.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.util.ItemClickListener;

import java.util.List;

public class DictionarySearchResultTabAdapter extends RecyclerView.Adapter<DictionarySearchResultTabAdapter.ViewHolder>{
    private List<String> tabs;
    private Context context;
    /**
     * Starts on the first tab. Any int is stored as given, and a value outside the list highlights
     * no tab.
     */
    private int selectedPosition = 0;
    private ItemClickListener<String> listener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab_title)
        TextView tvTabTitle;
        @BindView(R.id.ll_tab_item)
        LinearLayout llTabItem;
        @BindView(R.id.v_tab_point)
        View vTabPoint;//圆点

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public DictionarySearchResultTabAdapter(List<String> tabs, Context context, ItemClickListener<String> listener){
        this.tabs = tabs;
        this.context = context;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every tab, since both the old and the new tab change style.
        notifyDataSetChanged();
    }

    private void bindTab(ViewHolder viewHolder, final int position){
        final String title = tabs.get(position);
        viewHolder.tvTabTitle.setText(title);

        // Both branches set every style because holders are reused. Sizes are in sp: 19 when
        // selected and 17 otherwise. The dot goes INVISIBLE rather than GONE, so titles do not
        // shift.
        if (position == selectedPosition){
            viewHolder.vTabPoint.setVisibility(View.VISIBLE);
            viewHolder.tvTabTitle.setTextSize(19);
            viewHolder.tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.color_5EA900));
        }else{
            viewHolder.vTabPoint.setVisibility(View.INVISIBLE);
            viewHolder.tvTabTitle.setTextSize(17);
            viewHolder.tvTabTitle.setTextColor(ContextCompat.getColor(context, R.color.chinese_class_learn_gray_color));
        }

        //单击事件
        viewHolder.llTabItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing. The position passed is the one captured
                // at bind time.
                if (listener != null){
                    listener.onClickItem(title,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindTab(holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dictionary_sacrch_result_tab_item,parent,false);
        return new ViewHolder(view);
    }
}
