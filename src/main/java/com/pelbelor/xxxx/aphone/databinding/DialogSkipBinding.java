/*
 * Binds the skip dialog layout, a LinearLayout root with six required children mixing TextViews,
 * an ImageView, nested LinearLayout and RelativeLayout containers, and a SimpleDraweeView. bind
 * checks them by ID in field order and constructs the binding only once all six are found;
 * otherwise it throws NullPointerException with the first absent ID's resource name. Both inflate
 * overloads finish in bind, so they share that failure.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llvideoFinish;

  @NonNull
  public final RelativeLayout rlVideoReward;

  @NonNull
  public final SimpleDraweeView sdvGif;

  @NonNull
  public final TextView tvGoExecise;

  /**
   * Seven views in, all checked non-null by bind; the argument order matches the field order.
   */
  private DialogSkipBinding(@NonNull LinearLayout rootView, @NonNull TextView goldNum,
      @NonNull ImageView image, @NonNull LinearLayout llvideoFinish,
      @NonNull RelativeLayout rlVideoReward, @NonNull SimpleDraweeView sdvGif,
      @NonNull TextView tvGoExecise) {
    this.rootView = rootView;
    this.goldNum = goldNum;
    this.image = image;
    this.llvideoFinish = llvideoFinish;
    this.rlVideoReward = rlVideoReward;
    this.sdvGif = sdvGif;
    this.tvGoExecise = tvGoExecise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; with attachToParent true the root is added as parent's
    // last child by addView.
    View root = inflater.inflate(R.layout.dialog_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // gold_num is checked first, so if it and any later ID are both missing the message names
      // gold_num.
      id = R.id.gold_num;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llvideo_finish;
      LinearLayout llvideoFinish = ViewBindings.findChildViewById(rootView, id);
      if (llvideoFinish == null) {
        break missingId;
      }

      id = R.id.rl_video_reward;
      RelativeLayout rlVideoReward = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoReward == null) {
        break missingId;
      }

      id = R.id.sdv_gif;
      // SimpleDraweeView must be the declared class under sdv_gif, otherwise this assignment's
      // cast throws ClassCastException.
      SimpleDraweeView sdvGif = ViewBindings.findChildViewById(rootView, id);
      if (sdvGif == null) {
        break missingId;
      }

      id = R.id.tv_go_execise;
      TextView tvGoExecise = ViewBindings.findChildViewById(rootView, id);
      if (tvGoExecise == null) {
        break missingId;
      }

      return new DialogSkipBinding((LinearLayout) rootView, goldNum, image, llvideoFinish,
          rlVideoReward, sdvGif, tvGoExecise);
    }
    // getResources is called only on this failure path, to turn the failed integer ID into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
