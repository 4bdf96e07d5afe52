/*
 * A RecyclerView that installs a LinearLayoutManager in its constructor, so both code and XML
 * layouts get a vertical list without setting a layout manager.
 */
package com.pelbelor.xxxx.aphone.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 课件页（PPT）列表：默认竖直线性排列
 */
public class PPTRecyclerView extends RecyclerView {

    public PPTRecyclerView(Context context) {
        this(context, null);
    }

    public PPTRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setLayoutManager call by the caller replaces this default.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
