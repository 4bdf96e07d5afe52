/*
 * Shows a fixed list of six rows. Each row is filled with the string at its position in items and
 * drawn from the same detail layout. Every position gets its own view type, equal to the position,
 * and onCreateViewHolder makes the same layout and holder for each type. Positions 0 to 5 are
 * bound from items however long the list is, so it needs at least six entries.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.R;

import java.util.List;

public class DictionarySearchResultDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<String> items;
    private List<String> extraItems;
    private final int firstViewType = 0;
    private final int secondViewType = 1;

    public void setExtraItems(List<String> extraItems) {
        this.extraItems = extraItems;
    }


    static class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order)
        TextView tvOrder;

        OneViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * The caller's list is kept by reference and read only when rows are bound.
     */
    public DictionarySearchResultDetailAdapter(List<String> items, Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // getItemViewType returns the position, so this holds for every row, and each one shows
        // items.get(position).
        if(viewType == position){
            ((OneViewHolder)holder).tvOrder.setText(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 through 4, and any other type handled at the end, all produce the same layout
        // and holder.
        if (viewType == 0) {
            View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
            OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

            return oneViewHolder1;
        }

        if (viewType == 1) {
            View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
            OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

            return oneViewHolder1;
        }

        if (viewType == 2) {
            View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
            OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

            return oneViewHolder1;
        }

        if (viewType == 3) {
            View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
            OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

            return oneViewHolder1;
        }

        if (viewType == 4) {
            View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
            OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

            return oneViewHolder1;
        }


        View myInflate0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_sacrch_result_detail_niujin, parent, false);
        OneViewHolder oneViewHolder1 = new OneViewHolder(myInflate0);

        return oneViewHolder1;
    }

    @Override
    public int getItemCount() {
        // Fixed at six, whatever the size of items.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
            // Each position has its own type, and RecyclerView pools holders by type, so a row's
            // view is only reused at the same position.
            return position;
    }


    /**
     * Only the context is set here, and items stays null.
     */
    public DictionarySearchResultDetailAdapter(Context context){
        this.context = context;
    }
}
