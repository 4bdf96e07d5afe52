/*
 * Wraps the home_guide_activity layout so callers get typed references to its views instead of
 * looking each one up themselves. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by id in a fixed order and fills the final fields through
 * the private constructor. The first id that cannot be found ends the search and is named in the
 * thrown NullPointerException, so an instance exists only when all fifteen looked-up children are
 * present. The root itself is exposed twice, through getRoot and as myContent.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGuideActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameSupportCompany;

  @NonNull
  public final ImageView imgGuidlePublishinghouse;

  @NonNull
  public final TextView ivBottom;

  @NonNull
  public final AppCompatTextView ivGuideImg;

  @NonNull
  public final ImageView ivWelcomeLog1;

  @NonNull
  public final LinearLayout llLaunch;

  /**
   * Not found by id: bind casts the root view itself, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout myContent;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvPublishingHouse;

  @NonNull
  public final TextView tvStage;

  /**
   * Declared as plain View because bind stores this view and the vTop views without a cast and
   * only checks that each is present.
   */
  @NonNull
  public final View vCenter;

  @NonNull
  public final View vTop;

  @NonNull
  public final View vTop2;

  @NonNull
  public final View vTop3;

  @NonNull
  public final View vTop4;

  @NonNull
  public final View vTop5;

  /**
   * Private, so bind is the only place that builds an instance; it stores the views it is given
   * without checking them again.
   */
  private HomeGuideActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameSupportCompany, @NonNull ImageView imgGuidlePublishinghouse,
      @NonNull TextView ivBottom, @NonNull AppCompatTextView ivGuideImg,
      @NonNull ImageView ivWelcomeLog1, @NonNull LinearLayout llLaunch,
      @NonNull RelativeLayout myContent, @NonNull TextView tvBottom,
      @NonNull TextView tvPublishingHouse, @NonNull TextView tvStage, @NonNull View vCenter,
      @NonNull View vTop, @NonNull View vTop2, @NonNull View vTop3, @NonNull View vTop4,
      @NonNull View vTop5) {
    this.rootView = rootView;
    this.frameSupportCompany = frameSupportCompany;
    this.imgGuidlePublishinghouse = imgGuidlePublishinghouse;
    this.ivBottom = ivBottom;
    this.ivGuideImg = ivGuideImg;
    this.ivWelcomeLog1 = ivWelcomeLog1;
    this.llLaunch = llLaunch;
    this.myContent = myContent;
    this.tvBottom = tvBottom;
    this.tvPublishingHouse = tvPublishingHouse;
    this.tvStage = tvStage;
    this.vCenter = vCenter;
    this.vTop = vTop;
    this.vTop2 = vTop2;
    this.vTop3 = vTop3;
    this.vTop4 = vTop4;
    this.vTop5 = vTop5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attachToRoot is
    // hard-coded false, and attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.home_guide_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeGuideActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the missing one. For
    // example, if iv_bottom is absent, the first two lookups succeed, id stays at R.id.iv_bottom,
    // and the message names that resource.
    missingId: {
      id = R.id.frame_support_company;
      // findChildViewById searches the root's children, not the root itself; a view with this id
      // but a different class makes the cast throw ClassCastException instead of taking the
      // missing-id path.
      FrameLayout frameSupportCompany = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSupportCompany == null) {
        break missingId;
      }

      id = R.id.img_guidle_publishinghouse;
      ImageView imgGuidlePublishinghouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGuidlePublishinghouse == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      TextView ivBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_guide_img;
      AppCompatTextView ivGuideImg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImg == null) {
        break missingId;
      }

      id = R.id.iv_welcome_log1;
      ImageView ivWelcomeLog1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeLog1 == null) {
        break missingId;
      }

      id = R.id.ll_launch;
      LinearLayout llLaunch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLaunch == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly, which throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout myContent = (RelativeLayout) rootView;

      id = R.id.tv_bottom;
      TextView tvBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_publishing_house;
      TextView tvPublishingHouse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishingHouse == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_top2;
      View vTop2 = ViewBindings.findChildViewById(rootView, id);
      if (vTop2 == null) {
        break missingId;
      }

      id = R.id.v_top3;
      View vTop3 = ViewBindings.findChildViewById(rootView, id);
      if (vTop3 == null) {
        break missingId;
      }

      id = R.id.v_top4;
      View vTop4 = ViewBindings.findChildViewById(rootView, id);
      if (vTop4 == null) {
        break missingId;
      }

      id = R.id.v_top5;
      View vTop5 = ViewBindings.findChildViewById(rootView, id);
      if (vTop5 == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast once more for the
      // rootView field.
      return new HomeGuideActivityBinding((RelativeLayout) rootView, frameSupportCompany,
          imgGuidlePublishinghouse, ivBottom, ivGuideImg, ivWelcomeLog1, llLaunch, myContent,
          tvBottom, tvPublishingHouse, tvStage, vCenter, vTop, vTop2, vTop3, vTop4, vTop5);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
