/*
 * Binds the select_popup_more_layout: a LinearLayout root holding recyclerView. bind requires that
 * RecyclerView to exist below the root and throws a NullPointerException naming the ID otherwise.
 * viewContainer is not searched for but set to the root itself, so it is the same view that
 * getRoot() returns.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectPopupMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout viewContainer;

  private SelectPopupMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPopupMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPopupMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_popup_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPopupMoreLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Returns the RecyclerView found below the root under this ID; if it is absent the result is
      // null and control jumps to the error path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Aliases the root instead of searching, so it is never null once the cast succeeds; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout viewContainer = (LinearLayout) rootView;

      return new SelectPopupMoreLayoutBinding((LinearLayout) rootView, recyclerView, viewContainer);
    }
    // getResourceName gives the full name, such as one ending in id/recyclerView, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
