/*
 * Holds typed references to the views of the dialog_mouth_share layout so callers do not have to
 * look them up again. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds the list view and the image scroll view and either builds an instance or throws an
 * exception naming the first ID it could not find. Every field is final, so each binding stays
 * tied to the one tree it was built from.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ListViewForScrollView;

public final class DialogMouthShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListViewForScrollView listView;

  @NonNull
  public final ScrollView svImg;

  private DialogMouthShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ListViewForScrollView listView, @NonNull ScrollView svImg) {
    this.rootView = rootView;
    this.listView = listView;
    this.svImg = svImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMouthShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMouthShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so the inflater can build layout params
    // for the root from the parent's type without adding the root yet. Attaching is done just
    // below.
    View root = inflater.inflate(R.layout.dialog_mouth_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMouthShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. On any break out of this labeled block it therefore holds the
    // ID that was not found.
    missingId: {
      id = R.id.list_view;
      ListViewForScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sv_img;
      ScrollView svImg = ViewBindings.findChildViewById(rootView, id);
      if (svImg == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogMouthShareBinding((RelativeLayout) rootView, listView, svImg);
    }
    // getResourceName turns the integer ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
