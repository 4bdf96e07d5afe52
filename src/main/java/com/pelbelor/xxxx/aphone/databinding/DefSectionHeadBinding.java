/*
 * Binds a header TextView and a plain View under the LinearLayout root of the def_section_head
 * resource. Both inflate forms funnel into bind, which needs tv_header and v_up to exist and
 * otherwise throws a NullPointerException carrying the missing resource name.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  /**
   * Declared as a plain View, so any view type under the v_up ID satisfies the lookup.
   */
  @NonNull
  public final View vUp;

  private DefSectionHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader,
      @NonNull View vUp) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.vUp = vUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view so bind can cast it; attaching,
    // when asked for, happens through addView.
    View root = inflater.inflate(R.layout.def_section_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefSectionHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.v_up;
      View vUp = ViewBindings.findChildViewById(rootView, id);
      if (vUp == null) {
        break missingId;
      }

      return new DefSectionHeadBinding((LinearLayout) rootView, tvHeader, vUp);
    }
    // id holds the last ID tried: tv_header if it was missing, otherwise v_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
