/*
 * Wraps the read_book_pager_item layout, whose root view is itself a BookImageClickView from the
 * ui.book package, behind the ViewBinding interface. Both inflate overloads end in bind, which
 * checks for null and casts the root. The binding holds no child views, and getRoot returns that
 * same view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

public final class ReadBookPagerItemBinding implements ViewBinding {
  @NonNull
  private final BookImageClickView rootView;

  private ReadBookPagerItemBinding(@NonNull BookImageClickView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BookImageClickView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent, when given, still supplies the root's
    // layout params. Attaching happens in addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.read_book_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookPagerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ReadBookPagerItemBinding((BookImageClickView) rootView);
  }
}
