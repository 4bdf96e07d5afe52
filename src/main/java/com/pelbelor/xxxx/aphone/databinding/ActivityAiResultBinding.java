/*
 * Binds the views of the activity_ai_result layout to typed final fields: a RelativeLayout root
 * and thirty named descendants. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up every id in a fixed order and builds the object only when all of them are found.
 * The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException. Once built, the object only holds references and does no further work.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ListViewForScrollView;
import com.pelbelor.xxxx.aphone.ui.ZHLViewPager;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from; a fresh tree needs a new inflate or bind call.
 */
public final class ActivityAiResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final LinearLayout llBottomBt;

  @NonNull
  public final LinearLayout llNoNet;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final LinearLayout llShareHaveGold;

  @NonNull
  public final LinearLayout llWordWriteResult;

  @NonNull
  public final LinearLayout llZxfBts;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ListViewForScrollView sv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvNoNetRetake;

  @NonNull
  public final TextView tvReasonHint;

  @NonNull
  public final TextView tvResultLess;

  @NonNull
  public final TextView tvResultMore;

  @NonNull
  public final TextView tvResultRight;

  @NonNull
  public final TextView tvResultTotal;

  @NonNull
  public final TextView tvResultWrong;

  @NonNull
  public final TextView tvSeeSupport;

  @NonNull
  public final TextView tvTakePictureAgain;

  @NonNull
  public final TextView tvTakePictureAgainSuccess;

  @NonNull
  public final FrameLayout viewDirection;

  @NonNull
  public final LinearLayout viewHide;

  @NonNull
  public final LinearLayout viewMatch;

  @NonNull
  public final LinearLayout viewNotMatch;

  @NonNull
  public final ZHLViewPager viewPagerAiImages;

  @NonNull
  public final ViewPager viewPagerAnswer;

  @NonNull
  public final RelativeLayout viewShare;

  @NonNull
  public final ImageView viewTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree; the constructor itself stores the arguments with no checks.
   */
  private ActivityAiResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUpDown,
      @NonNull LinearLayout llBottomBt, @NonNull LinearLayout llNoNet,
      @NonNull LinearLayout llNoResult, @NonNull LinearLayout llShareHaveGold,
      @NonNull LinearLayout llWordWriteResult, @NonNull LinearLayout llZxfBts,
      @NonNull RelativeLayout rlHead, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull ListViewForScrollView sv, @NonNull TextView tvBack, @NonNull TextView tvFeedBack,
      @NonNull TextView tvNoNetRetake, @NonNull TextView tvReasonHint,
      @NonNull TextView tvResultLess, @NonNull TextView tvResultMore,
      @NonNull TextView tvResultRight, @NonNull TextView tvResultTotal,
      @NonNull TextView tvResultWrong, @NonNull TextView tvSeeSupport,
      @NonNull TextView tvTakePictureAgain, @NonNull TextView tvTakePictureAgainSuccess,
      @NonNull FrameLayout viewDirection, @NonNull LinearLayout viewHide,
      @NonNull LinearLayout viewMatch, @NonNull LinearLayout viewNotMatch,
      @NonNull ZHLViewPager viewPagerAiImages, @NonNull ViewPager viewPagerAnswer,
      @NonNull RelativeLayout viewShare, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.ivUpDown = ivUpDown;
    this.llBottomBt = llBottomBt;
    this.llNoNet = llNoNet;
    this.llNoResult = llNoResult;
    this.llShareHaveGold = llShareHaveGold;
    this.llWordWriteResult = llWordWriteResult;
    this.llZxfBts = llZxfBts;
    this.rlHead = rlHead;
    this.slidingTabLayout = slidingTabLayout;
    this.sv = sv;
    this.tvBack = tvBack;
    this.tvFeedBack = tvFeedBack;
    this.tvNoNetRetake = tvNoNetRetake;
    this.tvReasonHint = tvReasonHint;
    this.tvResultLess = tvResultLess;
    this.tvResultMore = tvResultMore;
    this.tvResultRight = tvResultRight;
    this.tvResultTotal = tvResultTotal;
    this.tvResultWrong = tvResultWrong;
    this.tvSeeSupport = tvSeeSupport;
    this.tvTakePictureAgain = tvTakePictureAgain;
    this.tvTakePictureAgainSuccess = tvTakePictureAgainSuccess;
    this.viewDirection = viewDirection;
    this.viewHide = viewHide;
    this.viewMatch = viewMatch;
    this.viewNotMatch = viewNotMatch;
    this.viewPagerAiImages = viewPagerAiImages;
    this.viewPagerAnswer = viewPagerAnswer;
    this.viewShare = viewShare;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is then called on
   * it; with attachToParent false the parent may be null.
   */
  @NonNull
  public static ActivityAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit that parent
    // without attaching; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ai_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry this layout's ids, not only one from inflate. The
   * root itself must be a RelativeLayout, because the cast at the end fails otherwise, and only
   * after all lookups have succeeded.
   */
  @NonNull
  public static ActivityAiResultBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below; only a complete set of views reaches the return.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both tv_back and view_top were
      // absent, only tv_back would be reported, because it is checked earlier.
      id = R.id.iv_up_Down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bt;
      LinearLayout llBottomBt = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBt == null) {
        break missingId;
      }

      id = R.id.ll_no_net;
      LinearLayout llNoNet = ViewBindings.findChildViewById(rootView, id);
      if (llNoNet == null) {
        break missingId;
      }

      id = R.id.ll_no_result;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.ll_share_have_gold;
      LinearLayout llShareHaveGold = ViewBindings.findChildViewById(rootView, id);
      if (llShareHaveGold == null) {
        break missingId;
      }

      id = R.id.ll_word_write_result;
      LinearLayout llWordWriteResult = ViewBindings.findChildViewById(rootView, id);
      if (llWordWriteResult == null) {
        break missingId;
      }

      id = R.id.ll_zxf_bts;
      LinearLayout llZxfBts = ViewBindings.findChildViewById(rootView, id);
      if (llZxfBts == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // The target type comes from the declared variable. A view with this id but of another type
      // fails with a ClassCastException rather than the missing-view error.
      id = R.id.sv;
      ListViewForScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_no_net_retake;
      TextView tvNoNetRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetRetake == null) {
        break missingId;
      }

      id = R.id.tv_reason_hint;
      TextView tvReasonHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonHint == null) {
        break missingId;
      }

      id = R.id.tv_result_less;
      TextView tvResultLess = ViewBindings.findChildViewById(rootView, id);
      if (tvResultLess == null) {
        break missingId;
      }

      id = R.id.tv_result_more;
      TextView tvResultMore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMore == null) {
        break missingId;
      }

      id = R.id.tv_result_right;
      TextView tvResultRight = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRight == null) {
        break missingId;
      }

      id = R.id.tv_result_total;
      TextView tvResultTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTotal == null) {
        break missingId;
      }

      id = R.id.tv_result_wrong;
      TextView tvResultWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWrong == null) {
        break missingId;
      }

      id = R.id.tv_see_support;
      TextView tvSeeSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeSupport == null) {
        break missingId;
      }

      id = R.id.tv_take_picture_again;
      TextView tvTakePictureAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePictureAgain == null) {
        break missingId;
      }

      id = R.id.tv_take_picture_again_success;
      TextView tvTakePictureAgainSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePictureAgainSuccess == null) {
        break missingId;
      }

      id = R.id.view_direction;
      FrameLayout viewDirection = ViewBindings.findChildViewById(rootView, id);
      if (viewDirection == null) {
        break missingId;
      }

      id = R.id.view_hide;
      LinearLayout viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      id = R.id.view_match;
      LinearLayout viewMatch = ViewBindings.findChildViewById(rootView, id);
      if (viewMatch == null) {
        break missingId;
      }

      id = R.id.view_not_match;
      LinearLayout viewNotMatch = ViewBindings.findChildViewById(rootView, id);
      if (viewNotMatch == null) {
        break missingId;
      }

      // The custom pager type is enforced here in the same way, so the layout must use exactly
      // this class, or a subclass of it, for this id.
      id = R.id.viewPager_Ai_Images;
      ZHLViewPager viewPagerAiImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAiImages == null) {
        break missingId;
      }

      id = R.id.viewPager_answer;
      ViewPager viewPagerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAnswer == null) {
        break missingId;
      }

      id = R.id.view_share;
      RelativeLayout viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.view_top;
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast of rootView is the last step that
      // can fail.
      return new ActivityAiResultBinding((RelativeLayout) rootView, ivUpDown, llBottomBt, llNoNet,
          llNoResult, llShareHaveGold, llWordWriteResult, llZxfBts, rlHead, slidingTabLayout, sv,
          tvBack, tvFeedBack, tvNoNetRetake, tvReasonHint, tvResultLess, tvResultMore, tvResultRight,
          tvResultTotal, tvResultWrong, tvSeeSupport, tvTakePictureAgain, tvTakePictureAgainSuccess,
          viewDirection, viewHide, viewMatch, viewNotMatch, viewPagerAiImages, viewPagerAnswer,
          viewShare, viewTop);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a hard error: no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
