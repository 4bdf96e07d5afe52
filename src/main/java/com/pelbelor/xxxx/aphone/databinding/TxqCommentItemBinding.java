/*
 * Binds a comment-item layout whose LinearLayout root is exposed a second time as llCommentItem,
 * alongside one AppCompatTextView. Inflation ends in bind, which looks up only tv_comment_content.
 * rootView and llCommentItem always refer to the same object.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class TxqCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommentItem;

  @NonNull
  public final AppCompatTextView tvCommentContent;

  private TxqCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommentItem, @NonNull AppCompatTextView tvCommentContent) {
    this.rootView = rootView;
    this.llCommentItem = llCommentItem;
    this.tvCommentContent = tvCommentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxqCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxqCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root itself for bind; adding it to the parent, if
    // requested, follows.
    View root = inflater.inflate(R.layout.txq_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxqCommentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is used directly as llCommentItem instead of being searched for, so it has no
      // missing-view check. A root that is not a LinearLayout throws ClassCastException here,
      // before the text view is looked up.
      LinearLayout llCommentItem = (LinearLayout) rootView;

      id = R.id.tv_comment_content;
      // The view under this id is cast to AppCompatTextView at this assignment; a view of another
      // class fails with ClassCastException.
      AppCompatTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llCommentItem, so a change made through
      // either field shows on the same view.
      return new TxqCommentItemBinding((LinearLayout) rootView, llCommentItem, tvCommentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
