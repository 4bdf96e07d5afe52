// Stand-in for Android-PickerView's (com.contrarywind, not on Maven Central) time-selection listener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
