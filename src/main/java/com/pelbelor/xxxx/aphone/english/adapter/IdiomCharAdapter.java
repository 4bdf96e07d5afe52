/*
 * Grid adapter that binds one string per cell and centers each in a TextView; the count, items and
 * ids all come straight from the list index.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 成语的字格：每格一个字
 */
public class IdiomCharAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;

    public IdiomCharAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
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
        // Recycled views are reused as TextViews. Gravity and text are set on every bind, so a
        // reused cell never keeps its old character.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        textView.setText(items.get(position));
        return textView;
    }
}
