/*
 * Wraps the book_read_result layout, a FrameLayout root holding three TextViews, behind typed
 * fields. The inflate overloads create the layout and pass its root to bind. bind finds tv_back,
 * tv_follow and tv_follow_read_book in that order and builds the instance only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookReadResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowReadBook;

  /**
   * Reached only from bind, so each field is a non-null view taken from the tree under rootView.
   */
  private BookReadResultBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowReadBook) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvFollow = tvFollow;
    this.tvFollowReadBook = tvFollowReadBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_read_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReadResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A missing view breaks out with id still set to its resource. For example, a layout lacking
    // tv_follow stops at the second lookup, the message names tv_follow, and tv_follow_read_book
    // is never searched.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_read_book;
      TextView tvFollowReadBook = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowReadBook == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a FrameLayout.
      return new BookReadResultBinding((FrameLayout) rootView, tvBack, tvFollow, tvFollowReadBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
