/*
 * Binds the book_set_r8_item layout, whose root is itself a TextView, so there are no children to
 * search and tvRound refers to the root.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class BookSetR8ItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRound;

  private BookSetR8ItemBinding(@NonNull TextView rootView, @NonNull TextView tvRound) {
    this.rootView = rootView;
    this.tvRound = tvRound;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSetR8ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSetR8ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the TextView itself, so bind needs no search by id.
    View root = inflater.inflate(R.layout.book_set_r8_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSetR8ItemBinding bind(@NonNull View rootView) {
    // In Java, casting null succeeds, so without this check a null root would produce a binding
    // whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; rootView and tvRound end
    // up as the same object.
    TextView textView = (TextView) rootView;

    return new BookSetR8ItemBinding((TextView) rootView, textView);
  }
}
