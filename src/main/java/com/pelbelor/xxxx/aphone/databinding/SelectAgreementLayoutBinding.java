/*
 * Wraps the select_agreement_layout, exposing only its LinearLayout root through getRoot. bind
 * looks up no children, so it succeeds for any LinearLayout root whatever that root contains.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class SelectAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SelectAgreementLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAgreementLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just rootView, before
    // the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new SelectAgreementLayoutBinding((LinearLayout) rootView);
  }
}
