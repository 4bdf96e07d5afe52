/*
 * Turns each string into a plain TextView row. After setImageSize is called, the row width matches
 * the result photo; until then rows fill the parent.
 */
package com.pelbelor.xxxx.aphone.english.adapter.ai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 分享长图中间的文字行，行宽与结果照片相同
 */
public class AiShareAdapter extends BaseAdapter {
    private final List<String> items;
    private final Context context;
    private int imageWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    public AiShareAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only the width is kept; rows always use WRAP_CONTENT height.
     */
    public void setImageSize(int width, int height) {
        imageWidth = width;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A TextView handed back for reuse is recycled; otherwise a new one is built from the
        // stored context.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Layout params are set on every bind, so a width given to setImageSize applies to every
        // row bound after that call, recycled rows included.
        row.setLayoutParams(new AbsListView.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setText(items.get(position));
        return row;
    }
}
