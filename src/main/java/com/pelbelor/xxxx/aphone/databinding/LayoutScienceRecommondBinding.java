/*
 * Wraps the layout_science_recommond view tree in typed fields: a RelativeLayout root holding
 * imgPlay, tvPlayname and tvPlaytime. Both inflate overloads end in bind, which finds the three
 * children by id and then either builds the holder or throws, naming the first id that is absent.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScienceRecommondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView tvPlayname;

  @NonNull
  public final TextView tvPlaytime;

  private LayoutScienceRecommondBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPlay, @NonNull TextView tvPlayname, @NonNull TextView tvPlaytime) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.tvPlayname = tvPlayname;
    this.tvPlaytime = tvPlaytime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, a narrower type than the View the interface declares.
    return rootView;
  }

  @NonNull
  public static LayoutScienceRecommondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScienceRecommondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_science_recommond, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScienceRecommondBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tv_playname;
      TextView tvPlayname = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayname == null) {
        break missingId;
      }

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null; the RelativeLayout cast then throws
      // ClassCastException for any other root type.
      return new LayoutScienceRecommondBinding((RelativeLayout) rootView, imgPlay, tvPlayname,
          tvPlaytime);
    }
    // If img_play is found but tv_playname is absent, id still holds tv_playname, so the message
    // names <package>:id/tv_playname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
