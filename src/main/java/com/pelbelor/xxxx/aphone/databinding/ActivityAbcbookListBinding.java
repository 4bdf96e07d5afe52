/*
 * Gives typed access to six views of the activity_abcbook_list layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind, and bind can also be called on
 * its own for a tree already inflated from that layout. bind looks up each required id in a fixed
 * order. It creates the object only when every one is found; otherwise it throws an exception
 * naming the first absent id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAbcbookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroupUp;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RelativeLayout llBookLevel;

  @NonNull
  public final ABCTimeTextView tvBookLevel;

  @NonNull
  public final ViewPager vpBookList;

  private ActivityAbcbookListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGroupUp, @NonNull ImageView ivInfo,
      @NonNull RelativeLayout llBookLevel, @NonNull ABCTimeTextView tvBookLevel,
      @NonNull ViewPager vpBookList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGroupUp = ivGroupUp;
    this.ivInfo = ivInfo;
    this.llBookLevel = llBookLevel;
    this.tvBookLevel = tvBookLevel;
    this.vpBookList = vpBookList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbcbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbcbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so it can supply layout parameters
    // for the root without adding it. Adding happens on the next lines, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_abcbook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbcbookListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that returned null; for
    // example, if iv_info is missing, iv_back and iv_group_up are found first and the message
    // names iv_info.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_up;
      ImageView ivGroupUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupUp == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_book_level;
      RelativeLayout llBookLevel = ViewBindings.findChildViewById(rootView, id);
      if (llBookLevel == null) {
        break missingId;
      }

      id = R.id.tv_book_level;
      ABCTimeTextView tvBookLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookLevel == null) {
        break missingId;
      }

      id = R.id.vp_book_list;
      ViewPager vpBookList = ViewBindings.findChildViewById(rootView, id);
      if (vpBookList == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; another root type fails here with
      // ClassCastException after all six lookups succeeded.
      return new ActivityAbcbookListBinding((LinearLayout) rootView, ivBack, ivGroupUp, ivInfo,
          llBookLevel, tvBookLevel, vpBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
