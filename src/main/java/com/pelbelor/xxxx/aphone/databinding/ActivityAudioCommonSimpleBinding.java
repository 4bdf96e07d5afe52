/*
 * Holds typed references to the views of the activity_audio_common_simple layout, whose root must
 * be a LinearLayout. It has the same shape as ActivityAudioCommonBinding but binds twenty-one
 * children, with no btn_audio_tonext, btn_audio_toup or tv_audio_list. Both inflate methods end in
 * bind, which checks each id in a fixed order and creates the instance only when all are present.
 * A missing id ends in a NullPointerException that carries its resource name.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.LoadingLayout;

/**
 * Code written against ActivityAudioCommonBinding cannot use this class for the three views it
 * lacks. Those views are simply absent from the fields here, so there is no null to check for.
 */
public final class ActivityAudioCommonSimpleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, never null after construction, since bind returns only once all
   * lookups succeed.
   */
  @NonNull
  public final ImageButton btnChineseAudioPlay;

  @NonNull
  public final ImageButton btnChineseAudioStop;

  @NonNull
  public final FrameLayout circleImageView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flLottie;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llImgs;

  /**
   * LoadingLayout is an app class, so the loadingLayout id in this layout must be declared as that
   * class for the cast in bind to succeed.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SeekBar seekBarChineseLearnAudio;

  @NonNull
  public final TextView tvAudioLoop;

  @NonNull
  public final TextView tvAudioMaxProgress;

  @NonNull
  public final TextView tvAudioProgress;

  /**
   * An ImageView in this layout even though the name starts with tv.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvChineseClassLearnMultiple;

  /**
   * This is the app's TextView from com.pelbelor.xxxx.aphone.ui.normal, unlike the
   * android.widget.TextView fields above. Swapping the class in the layout breaks bind.
   */
  @NonNull
  public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName;

  @NonNull
  public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvTitle;

  @NonNull
  public final RelativeLayout viewAudioSpeed;

  @NonNull
  public final FrameLayout viewImages;

  @NonNull
  public final WebView webHtml;

  /**
   * Only bind calls this, always with non-null views, so callers never see a half-bound instance.
   */
  private ActivityAudioCommonSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnChineseAudioPlay, @NonNull ImageButton btnChineseAudioStop,
      @NonNull FrameLayout circleImageView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flLottie, @NonNull ImageView ivPicture, @NonNull LinearLayout llImgs,
      @NonNull LoadingLayout loadingLayout, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout rlTitle, @NonNull SeekBar seekBarChineseLearnAudio,
      @NonNull TextView tvAudioLoop, @NonNull TextView tvAudioMaxProgress,
      @NonNull TextView tvAudioProgress, @NonNull ImageView tvBack,
      @NonNull TextView tvChineseClassLearnMultiple,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvTitle,
      @NonNull RelativeLayout viewAudioSpeed, @NonNull FrameLayout viewImages,
      @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.btnChineseAudioPlay = btnChineseAudioPlay;
    this.btnChineseAudioStop = btnChineseAudioStop;
    this.circleImageView = circleImageView;
    this.flContent = flContent;
    this.flLottie = flLottie;
    this.ivPicture = ivPicture;
    this.llImgs = llImgs;
    this.loadingLayout = loadingLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.rlTitle = rlTitle;
    this.seekBarChineseLearnAudio = seekBarChineseLearnAudio;
    this.tvAudioLoop = tvAudioLoop;
    this.tvAudioMaxProgress = tvAudioMaxProgress;
    this.tvAudioProgress = tvAudioProgress;
    this.tvBack = tvBack;
    this.tvChineseClassLearnMultiple = tvChineseClassLearnMultiple;
    this.tvChineseClassName = tvChineseClassName;
    this.tvTitle = tvTitle;
    this.viewAudioSpeed = viewAudioSpeed;
    this.viewImages = viewImages;
    this.webHtml = webHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes stay without LayoutParams until
   * something adds the root to a container.
   */
  @NonNull
  public static ActivityAudioCommonSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAudioCommonSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Passing
    // parent still gives the root matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_audio_common_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates the tree in declaration order. For example, if both tv_audio_loop and web_html are
   * missing, only tv_audio_loop is reported, because it is checked first.
   */
  @NonNull
  public static ActivityAudioCommonSimpleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_chinese_audio_play;
      // The generic lookup casts at this assignment, so a view of the wrong class raises
      // ClassCastException here instead of a missing-view error.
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

      id = R.id.fl_lottie;
      FrameLayout flLottie = ViewBindings.findChildViewById(rootView, id);
      if (flLottie == null) {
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

      id = R.id.loadingLayout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.seekBar_chinese_learn_audio;
      SeekBar seekBarChineseLearnAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekBarChineseLearnAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_loop;
      TextView tvAudioLoop = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLoop == null) {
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

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_chinese_class_learn_multiple;
      TextView tvChineseClassLearnMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseClassLearnMultiple == null) {
        break missingId;
      }

      id = R.id.tv_chinese_class_name;
      com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseClassName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      com.pelbelor.xxxx.aphone.ui.normal.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_audio_speed;
      RelativeLayout viewAudioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSpeed == null) {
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

      // The cast of rootView to LinearLayout happens only after all children are found, so a root
      // of another class is reported only then.
      return new ActivityAudioCommonSimpleBinding((LinearLayout) rootView, btnChineseAudioPlay,
          btnChineseAudioStop, circleImageView, flContent, flLottie, ivPicture, llImgs,
          loadingLayout, lottieAnimationView, rlTitle, seekBarChineseLearnAudio, tvAudioLoop,
          tvAudioMaxProgress, tvAudioProgress, tvBack, tvChineseClassLearnMultiple,
          tvChineseClassName, tvTitle, viewAudioSpeed, viewImages, webHtml);
    }
    // id holds the last id tried, which is the one whose lookup returned null. Resolving it
    // through the root's Resources gives a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
