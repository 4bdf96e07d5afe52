/*
 * Shows a horizontal bar with one equal-width text item per top-level menu. setMenuInfo rebuilds
 * the items and highlights the first. A tap highlights the tapped item and then passes its
 * MenuInfo to the listener, if one is set.
 */
package com.pelbelor.xxxx.aphone.qiaokao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.qiaokao.entity.MenuInfo;

import java.util.List;

/**
 * 首页底部导航：每个一级菜单一项，点中的高亮并回调
 */
public class LLBottomBar extends LinearLayout {

    public interface OnMenuClickListener {
        void onMenuClick(MenuInfo menuInfo);
    }

    private OnMenuClickListener listener;

    public LLBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing all views first means that a repeated call replaces the items instead of appending.
     * Selecting the first item by default does not fire the listener.
     */
    public void setMenuInfo(List<MenuInfo> menuInfoList) {
        removeAllViews();
        for (MenuInfo menuInfo : menuInfoList) {
            TextView item = new TextView(getContext());
            item.setText(menuInfo.page_name);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v);
                    if (listener != null) {
                        listener.onMenuClick(menuInfo);
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar evenly among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (getChildCount() > 0) {
            select(getChildAt(0));
        }
    }

    /**
     * Casts every child to TextView, which holds because setMenuInfo adds only TextViews after
     * clearing the bar. The chosen item gets start_primary and every other item gets start_text.
     */
    private void select(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(item == selected);
            item.setTextColor(getResources().getColor(item == selected ? R.color.start_primary : R.color.start_text));
        }
    }
}
