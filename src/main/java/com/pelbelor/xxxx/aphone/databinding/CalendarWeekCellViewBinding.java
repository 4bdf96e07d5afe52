/*
 * Binds the calendar_week_cell_view layout, whose root is a SquareCellView from the
 * flexiblecalendar library and which exposes no child views. inflate creates the layout, and bind
 * only checks and casts that root.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flexiblecalendar.view.SquareCellView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class CalendarWeekCellViewBinding implements ViewBinding {
  @NonNull
  private final SquareCellView rootView;

  /**
   * Stores only the root, since this layout exposes no child views by id.
   */
  private CalendarWeekCellViewBinding(@NonNull SquareCellView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareCellView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_week_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekCellViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a SquareCellView.
    return new CalendarWeekCellViewBinding((SquareCellView) rootView);
  }
}
