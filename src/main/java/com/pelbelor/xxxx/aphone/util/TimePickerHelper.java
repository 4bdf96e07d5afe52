/*
 * Builds a date picker through the picker library with only an upper bound: the start of the range
 * is passed as null, and endDate is the latest day that can be chosen.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 日期选择器：最晚可选到 endDate
 */
public class TimePickerHelper {

    public static TimePickerView createTimePicker(Context context, Calendar endDate, OnTimeSelectListener listener) {
        return new TimePickerBuilder(context, listener).setRangDate(null, endDate).build();
    }
}
