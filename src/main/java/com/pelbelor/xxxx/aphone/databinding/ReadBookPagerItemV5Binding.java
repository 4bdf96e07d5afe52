/*
 * Wraps the read_book_pager_item_v5 layout, whose root view is itself the BookImageClickView from
 * the ui.book_v5 package, not the ui.book one. Both inflate overloads end in bind, which checks
 * for null and casts the root. getRoot returns that same view, and no child views are kept.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.book_v5.BookImageClickView;

public final class ReadBookPagerItemV5Binding implements ViewBinding {
  @NonNull
  private final BookImageClickView rootView;

  private ReadBookPagerItemV5Binding(@NonNull BookImageClickView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageClickView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookPagerItemV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookPagerItemV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and parent only lends layout params. Attaching is
    // left to addView, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.read_book_pager_item_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookPagerItemV5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast targets the book_v5 class, so a layout rooted in the ui.book variant throws
    // ClassCastException.
    return new ReadBookPagerItemV5Binding((BookImageClickView) rootView);
  }
}
