/*
 * Wraps the layout_teachingdigital_issuedata view tree in typed fields: a LinearLayout root
 * holding one AppCompatTextView. Both inflate overloads end in bind, which finds that child by id
 * and then either builds the holder or throws.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTeachingdigitalIssuedataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTeachingdigitalData;

  private LayoutTeachingdigitalIssuedataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTeachingdigitalData) {
    this.rootView = rootView;
    this.tvTeachingdigitalData = tvTeachingdigitalData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeachingdigitalIssuedataBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeachingdigitalIssuedataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach is forced to false so the inflated root is
    // returned for bind to use.
    View root = inflater.inflate(R.layout.layout_teachingdigital_issuedata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeachingdigitalIssuedataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.tv_teachingdigital_data;
      // A view under this id that is not an AppCompatTextView fails the assignment cast with
      // ClassCastException.
      AppCompatTextView tvTeachingdigitalData = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachingdigitalData == null) {
        break missingId;
      }

      return new LayoutTeachingdigitalIssuedataBinding((LinearLayout) rootView,
          tvTeachingdigitalData);
    }
    // With only one lookup, the failing id can only be tv_teachingdigital_data, so the message
    // ends in <package>:id/tv_teachingdigital_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
