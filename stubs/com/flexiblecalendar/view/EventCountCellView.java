/*
 * Stand-in for FlexibleCalendar's EventCountCellView (not served by any registry): the square day
 * cell used for dates.
 */
package com.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

public class EventCountCellView extends SquareCellView {

    public EventCountCellView(Context context) {
        super(context);
    }

    public EventCountCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
