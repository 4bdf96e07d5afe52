/*
 * Holds typed references to the views of the activity_abctime_read_result layout, so callers can
 * reach them without their own id lookups. Both inflate overloads end in bind, which finds each
 * required child by id and passes them all to the private constructor, which only stores them. The
 * root must be a RelativeLayout and every listed id must be present below it; otherwise bind
 * throws instead of returning a partly filled binding.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;
import com.pelbelor.xxxx.aphone.ui.abctime.StarView;

public final class ActivityAbctimeReadResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordPlay;

  @NonNull
  public final StarView star1;

  /**
   * star10 sits between star1 and star2 here and in the constructor's parameter list, so the
   * positional call in bind must keep that order; swapping two StarView arguments would still
   * compile but would wire the fields to the wrong views.
   */
  @NonNull
  public final StarView star10;

  @NonNull
  public final StarView star2;

  @NonNull
  public final StarView star3;

  @NonNull
  public final StarView star4;

  @NonNull
  public final StarView star5;

  @NonNull
  public final StarView star6;

  @NonNull
  public final StarView star7;

  @NonNull
  public final StarView star8;

  @NonNull
  public final StarView star9;

  @NonNull
  public final ABCTimeTitleBar titleBar;

  @NonNull
  public final ViewPager vpPage;

  private ActivityAbctimeReadResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecordPlay, @NonNull StarView star1,
      @NonNull StarView star10, @NonNull StarView star2, @NonNull StarView star3,
      @NonNull StarView star4, @NonNull StarView star5, @NonNull StarView star6,
      @NonNull StarView star7, @NonNull StarView star8, @NonNull StarView star9,
      @NonNull ABCTimeTitleBar titleBar, @NonNull ViewPager vpPage) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivRecordPlay = ivRecordPlay;
    this.star1 = star1;
    this.star10 = star10;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.star7 = star7;
    this.star8 = star8;
    this.star9 = star9;
    this.titleBar = titleBar;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbctimeReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbctimeReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent is used only to build the root's layout
    // params; attaching is done separately below, so bind always gets the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_abctime_read_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbctimeReadResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the failing
    // resource; the only way past the block to the throw is a break, since the block's last
    // statement returns.
    missingId: {
      id = R.id.iv_play;
      // findChildViewById searches the views below rootView and casts the match to the declared
      // type, so a view of another class under this id fails at this assignment rather than
      // yielding null.
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record_play;
      ImageView ivRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlay == null) {
        break missingId;
      }

      id = R.id.star_1;
      StarView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, star_10 before star_2; when several
      // views are missing, only the first in this order is reported.
      id = R.id.star_10;
      StarView star10 = ViewBindings.findChildViewById(rootView, id);
      if (star10 == null) {
        break missingId;
      }

      id = R.id.star_2;
      StarView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      StarView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      StarView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      StarView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_6;
      StarView star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.star_7;
      StarView star7 = ViewBindings.findChildViewById(rootView, id);
      if (star7 == null) {
        break missingId;
      }

      id = R.id.star_8;
      StarView star8 = ViewBindings.findChildViewById(rootView, id);
      if (star8 == null) {
        break missingId;
      }

      id = R.id.star_9;
      StarView star9 = ViewBindings.findChildViewById(rootView, id);
      if (star9 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ABCTimeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityAbctimeReadResultBinding((RelativeLayout) rootView, ivPlay, ivRecordPlay,
          star1, star10, star2, star3, star4, star5, star6, star7, star8, star9, titleBar, vpPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
