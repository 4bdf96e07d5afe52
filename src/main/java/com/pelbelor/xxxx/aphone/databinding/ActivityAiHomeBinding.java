/*
 * Exposes the views of the activity_ai_home layout: a RelativeLayout root holding frame
 * containers, a SimpleDraweeView, a CustomVideoView, a LinearLayout and several text views.
 * inflate creates the hierarchy without attaching it during inflation. bind then resolves all
 * thirteen children by id in a fixed order and passes them to the private constructor. A single
 * missing child makes bind throw, naming the first absent id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ai.CustomVideoView;

public final class ActivityAiHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGif;

  @NonNull
  public final FrameLayout flVideoview;

  @NonNull
  public final SimpleDraweeView gifLoading;

  @NonNull
  public final FrameLayout imageTakePicture;

  @NonNull
  public final LinearLayout llVideoOther;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textPick;

  @NonNull
  public final TextView textQuestionTypes;

  /**
   * Declared with its full name because TextView in this file already means
   * android.widget.TextView; tvBack is the only field of the app's own TextView class.
   */
  @NonNull
  public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvBack;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final CustomVideoView videoView;

  /**
   * Parameter order must match the positional call in bind; neighbours share types (three
   * FrameLayouts, six android TextViews), so a swap would compile and assign the wrong views to
   * fields.
   */
  private ActivityAiHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flGif,
      @NonNull FrameLayout flVideoview, @NonNull SimpleDraweeView gifLoading,
      @NonNull FrameLayout imageTakePicture, @NonNull LinearLayout llVideoOther,
      @NonNull TextView textExample, @NonNull TextView textFeedback, @NonNull TextView textHistory,
      @NonNull TextView textPick, @NonNull TextView textQuestionTypes,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvBack,
      @NonNull TextView tvCountDown, @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.flGif = flGif;
    this.flVideoview = flVideoview;
    this.gifLoading = gifLoading;
    this.imageTakePicture = imageTakePicture;
    this.llVideoOther = llVideoOther;
    this.textExample = textExample;
    this.textFeedback = textFeedback;
    this.textHistory = textHistory;
    this.textPick = textPick;
    this.textQuestionTypes = textQuestionTypes;
    this.tvBack = tvBack;
    this.tvCountDown = tvCountDown;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from its
    // layout_ attributes, while the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_ai_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every lookup assigns id first, so breaking out leaves the failing id in place for the
    // message after the block; success exits through the return inside it.
    missingId: {
      id = R.id.fl_gif;
      FrameLayout flGif = ViewBindings.findChildViewById(rootView, id);
      if (flGif == null) {
        break missingId;
      }

      id = R.id.fl_videoview;
      FrameLayout flVideoview = ViewBindings.findChildViewById(rootView, id);
      if (flVideoview == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      SimpleDraweeView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.image_take_picture;
      FrameLayout imageTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_video_other;
      LinearLayout llVideoOther = ViewBindings.findChildViewById(rootView, id);
      if (llVideoOther == null) {
        break missingId;
      }

      id = R.id.text_example;
      TextView textExample = ViewBindings.findChildViewById(rootView, id);
      if (textExample == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.text_pick;
      TextView textPick = ViewBindings.findChildViewById(rootView, id);
      if (textPick == null) {
        break missingId;
      }

      id = R.id.text_question_types;
      TextView textQuestionTypes = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionTypes == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // The generic lookup takes its type from this declaration, so the view under tv_back must be
      // an instance of the app's TextView class for this assignment to succeed.
      com.pelbelor.xxxx.aphone.ui.normal.TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_countDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityAiHomeBinding((RelativeLayout) rootView, flGif, flVideoview, gifLoading,
          imageTakePicture, llVideoOther, textExample, textFeedback, textHistory, textPick,
          textQuestionTypes, tvBack, tvCountDown, videoView);
    }
    // getResourceName yields the package:type/name form, so a layout lacking tv_countDown fails
    // with a message ending in id/tv_countDown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
