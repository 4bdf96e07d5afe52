/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served by any registry): a scrolling row
 * of tabs, one per page title of the ViewPager, the current tab underlined. As in the library,
 * child 0 is the LinearLayout that holds the tabs.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        indicator.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        // A null pager or adapter fails here with NullPointerException; the library checks for
        // both and throws IllegalStateException.
        int count = vp.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            // 与库里每个标签的标题同一个 id
            tab.setId(com.pelbelor.xxxx.aphone.R.id.tv_tab_title);
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Every tab gets an equal share of the width, which the library does only when
            // tl_tab_space_equal is set; no attributes are read here.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == viewPager.getCurrentItem());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getCurrentItem() >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(viewPager.getCurrentItem());
        canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicator);
    }
}
