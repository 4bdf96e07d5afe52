/*
 * Binds the activity_abc_pk_sentences layout to typed final fields, so callers reach its nineteen
 * child views without their own lookups. A caller either inflates the layout through one of the
 * two inflate methods or hands an already inflated root to bind; both routes end in bind. bind
 * resolves every child by id and passes them all to the private constructor. A binding therefore
 * exists only when every listed view was found. getRoot hands back the top-level RelativeLayout
 * for the caller to display or attach.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;

/**
 * Holds references only: every field is final and set once by the private constructor, so
 * re-inflating the layout needs a new binding.
 */
public final class ActivityAbcPkSentencesBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to RelativeLayout, so the layout's root element
   * must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LLExchange;

  @NonNull
  public final RelativeLayout LlLeftArms;

  @NonNull
  public final RelativeLayout LlRightArms;

  @NonNull
  public final LottieAnimationView animationCountdown;

  @NonNull
  public final LottieAnimationView animationFinish;

  @NonNull
  public final LottieAnimationView animationReading;

  @NonNull
  public final ImageView changeIcon;

  @NonNull
  public final SimpleDraweeView ivHeadAbcMeEx;

  @NonNull
  public final SimpleDraweeView ivHeadAbcOtherEx;

  @NonNull
  public final ImageView ivLeftHand;

  @NonNull
  public final ImageView ivRightHand;

  /**
   * Declared as plain View, so any view carrying this id passes the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View leftProgress;

  @NonNull
  public final Button leftSpeakBtn;

  @NonNull
  public final View rightProgress;

  @NonNull
  public final Button rightSpeakBtn;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvPkContentList;

  @NonNull
  public final ABCTimeTitleBar titleBar;

  @NonNull
  public final ABCTimeTextView tvPkReadContent;

  /**
   * Private, so only bind can build a binding, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private ActivityAbcPkSentencesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LLExchange, @NonNull RelativeLayout LlLeftArms,
      @NonNull RelativeLayout LlRightArms, @NonNull LottieAnimationView animationCountdown,
      @NonNull LottieAnimationView animationFinish, @NonNull LottieAnimationView animationReading,
      @NonNull ImageView changeIcon, @NonNull SimpleDraweeView ivHeadAbcMeEx,
      @NonNull SimpleDraweeView ivHeadAbcOtherEx, @NonNull ImageView ivLeftHand,
      @NonNull ImageView ivRightHand, @NonNull View leftProgress, @NonNull Button leftSpeakBtn,
      @NonNull View rightProgress, @NonNull Button rightSpeakBtn, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvPkContentList, @NonNull ABCTimeTitleBar titleBar,
      @NonNull ABCTimeTextView tvPkReadContent) {
    this.rootView = rootView;
    this.LLExchange = LLExchange;
    this.LlLeftArms = LlLeftArms;
    this.LlRightArms = LlRightArms;
    this.animationCountdown = animationCountdown;
    this.animationFinish = animationFinish;
    this.animationReading = animationReading;
    this.changeIcon = changeIcon;
    this.ivHeadAbcMeEx = ivHeadAbcMeEx;
    this.ivHeadAbcOtherEx = ivHeadAbcOtherEx;
    this.ivLeftHand = ivLeftHand;
    this.ivRightHand = ivRightHand;
    this.leftProgress = leftProgress;
    this.leftSpeakBtn = leftSpeakBtn;
    this.rightProgress = rightProgress;
    this.rightSpeakBtn = rightSpeakBtn;
    this.rlContent = rlContent;
    this.rvPkContentList = rvPkContentList;
    this.titleBar = titleBar;
    this.tvPkReadContent = tvPkReadContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, so after inflate without attaching this is
    // the view the caller still has to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityAbcPkSentencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbcPkSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself just below; the parent is
    // still passed so it can generate layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_abc_pk_sentences, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view has been added, so if a lookup fails the exception is thrown
    // while the root already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAbcPkSentencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and lands after the block, where id still holds the id whose lookup
    // came back null; ids later in the sequence are never looked up.
    missingId: {
      id = R.id.LL_exchange;
      RelativeLayout LLExchange = ViewBindings.findChildViewById(rootView, id);
      if (LLExchange == null) {
        break missingId;
      }

      id = R.id.Ll_left_arms;
      RelativeLayout LlLeftArms = ViewBindings.findChildViewById(rootView, id);
      if (LlLeftArms == null) {
        break missingId;
      }

      id = R.id.Ll_right_arms;
      RelativeLayout LlRightArms = ViewBindings.findChildViewById(rootView, id);
      if (LlRightArms == null) {
        break missingId;
      }

      id = R.id.animation_countdown;
      LottieAnimationView animationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (animationCountdown == null) {
        break missingId;
      }

      id = R.id.animation_finish;
      LottieAnimationView animationFinish = ViewBindings.findChildViewById(rootView, id);
      if (animationFinish == null) {
        break missingId;
      }

      id = R.id.animation_reading;
      LottieAnimationView animationReading = ViewBindings.findChildViewById(rootView, id);
      if (animationReading == null) {
        break missingId;
      }

      id = R.id.change_icon;
      ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_abc_me_ex;
      SimpleDraweeView ivHeadAbcMeEx = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAbcMeEx == null) {
        break missingId;
      }

      id = R.id.iv_head_abc_other_ex;
      SimpleDraweeView ivHeadAbcOtherEx = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAbcOtherEx == null) {
        break missingId;
      }

      id = R.id.iv_left_hand;
      ImageView ivLeftHand = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHand == null) {
        break missingId;
      }

      id = R.id.iv_right_hand;
      ImageView ivRightHand = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHand == null) {
        break missingId;
      }

      id = R.id.left_progress;
      // Looked up as a plain View, so this check fails only when no view in the tree carries the
      // id.
      View leftProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftProgress == null) {
        break missingId;
      }

      id = R.id.left_speak_btn;
      Button leftSpeakBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftSpeakBtn == null) {
        break missingId;
      }

      id = R.id.right_progress;
      View rightProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightProgress == null) {
        break missingId;
      }

      id = R.id.right_speak_btn;
      Button rightSpeakBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightSpeakBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_pk_content_list;
      RecyclerView rvPkContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPkContentList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ABCTimeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_pk_read_content;
      ABCTimeTextView tvPkReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPkReadContent == null) {
        break missingId;
      }

      // The cast is the last step; a root of another type throws ClassCastException here even when
      // every child was found.
      return new ActivityAbcPkSentencesBinding((RelativeLayout) rootView, LLExchange, LlLeftArms,
          LlRightArms, animationCountdown, animationFinish, animationReading, changeIcon,
          ivHeadAbcMeEx, ivHeadAbcOtherEx, ivLeftHand, ivRightHand, leftProgress, leftSpeakBtn,
          rightProgress, rightSpeakBtn, rlContent, rvPkContentList, titleBar, tvPkReadContent);
    }
    // Example: if Ll_right_arms is absent, the first two lookups succeed, id ends as
    // R.id.Ll_right_arms, and getResourceName turns it into that id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure throws instead of returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
