/*
 * Ties the activity_abc_pk_word layout to twenty-six typed, final fields covering its animations,
 * avatar and hand images, both word cards, score and countdown texts, and buttons. Both inflate
 * methods create the view tree and then call bind, and bind also accepts a root that was inflated
 * elsewhere. bind fetches each child by id in a fixed sequence, stops at the first id that yields
 * no view, and reports that id by resource name. A binding is only created when every lookup has
 * succeeded. It keeps no state beyond these view references, and getRoot exposes the top-level
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCPkWordCard;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;

/**
 * Every public field is assigned exactly once in the private constructor, so a binding always
 * refers to the views of one particular inflation and never to views created later.
 */
public final class ActivityAbcPkWordBinding implements ViewBinding {
  /**
   * Keeps the root that bind received, after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationCountdown;

  @NonNull
  public final LottieAnimationView animationFinish;

  @NonNull
  public final LottieAnimationView animationRobot;

  @NonNull
  public final LottieAnimationView animationWin;

  @NonNull
  public final SimpleDraweeView ivHeadAbcMeEx;

  @NonNull
  public final SimpleDraweeView ivHeadAbcOtherEx;

  @NonNull
  public final ImageView ivLeftHand;

  @NonNull
  public final ImageView ivRightHand;

  @NonNull
  public final ImageView ivRobotFace;

  @NonNull
  public final ImageView ivRobotRead;

  /**
   * Typed as the app's own ABCPkWordCard, so the layout must put this id on that class or a
   * subclass; another class fails the cast inserted at the assignment in bind.
   */
  @NonNull
  public final ABCPkWordCard leftCard;

  /**
   * The only LinearLayout field; the layout's element with this id must be a LinearLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llPkOverHomework;

  @NonNull
  public final ABCTimeTextView pkWordAgain;

  @NonNull
  public final ABCTimeTextView pkWordOk;

  @NonNull
  public final ABCTimeTextView pkWordScoreLose;

  @NonNull
  public final ABCTimeTextView pkWordScoreWin;

  /**
   * Same type rule as leftCard, checked separately because it has its own id.
   */
  @NonNull
  public final ABCPkWordCard rightCard;

  @NonNull
  public final RelativeLayout rlRobotLeftHand;

  @NonNull
  public final RelativeLayout rlRobotRightHand;

  @NonNull
  public final ABCTimeTextView submitPkWord;

  @NonNull
  public final ABCTimeTitleBar titleBar;

  @NonNull
  public final ABCTimeTextView tvCountdown;

  @NonNull
  public final ABCTimeTextView tvNumber;

  @NonNull
  public final ABCTimeTextView tvScoreBlue;

  @NonNull
  public final ABCTimeTextView tvScoreRed;

  @NonNull
  public final ABCTimeTextView tvWord;

