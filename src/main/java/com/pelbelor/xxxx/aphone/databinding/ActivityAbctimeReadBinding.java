/*
 * Gives typed access to twenty-one views of the activity_abctime_read layout under a
 * RelativeLayout root. They are two FrameLayouts, three ImageViews, a LottieAnimationView, a
 * RecordView, ten StarViews, an ABCTimeTitleBar, an ABCTimeTextView, a TextView and a
 * HackyViewPager. inflate creates the tree and passes it to bind, which looks up every id, stops
 * at the first one not found and throws. Otherwise bind builds the object through the private
 * constructor. Fields, constructor parameters and lookups all follow the same order, with star10
 * placed between star1 and star2.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;
import com.pelbelor.xxxx.aphone.ui.abctime.RecordView;
import com.pelbelor.xxxx.aphone.ui.abctime.StarView;
import com.pelbelor.xxxx.aphone.ui.normal.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private, and every field is final,
 * so a binding never changes which views it points to.
 */
public final class ActivityAbctimeReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRanking;

  @NonNull
  public final FrameLayout flScore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordPlay;

  @NonNull
  public final LottieAnimationView lavResult;

  @NonNull
  public final ImageView readLanguage;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final StarView star1;

  /**
   * star10 sits between star1 and star2 because the names are ordered as text, not as numbers;
   * code that needs the stars in numeric order has to list them by name.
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
  public final ABCTimeTextView tvRanking;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final HackyViewPager vpPage;

  /**
   * All ten StarView parameters share one type, so the compiler cannot catch two of them passed in
   * the wrong slot; the call in bind must keep star1, star10, then star2 through star9 in exactly
   * this order.
   */
  private ActivityAbctimeReadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRanking, @NonNull FrameLayout flScore, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecordPlay, @NonNull LottieAnimationView lavResult,
      @NonNull ImageView readLanguage, @NonNull RecordView recordView, @NonNull StarView star1,
      @NonNull StarView star10, @NonNull StarView star2, @NonNull StarView star3,
      @NonNull StarView star4, @NonNull StarView star5, @NonNull StarView star6,
      @NonNull StarView star7, @NonNull StarView star8, @NonNull StarView star9,
      @NonNull ABCTimeTitleBar titleBar, @NonNull ABCTimeTextView tvRanking,
      @NonNull TextView tvScore, @NonNull HackyViewPager vpPage) {
    this.rootView = rootView;
    this.flRanking = flRanking;
    this.flScore = flScore;
    this.ivPlay = ivPlay;
    this.ivRecordPlay = ivRecordPlay;
    this.lavResult = lavResult;
    this.readLanguage = readLanguage;
    this.recordView = recordView;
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
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received, narrowed to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAbctimeReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and layout_ attributes on it are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbctimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done separately below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_abctime_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbctimeReadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so when one returns null the break leaves id
    // naming that view; the remaining ids are not checked, so only the first absent view is ever
    // reported.
    missingId: {
      id = R.id.fl_ranking;
      FrameLayout flRanking = ViewBindings.findChildViewById(rootView, id);
      if (flRanking == null) {
        break missingId;
      }

      id = R.id.fl_score;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record_play;
      ImageView ivRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlay == null) {
        break missingId;
      }

      id = R.id.lav_result;
      LottieAnimationView lavResult = ViewBindings.findChildViewById(rootView, id);
      if (lavResult == null) {
        break missingId;
      }

      id = R.id.read_language;
      ImageView readLanguage = ViewBindings.findChildViewById(rootView, id);
      if (readLanguage == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.star_1;
      StarView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      // With star_1 found but star_10 absent, the message names star_10 even if star_2 through
      // star_9 are also missing, since the search follows this order.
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

      id = R.id.tv_ranking;
      ABCTimeTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vp_page;
      HackyViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other type,
      // after all twenty-one lookups have already succeeded.
      return new ActivityAbctimeReadBinding((RelativeLayout) rootView, flRanking, flScore, ivPlay,
          ivRecordPlay, lavResult, readLanguage, recordView, star1, star10, star2, star3, star4,
          star5, star6, star7, star8, star9, titleBar, tvRanking, tvScore, vpPage);
    }
    // getResourceName gives the id's package:type/name form, so the message identifies the view by
    // its layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
