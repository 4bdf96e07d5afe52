/*
 * Wraps the views of the activity_lock_layout layout, a lock screen whose root is a
 * SlidingFinishLayout, in one object with a typed final field for each child. Either inflate
 * overload builds the view tree and hands its root to bind, and bind is the only path to the
 * private constructor. bind looks up each required child by id in a fixed order and fails with an
 * exception on the first one it cannot find. A binding is therefore either complete or never
 * created. The fields are set once and shared with whatever code holds the binding.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.lock.SlidingFinishLayout;

public final class ActivityLockLayoutBinding implements ViewBinding {
  /**
   * Same object as lockRoot; getRoot returns it so callers can pass it to setContentView or attach
   * it to a parent.
   */
  @NonNull
  private final SlidingFinishLayout rootView;

  @NonNull
  public final ImageButton btnChineseAudioPlay;

  @NonNull
  public final ImageButton btnChineseAudioStop;

  @NonNull
  public final FrameLayout circleImageView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llImgs;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always equals
   * rootView.
   */
  @NonNull
  public final SlidingFinishLayout lockRoot;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SeekBar seekBarChineseLearnAudio;

  @NonNull
  public final TextView tvAudioMaxProgress;

  @NonNull
  public final TextView tvAudioProgress;

  /**
   * Uses the app's own TextView class from the ui.normal package, not android.widget.TextView, so
   * code that calls this field sees that class's methods.
   */
  @NonNull
  public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName;

  @NonNull
  public final FrameLayout viewImages;

  @NonNull
  public final WebView webHtml;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityLockLayoutBinding(@NonNull SlidingFinishLayout rootView,
      @NonNull ImageButton btnChineseAudioPlay, @NonNull ImageButton btnChineseAudioStop,
      @NonNull FrameLayout circleImageView, @NonNull FrameLayout flContent,
      @NonNull ImageView imgNext, @NonNull ImageView imgUp, @NonNull ImageView ivPicture,
      @NonNull LinearLayout llImgs, @NonNull SlidingFinishLayout lockRoot,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull SeekBar seekBarChineseLearnAudio,
      @NonNull TextView tvAudioMaxProgress, @NonNull TextView tvAudioProgress,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName,
      @NonNull FrameLayout viewImages, @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.btnChineseAudioPlay = btnChineseAudioPlay;
    this.btnChineseAudioStop = btnChineseAudioStop;
    this.circleImageView = circleImageView;
    this.flContent = flContent;
    this.imgNext = imgNext;
    this.imgUp = imgUp;
    this.ivPicture = ivPicture;
    this.llImgs = llImgs;
    this.lockRoot = lockRoot;
    this.lottieAnimationView = lottieAnimationView;
    this.seekBarChineseLearnAudio = seekBarChineseLearnAudio;
    this.tvAudioMaxProgress = tvAudioMaxProgress;
    this.tvAudioProgress = tvAudioProgress;
    this.tvChineseClassName = tvChineseClassName;
    this.viewImages = viewImages;
    this.webHtml = webHtml;
  }

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent. Passing true would return the parent, and bind would then fail to cast it to
    // SlidingFinishLayout.
    View root = inflater.inflate(R.layout.activity_lock_layout, parent, false);
    // The caller must supply a non-null parent when attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose root is a SlidingFinishLayout and whose subtree holds
   * every required id. The ids are checked in the order written, so the exception always names the
   * earliest missing one.
   */
  @NonNull
  public static ActivityLockLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each break jumps to the code after this block with id still holding the id that failed;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_chinese_audio_play;
      ImageButton btnChineseAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnChineseAudioPlay == null) {
        break missingId;
      }

      id = R.id.btn_chinese_audio_stop;
      ImageButton btnChineseAudioStop = ViewBindings.findChildViewById(rootView, id);
      if (btnChineseAudioStop == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      FrameLayout circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_imgs;
      LinearLayout llImgs = ViewBindings.findChildViewById(rootView, id);
      if (llImgs == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, if the root is another
      // view type. It sets no id, so the root can never be the one reported as missing.
      SlidingFinishLayout lockRoot = (SlidingFinishLayout) rootView;

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.seekBar_chinese_learn_audio;
      SeekBar seekBarChineseLearnAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChineseLearnAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_max_progress;
      TextView tvAudioMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMaxProgress == null) {
        break missingId;
      }

      id = R.id.tv_audio_progress;
      TextView tvAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioProgress == null) {
        break missingId;
      }

      id = R.id.tv_chinese_class_name;
      com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName =
          ViewBindings.findChildViewById(rootView, id);
      if (tvChineseClassName == null) {
        break missingId;
      }

      id = R.id.viewImages;
      FrameLayout viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      id = R.id.web_html;
      WebView webHtml = ViewBindings.findChildViewById(rootView, id);
      if (webHtml == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as lockRoot, which keeps the two fields
      // identical.
      return new ActivityLockLayoutBinding((SlidingFinishLayout) rootView, btnChineseAudioPlay,
          btnChineseAudioStop, circleImageView, flContent, imgNext, imgUp, ivPicture, llImgs,
          lockRoot, lottieAnimationView, seekBarChineseLearnAudio, tvAudioMaxProgress,
          tvAudioProgress, tvChineseClassName, viewImages, webHtml);
    }
    // getResourceName gives the full package:type/entry name. For example, if img_up is absent, id
    // holds R.id.img_up, and the message ends with the app package followed by ":id/img_up".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