  /**
   * Reachable only from bind, so each argument has already been checked non-null there and the
   * NonNull annotations hold for every instance.
   */
  private ActivityAbcPkWordBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationCountdown, @NonNull LottieAnimationView animationFinish,
      @NonNull LottieAnimationView animationRobot, @NonNull LottieAnimationView animationWin,
      @NonNull SimpleDraweeView ivHeadAbcMeEx, @NonNull SimpleDraweeView ivHeadAbcOtherEx,
      @NonNull ImageView ivLeftHand, @NonNull ImageView ivRightHand, @NonNull ImageView ivRobotFace,
      @NonNull ImageView ivRobotRead, @NonNull ABCPkWordCard leftCard,
      @NonNull LinearLayout llPkOverHomework, @NonNull ABCTimeTextView pkWordAgain,
      @NonNull ABCTimeTextView pkWordOk, @NonNull ABCTimeTextView pkWordScoreLose,
      @NonNull ABCTimeTextView pkWordScoreWin, @NonNull ABCPkWordCard rightCard,
      @NonNull RelativeLayout rlRobotLeftHand, @NonNull RelativeLayout rlRobotRightHand,
      @NonNull ABCTimeTextView submitPkWord, @NonNull ABCTimeTitleBar titleBar,
      @NonNull ABCTimeTextView tvCountdown, @NonNull ABCTimeTextView tvNumber,
      @NonNull ABCTimeTextView tvScoreBlue, @NonNull ABCTimeTextView tvScoreRed,
      @NonNull ABCTimeTextView tvWord) {
    this.rootView = rootView;
    this.animationCountdown = animationCountdown;
    this.animationFinish = animationFinish;
    this.animationRobot = animationRobot;
    this.animationWin = animationWin;
    this.ivHeadAbcMeEx = ivHeadAbcMeEx;
    this.ivHeadAbcOtherEx = ivHeadAbcOtherEx;
    this.ivLeftHand = ivLeftHand;
    this.ivRightHand = ivRightHand;
    this.ivRobotFace = ivRobotFace;
    this.ivRobotRead = ivRobotRead;
    this.leftCard = leftCard;
    this.llPkOverHomework = llPkOverHomework;
    this.pkWordAgain = pkWordAgain;
    this.pkWordOk = pkWordOk;
    this.pkWordScoreLose = pkWordScoreLose;
    this.pkWordScoreWin = pkWordScoreWin;
    this.rightCard = rightCard;
    this.rlRobotLeftHand = rlRobotLeftHand;
    this.rlRobotRightHand = rlRobotRightHand;
    this.submitPkWord = submitPkWord;
    this.titleBar = titleBar;
    this.tvCountdown = tvCountdown;
    this.tvNumber = tvNumber;
    this.tvScoreBlue = tvScoreBlue;
    this.tvScoreRed = tvScoreRed;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the root passed to bind; when inflate was called without attaching, the caller
    // must add this view to the screen itself.
    return rootView;
  }

  @NonNull
  public static ActivityAbcPkWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the returned tree is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbcPkWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, even when attachToParent is true; adding happens
    // below, while the parent is still used to build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_abc_pk_word, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after the optional addView, so a missing child surfaces as an exception after
    // the root has already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAbcPkWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call and goes straight to the error path,
    // with id left at the lookup that failed.
    missingId: {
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

      id = R.id.animation_robot;
      LottieAnimationView animationRobot = ViewBindings.findChildViewById(rootView, id);
      if (animationRobot == null) {
        break missingId;
      }

      id = R.id.animation_win;
      LottieAnimationView animationWin = ViewBindings.findChildViewById(rootView, id);
      if (animationWin == null) {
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

      id = R.id.iv_robot_face;
      ImageView ivRobotFace = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotFace == null) {
        break missingId;
      }

      id = R.id.iv_robot_read;
      ImageView ivRobotRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotRead == null) {
        break missingId;
      }

      id = R.id.left_card;
      // Looked up as ABCPkWordCard; a view with this id but an unrelated class throws
      // ClassCastException at this assignment rather than taking the missing-view path.
      ABCPkWordCard leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = R.id.ll_pk_over_homework;
      LinearLayout llPkOverHomework = ViewBindings.findChildViewById(rootView, id);
      if (llPkOverHomework == null) {
        break missingId;
      }

      id = R.id.pk_word_again;
      ABCTimeTextView pkWordAgain = ViewBindings.findChildViewById(rootView, id);
      if (pkWordAgain == null) {
        break missingId;
      }

      id = R.id.pk_word_ok;
      ABCTimeTextView pkWordOk = ViewBindings.findChildViewById(rootView, id);
      if (pkWordOk == null) {
        break missingId;
      }

      id = R.id.pk_word_score_lose;
      ABCTimeTextView pkWordScoreLose = ViewBindings.findChildViewById(rootView, id);
      if (pkWordScoreLose == null) {
        break missingId;
      }

      id = R.id.pk_word_score_win;
      ABCTimeTextView pkWordScoreWin = ViewBindings.findChildViewById(rootView, id);
      if (pkWordScoreWin == null) {
        break missingId;
      }

      id = R.id.right_card;
      ABCPkWordCard rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = R.id.rl_robot_left_hand;
      RelativeLayout rlRobotLeftHand = ViewBindings.findChildViewById(rootView, id);
      if (rlRobotLeftHand == null) {
        break missingId;
      }

      id = R.id.rl_robot_right_hand;
      RelativeLayout rlRobotRightHand = ViewBindings.findChildViewById(rootView, id);
      if (rlRobotRightHand == null) {
        break missingId;
      }

      id = R.id.submit_pk_word;
      // Like the other ABCTimeTextView lookups, a null result means no view with this id exists
      // under the root, and the sequence stops here.
      ABCTimeTextView submitPkWord = ViewBindings.findChildViewById(rootView, id);
      if (submitPkWord == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ABCTimeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      ABCTimeTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_number;
      ABCTimeTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_score_blue;
      ABCTimeTextView tvScoreBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreBlue == null) {
        break missingId;
      }

      id = R.id.tv_score_red;
      ABCTimeTextView tvScoreRed = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRed == null) {
        break missingId;
      }

      id = R.id.tv_word;
      ABCTimeTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views; the cast of rootView is the final
      // check and throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAbcPkWordBinding((RelativeLayout) rootView, animationCountdown,
          animationFinish, animationRobot, animationWin, ivHeadAbcMeEx, ivHeadAbcOtherEx, ivLeftHand,
          ivRightHand, ivRobotFace, ivRobotRead, leftCard, llPkOverHomework, pkWordAgain, pkWordOk,
          pkWordScoreLose, pkWordScoreWin, rightCard, rlRobotLeftHand, rlRobotRightHand,
          submitPkWord, titleBar, tvCountdown, tvNumber, tvScoreBlue, tvScoreRed, tvWord);
    }
    // Example: if pk_word_ok is missing, the thirteen earlier lookups succeed, id holds
    // R.id.pk_word_ok, and getResourceName gives its full resource name, so the message names the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concat onto a fixed prefix; only the first absent id is named, even
    // if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
