/*
 * Wraps the search_result_english_title layout, a LinearLayout root with a single TextView,
 * tv_type_tips. Both inflate methods funnel into bind, which requires that one child to exist. If
 * it is missing, bind throws a NullPointerException carrying the ID's resource name.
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

public final class SearchResultEnglishTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeTips;

  private SearchResultEnglishTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultEnglishTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultEnglishTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; the root is
    // added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.search_result_english_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultEnglishTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.tv_type_tips;
      // Searches only below rootView, so a root that itself carried the ID tv_type_tips would not
      // count and the result would be null.
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SearchResultEnglishTitleBinding((LinearLayout) rootView, tvTypeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
