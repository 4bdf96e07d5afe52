/*
 * Wraps the book_read_fragment layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload creates the layout and hands the root to bind. bind
 * resolves all eight child views by id in a fixed order and builds the instance only when every
 * one is found. The first id with no matching view ends the search and becomes a
 * NullPointerException naming that resource. The root must be a FrameLayout, because bind casts it
 * before constructing.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.zhltime.FoldTextView;
import com.pelbelor.xxxx.aphone.ui.zhltime.GetWordTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookReadFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot and kept private so outside code works through
   * the typed child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is set once in the constructor and is non-null, because bind refuses
   * to build an instance while any lookup returns null.
   */
  @NonNull
  public final LinearLayout emptyPictureLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlMove;

  @NonNull
  public final NestedScrollView scrollViewParent;

  @NonNull
  public final GetWordTextView tvContext;

  @NonNull
  public final FoldTextView tvMove;

  /**
   * Private, so bind is the only way to build an instance, and each argument was found under the
   * same rootView.
   */
  private BookReadFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyPictureLayout, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMove, @NonNull ImageView ivRight, @NonNull RelativeLayout rlMove,
      @NonNull NestedScrollView scrollViewParent, @NonNull GetWordTextView tvContext,
      @NonNull FoldTextView tvMove) {
    this.rootView = rootView;
    this.emptyPictureLayout = emptyPictureLayout;
    this.ivLeft = ivLeft;
    this.ivMove = ivMove;
    this.ivRight = ivRight;
    this.rlMove = rlMove;
    this.scrollViewParent = scrollViewParent;
    this.tvContext = tvContext;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no container: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static BookReadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookReadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that container, while the actual add is left to the step below.
    View root = inflater.inflate(R.layout.book_read_fragment, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, the addView
    // call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ViewBindings.findChildViewById call searches the views under rootView for one id and
   * yields null when none matches, which ends the block early.
   */
  @NonNull
  public static BookReadFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Control leaves this labeled block only through a break, so the code after it runs with id
    // holding the first missing view. For example, a layout without iv_move passes two lookups and
    // stops at the third, with id set to R.id.iv_move, and the later ids are never searched.
    missingId: {
      id = R.id.empty_picture_layout;
      LinearLayout emptyPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPictureLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_move;
      RelativeLayout rlMove = ViewBindings.findChildViewById(rootView, id);
      if (rlMove == null) {
        break missingId;
      }

      id = R.id.scroll_view_parent;
      NestedScrollView scrollViewParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewParent == null) {
        break missingId;
      }

      id = R.id.tv_context;
      GetWordTextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_move;
      FoldTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when every
      // child was found.
      return new BookReadFragmentBinding((FrameLayout) rootView, emptyPictureLayout, ivLeft, ivMove,
          ivRight, rlMove, scrollViewParent, tvContext, tvMove);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
