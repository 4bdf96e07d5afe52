/*
 * Holds typed references to the views of the activity_audio_common layout, whose root must be a
 * LinearLayout. A caller either inflates the layout through one of the two inflate methods, both
 * of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * twenty-four child views by id in a fixed order and builds the instance only when every one is
 * found; otherwise it throws NullPointerException naming the first id it could not find. The
 * fields are final, so an instance stays tied to the one view tree it was bound to.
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

public final class ActivityAudioCommonBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is private and reached through getRoot,
   * unlike the child views, which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null because the private constructor is reached only after
   * bind has found all of them.
   */
  @NonNull
  public final ImageButton btnAudioTonext;

  @NonNull
  public final ImageButton btnAudioToup;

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
   * A view class of the app itself, so the layout must declare exactly this class (or a subclass)
   * for the loadingLayout id.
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
  public final TextView tvAudioList;

  @NonNull
  public final TextView tvAudioLoop;

  @NonNull
  public final TextView tvAudioMaxProgress;

  @NonNull
  public final TextView tvAudioProgress;

  /**
   * Despite the tv prefix, this is an ImageView here. In ActivityAudioScoreIntroductionBinding the
   * same tv_back id is the app's TextView, so the class depends on which layout is bound.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvChineseClassLearnMultiple;

  /**
   * This is the app's own TextView class from com.pelbelor.xxxx.aphone.ui.normal, not
   * android.widget.TextView, so the layout must declare that class for this id.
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
   * Private, so the only way to get an instance is through bind, which guarantees that no argument
   * is null.
   */
  private ActivityAudioCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAudioTonext, @NonNull ImageButton btnAudioToup,
      @NonNull ImageButton btnChineseAudioPlay, @NonNull ImageButton btnChineseAudioStop,
      @NonNull FrameLayout circleImageView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flLottie, @NonNull ImageView ivPicture, @NonNull LinearLayout llImgs,
      @NonNull LoadingLayout loadingLayout, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RelativeLayout rlTitle, @NonNull SeekBar seekBarChineseLearnAudio,
      @NonNull TextView tvAudioList, @NonNull TextView tvAudioLoop,
      @NonNull TextView tvAudioMaxProgress, @NonNull TextView tvAudioProgress,
      @NonNull ImageView tvBack, @NonNull TextView tvChineseClassLearnMultiple,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvChineseClassName,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvTitle,
      @NonNull RelativeLayout viewAudioSpeed, @NonNull FrameLayout viewImages,
      @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.btnAudioTonext = btnAudioTonext;
    this.btnAudioToup = btnAudioToup;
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
    this.tvAudioList = tvAudioList;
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

  /**
   * Returns the same root view that bind received, not a copy, so changes to it show up in the
   * bound views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
   * attributes take effect only once it is added to a container that supplies them.
   */
  @NonNull
  public static ActivityAudioCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. With attachToParent set to true, parent must not be null,
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityAudioCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that match it, but attachToRoot is always
    // false. This makes inflate return the new root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_audio_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding may still throw here if the layout lacks a required id, and in that case the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere. The lookup
   * order below decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityAudioCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_audio_tonext;
      // findChildViewById is generic, so the cast happens at this assignment. A view with the
      // right id but an incompatible class ends bind with ClassCastException, not with the
      // missing-view message.
      ImageButton btnAudioTonext = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTonext == null) {
        break missingId;
      }

      id = R.id.btn_audio_toup;
      ImageButton btnAudioToup = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioToup == null) {
        break missingId;
      }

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

      id = R.id.tv_audio_list;
      TextView tvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioList == null) {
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

      // rootView is cast here, so a root that is not a LinearLayout fails with ClassCastException
      // even when all twenty-four children were found.
      return new ActivityAudioCommonBinding((LinearLayout) rootView, btnAudioTonext, btnAudioToup,
          btnChineseAudioPlay, btnChineseAudioStop, circleImageView, flContent, flLottie,
          ivPicture, llImgs, loadingLayout, lottieAnimationView, rlTitle, seekBarChineseLearnAudio,
          tvAudioList, tvAudioLoop, tvAudioMaxProgress, tvAudioProgress, tvBack,
          tvChineseClassLearnMultiple, tvChineseClassName, tvTitle, viewAudioSpeed, viewImages,
          webHtml);
    }
    // This line is reached only through a break, so id still holds the resource id of the first
    // view that was not found. The message uses the full resource name, for example
    // com.pelbelor.xxxx.aphone:id/tv_back, so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
