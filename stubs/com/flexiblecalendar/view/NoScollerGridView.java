/*
 * Stand-in for FlexibleCalendar's NoScollerGridView (not served by any registry): a GridView that
 * measures all of its rows, so it shows them all inside a scrolling parent.
 */
package com.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScollerGridView extends GridView {

    public NoScollerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
