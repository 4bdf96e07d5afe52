/*
 * Wraps the activity_book_info view tree in one object of typed, final view references, so screen
 * code reads fields instead of calling findViewById. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each required child in a fixed order, uses the root
 * itself as rlBg, and constructs the binding only after every lookup succeeded. A missing view
 * turns into a NullPointerException naming the first failing id, so a layout that drops or renames
 * an id fails at bind time rather than at first use. Fields are final and set once in the private
 * constructor, which only bind calls.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.normal.RoundProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding with a RelativeLayout-typed getRoot; there is no public constructor, so a
 * usable instance exists only when all of its views were found.
 */
public final class ActivityBookInfoBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and rlBg refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPk;

  @NonNull
  public final FrameLayout flPractice;

  @NonNull
  public final FrameLayout flQuiz;

  @NonNull
  public final FrameLayout flRead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final LottieAnimationView lavPk;

  @NonNull
  public final LottieAnimationView lavPractice;

  @NonNull
  public final LottieAnimationView lavQuiz;

  @NonNull
  public final LottieAnimationView lavRead;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Taken from the root directly rather than by id, so rlBg and getRoot() are one view and
   * changing one changes the other.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RoundProgressBar rpbDownload;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout under sdv_image passes
   * the cast in bind.
   */
  @NonNull
  public final ImageView sdvImage;

  @NonNull
  public final ABCTimeTextView tvFinishNum;

  @NonNull
  public final ABCTimeTextView tvLevel;

  @NonNull
  public final ABCTimeTextView tvName;

  @NonNull
  public final ABCTimeTextView tvPkScore;

  @NonNull
  public final ABCTimeTextView tvPracticeScore;

  @NonNull
  public final ABCTimeTextView tvProgress;

  @NonNull
  public final ABCTimeTextView tvQuizScore;

  @NonNull
  public final ABCTimeTextView tvReadScore;

  @NonNull
  public final ABCTimeTextView tvStart;

  @NonNull
  public final ABCTimeTextView tvTheme;

  @NonNull
  public final ABCTimeTextView tvTime;

  @NonNull
  public final ABCTimeTextView tvTitle;

  @NonNull
  public final ABCTimeTextView tvWord;

  /**
   * Stores the references in the order bind looked them up; it does no checks of its own, relying
   * on bind to pass only found views.
   */
  private ActivityBookInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPk,
      @NonNull FrameLayout flPractice, @NonNull FrameLayout flQuiz, @NonNull FrameLayout flRead,
      @NonNull ImageView ivBack, @NonNull ImageView ivPk, @NonNull LottieAnimationView lavPk,
      @NonNull LottieAnimationView lavPractice, @NonNull LottieAnimationView lavQuiz,
      @NonNull LottieAnimationView lavRead, @NonNull LinearLayout llBookInfo,
      @NonNull LinearLayout llRight, @NonNull RelativeLayout rlBg,
      @NonNull RoundProgressBar rpbDownload, @NonNull ImageView sdvImage,
      @NonNull ABCTimeTextView tvFinishNum, @NonNull ABCTimeTextView tvLevel,
      @NonNull ABCTimeTextView tvName, @NonNull ABCTimeTextView tvPkScore,
      @NonNull ABCTimeTextView tvPracticeScore, @NonNull ABCTimeTextView tvProgress,
      @NonNull ABCTimeTextView tvQuizScore, @NonNull ABCTimeTextView tvReadScore,
      @NonNull ABCTimeTextView tvStart, @NonNull ABCTimeTextView tvTheme,
      @NonNull ABCTimeTextView tvTime, @NonNull ABCTimeTextView tvTitle,
      @NonNull ABCTimeTextView tvWord) {
    this.rootView = rootView;
    this.flPk = flPk;
    this.flPractice = flPractice;
    this.flQuiz = flQuiz;
    this.flRead = flRead;
    this.ivBack = ivBack;
    this.ivPk = ivPk;
    this.lavPk = lavPk;
    this.lavPractice = lavPractice;
    this.lavQuiz = lavQuiz;
    this.lavRead = lavRead;
    this.llBookInfo = llBookInfo;
    this.llRight = llRight;
    this.rlBg = rlBg;
    this.rpbDownload = rpbDownload;
    this.sdvImage = sdvImage;
    this.tvFinishNum = tvFinishNum;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvPkScore = tvPkScore;
    this.tvPracticeScore = tvPracticeScore;
    this.tvProgress = tvProgress;
    this.tvQuizScore = tvQuizScore;
    this.tvReadScore = tvReadScore;
    this.tvStart = tvStart;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not applied
   * until the caller adds getRoot to a container.
   */
  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachToRoot stays false
    // so the attaching below is the single place the view is added.
    View root = inflater.inflate(R.layout.activity_book_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check;
    // the root is added before bind, so a bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the last step, so both inflate overloads share the same lookup and the same
    // missing-view error.
    return bind(root);
  }

  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup below assigns id first and breaks out of this block on null; the return inside
    // the block is reached only when all views were found. With lav_quiz and tv_word both absent,
    // lav_quiz is reported, because it is checked first.
    missingId: {
      id = R.id.fl_pk;
      // findChildViewById searches the children below rootView, not rootView itself; the cast
      // means a view with this id but the wrong class throws ClassCastException, not the
      // missing-view error.
      FrameLayout flPk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPk == null) {
        break missingId;
      }

      id = R.id.fl_practice;
      FrameLayout flPractice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPractice == null) {
        break missingId;
      }

      id = R.id.fl_quiz;
      FrameLayout flQuiz = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flQuiz == null) {
        break missingId;
      }

      id = R.id.fl_read;
      FrameLayout flRead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      // The four animation views are looked up like the rest, so a layout that omits any one of
      // lav_pk, lav_practice, lav_quiz or lav_read makes bind fail as a whole.
      id = R.id.lav_pk;
      LottieAnimationView lavPk = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavPk == null) {
        break missingId;
      }

      id = R.id.lav_practice;
      LottieAnimationView lavPractice = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavPractice == null) {
        break missingId;
      }

      id = R.id.lav_quiz;
      LottieAnimationView lavQuiz = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavQuiz == null) {
        break missingId;
      }

      id = R.id.lav_read;
      LottieAnimationView lavRead = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavRead == null) {
        break missingId;
      }

      id = R.id.ll_book_info;
      LinearLayout llBookInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Cannot break out; the cast only throws if the inflated root is not a RelativeLayout, which
      // would also break the cast in the return below.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // Custom view classes are cast exactly as framework ones are, so the layout must declare
      // this id with RoundProgressBar or a subclass of it.
      id = R.id.rpb_download;
      RoundProgressBar rpbDownload = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rpbDownload == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      ImageView sdvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      // The thirteen text fields from here to tv_word are all cast to ABCTimeTextView, so a plain
      // TextView under any of these ids fails the cast.
      id = R.id.tv_finish_num;
      ABCTimeTextView tvFinishNum = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      ABCTimeTextView tvLevel = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ABCTimeTextView tvName = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pk_score;
      ABCTimeTextView tvPkScore = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPkScore == null) {
        break missingId;
      }

      id = R.id.tv_practice_score;
      ABCTimeTextView tvPracticeScore = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeScore == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ABCTimeTextView tvProgress = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_quiz_score;
      ABCTimeTextView tvQuizScore = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuizScore == null) {
        break missingId;
      }

      id = R.id.tv_read_score;
      ABCTimeTextView tvReadScore = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadScore == null) {
        break missingId;
      }

      id = R.id.tv_start;
      ABCTimeTextView tvStart = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      ABCTimeTextView tvTheme = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      ABCTimeTextView tvTime = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ABCTimeTextView tvTitle = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_word;
      ABCTimeTextView tvWord = (ABCTimeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The rootView cast repeats the one made for rlBg, so the root and rlBg arguments are the
      // same object.
      return new ActivityBookInfoBinding((RelativeLayout) rootView, flPk, flPractice, flQuiz,
          flRead, ivBack, ivPk, lavPk, lavPractice, lavQuiz, lavRead, llBookInfo, llRight, rlBg,
          rpbDownload, sdvImage, tvFinishNum, tvLevel, tvName, tvPkScore, tvPracticeScore,
          tvProgress, tvQuizScore, tvReadScore, tvStart, tvTheme, tvTime, tvTitle, tvWord);
    }
    // id still holds the resource that failed, and getResourceName turns it into the
    // package:type/entry form; a missing tv_word gives a message ending in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
