/*
 * Binds the calendar_date_cell_view layout, whose root is an EventCountCellView from the
 * flexiblecalendar library and which exposes no child views. inflate creates the layout, and bind
 * only checks and casts that root.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flexiblecalendar.view.EventCountCellView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class CalendarDateCellViewBinding implements ViewBinding {
  @NonNull
  private final EventCountCellView rootView;

  /**
   * Holds only the root; callers reach everything else through getRoot.
   */
  private CalendarDateCellViewBinding(@NonNull EventCountCellView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EventCountCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDateCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDateCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_date_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDateCellViewBinding bind(@NonNull View rootView) {
    // Stops a null root, which the cast below would otherwise let through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the layout root is any view type other than
    // EventCountCellView.
    return new CalendarDateCellViewBinding((EventCountCellView) rootView);
  }
}
