/*
 * Binds the audio_play_window layout: a RelativeLayout root with close, list and picture images, a
 * content column, a mask view, a ProgressArc, a play area and two text views. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves the nine
 * children by ID, in declaration order, before calling the private constructor. If any is absent,
 * bind throws with that view's resource name, so a binding never holds a null field.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressArc;

public final class AudioPlayWindowBinding implements ViewBinding {
  /**
   * Layout root; bind casts the supplied view to RelativeLayout, so a root of another type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Kept as plain View, so the lookup accepts whatever widget carries the mask ID.
   */
  @NonNull
  public final View mask;

  /**
   * Must be a ProgressArc in the layout; the typed assignment in bind throws ClassCastException
   * for any other class with this ID.
   */
  @NonNull
  public final ProgressArc pbMediaProgress;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking every argument.
   */
  private AudioPlayWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivList, @NonNull ImageView ivPicture, @NonNull LinearLayout llContent,
      @NonNull View mask, @NonNull ProgressArc pbMediaProgress, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivList = ivList;
    this.ivPicture = ivPicture;
    this.llContent = llContent;
    this.mask = mask;
    this.pbMediaProgress = pbMediaProgress;
    this.rlPlay = rlPlay;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container and
   * the view is not attached.
   */
  @NonNull
  public static AudioPlayWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so this method returns the layout root even when attachToParent
    // is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.audio_play_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to the ID that failed, skipping the constructor.
    // Lookups are ordered, so with both iv_list and mask missing, only iv_list is reported,
    // because it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.pb_media_progress;
      ProgressArc pbMediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMediaProgress == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned non-null views.
      return new AudioPlayWindowBinding((RelativeLayout) rootView, ivClose, ivList, ivPicture,
          llContent, mask, pbMediaProgress, rlPlay, tvName, tvTitle);
    }
    // The name in the message comes from the same Resources that define the ID, giving
    // package:id/entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
