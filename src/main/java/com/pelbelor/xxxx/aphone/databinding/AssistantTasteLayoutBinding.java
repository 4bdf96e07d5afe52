/*
 * Wraps the assistant_taste_layout layout, whose root is itself a PPTRecyclerView, so no child
 * lookups are needed. bind only checks for null and casts. The root and rvEndPage therefore point
 * at the same view object.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.ui.PPTRecyclerView;

public final class AssistantTasteLayoutBinding implements ViewBinding {
  @NonNull
  private final PPTRecyclerView rootView;

  @NonNull
  public final PPTRecyclerView rvEndPage;

  private AssistantTasteLayoutBinding(@NonNull PPTRecyclerView rootView,
      @NonNull PPTRecyclerView rvEndPage) {
    // rootView and rvEndPage receive the same reference from bind.
    this.rootView = rootView;
    this.rvEndPage = rvEndPage;
  }

  @Override
  @NonNull
  public PPTRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantTasteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantTasteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView so the inflater returns the layout root; a true flag
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.assistant_taste_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantTasteLayoutBinding bind(@NonNull View rootView) {
    // No lookups happen here, so an explicit null check stands in for the missing-view error used
    // by the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the recycler, so a root that is not a PPTRecyclerView fails with
    // ClassCastException.
    PPTRecyclerView rvEndPage = (PPTRecyclerView) rootView;

    return new AssistantTasteLayoutBinding((PPTRecyclerView) rootView, rvEndPage);
  }
}
