/*
 * Holds typed references to the views of the common_scroll_ad_layout resource, whose root is a
 * RelativeLayout. Both inflate overloads inflate the resource and end in bind, which finds each
 * child by ID and passes them to the private constructor. If a required child is absent, bind
 * stops at the first missing ID and throws a NullPointerException naming that resource.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ScaleViewPager;
import com.pelbelor.xxxx.aphone.ui.TouchOutsideLinearView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonScrollAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TouchOutsideLinearView linearWithViewPage;

  @NonNull
  public final LinearLayout llPoints;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than by an ID lookup,
   * so getRoot() and rlAd always refer to one view.
   */
  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final ScaleViewPager vpAd;

  private CommonScrollAdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAd,
      @NonNull TouchOutsideLinearView linearWithViewPage, @NonNull LinearLayout llPoints,
      @NonNull RelativeLayout rlAd, @NonNull ScaleViewPager vpAd) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.linearWithViewPage = linearWithViewPage;
    this.llPoints = llPoints;
    this.rlAd = rlAd;
    this.vpAd = vpAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScrollAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScrollAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_scroll_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScrollAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id holding the first ID not found; for example, a missing ll_points skips the vp_ad lookup
    // and the message names ll_points.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.linearWithViewPage;
      TouchOutsideLinearView linearWithViewPage = ViewBindings.findChildViewById(rootView, id);
      if (linearWithViewPage == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      RelativeLayout rlAd = (RelativeLayout) rootView;

      id = R.id.vp_ad;
      ScaleViewPager vpAd = ViewBindings.findChildViewById(rootView, id);
      if (vpAd == null) {
        break missingId;
      }

      return new CommonScrollAdLayoutBinding((RelativeLayout) rootView, flAd, linearWithViewPage,
          llPoints, rlAd, vpAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
