/*
 * Binds the select-volume dialog layout, the same shape as the version dialog binding but with
 * rvVolume and tvVolume in place of the version views. inflate always leads to bind, which
 * resolves all five children by ID in a fixed order and throws on the first one missing. The root
 * is cast to LinearLayout, so a layout with a different root type fails in bind.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectVolumeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose covariant return type lets callers use LinearLayout methods without
   * a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvVolume;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvVolume;

  private DialogSelectVolumeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View emptySpace, @NonNull ImageView ivTop, @NonNull RecyclerView rvVolume,
      @NonNull TextView tvCommit, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.ivTop = ivTop;
    this.rvVolume = rvVolume;
    this.tvCommit = tvCommit;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false applies parent's layout params to root while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_select_volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVolumeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // R.id.empty_space, iv_top and tv_commit are the same constants the version dialog binding
      // uses, so bind needs this layout to declare views under those IDs too.
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_volume;
      RecyclerView rvVolume = ViewBindings.findChildViewById(rootView, id);
      if (rvVolume == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new DialogSelectVolumeLayoutBinding((LinearLayout) rootView, emptySpace, ivTop,
          rvVolume, tvCommit, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
