/*
 * Stand-in for FlexibleCalendar's SquareCellView (not served by any registry): a day cell,
 * a centred TextView as tall as it is wide.
 */
package com.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareCellView extends AppCompatTextView {

    public SquareCellView(Context context) {
        this(context, null);
    }

    public SquareCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
