/*
 * Wraps the activity_bind_user view tree in one object of typed, final view references, so callers
 * read fields instead of searching by id. Either inflate overload builds the tree and hands its
 * root to bind. bind looks up each required child in a fixed order, uses the root itself as
 * rlBindContent, and returns a binding only when every view was found. Instances come only from
 * bind, so every field is set once and is non-null afterwards.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBindUserBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it, and rlBindContent holds
   * the very same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final FrameLayout flPhoneLayout;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAgreementLayout;

  /**
   * Not looked up by id: bind stores the root view here, so rlBindContent == getRoot() always
   * holds.
   */
  @NonNull
  public final RelativeLayout rlBindContent;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final TextView tvAgreementPrivate;

  @NonNull
  public final TextView tvAgreementService;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvGetCode;

  /**
   * Private and reached only from bind after all lookups succeeded, so it stores the references
   * without checking them again.
   */
  private ActivityBindUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBind,
      @NonNull ClearEditText etCode, @NonNull ClearEditText etPhone,
      @NonNull FrameLayout flPhoneLayout, @NonNull FrameLayout flRight, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAgreementLayout, @NonNull RelativeLayout rlBindContent,
      @NonNull RelativeLayout rlCode, @NonNull TextView tvAgreementPrivate,
      @NonNull TextView tvAgreementService, @NonNull TextView tvBindTitle,
      @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvGetCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.flPhoneLayout = flPhoneLayout;
    this.flRight = flRight;
    this.ivClose = ivClose;
    this.llAgreementLayout = llAgreementLayout;
    this.rlBindContent = rlBindContent;
    this.rlCode = rlCode;
    this.tvAgreementPrivate = tvAgreementPrivate;
    this.tvAgreementService = tvAgreementService;
    this.tvBindTitle = tvBindTitle;
    this.tvCountDown = tvCountDown;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * container to resolve against, and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the parent's type, but leaves the attaching to the explicit step below.
    View root = inflater.inflate(R.layout.activity_bind_user, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so when several views are absent the one reported is
    // the earliest in this order; with et_phone and tv_get_code both missing, the message names
    // et_phone.
    missingId: {
      id = R.id.btn_bind;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // expected type, so a view with this id but another class fails with ClassCastException
      // instead of the missing-view error.
      Button btnBind = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_phone_layout;
      FrameLayout flPhoneLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPhoneLayout == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_agreement_layout;
      LinearLayout llAgreementLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreementLayout == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out; a root that is not a RelativeLayout throws
      // ClassCastException here instead.
      RelativeLayout rlBindContent = (RelativeLayout) rootView;

      id = R.id.rl_code;
      RelativeLayout rlCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.tv_agreement_private;
      TextView tvAgreementPrivate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementPrivate == null) {
        break missingId;
      }

      id = R.id.tv_agreement_service;
      TextView tvAgreementService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementService == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityBindUserBinding((RelativeLayout) rootView, btnBind, etCode, etPhone,
          flPhoneLayout, flRight, ivClose, llAgreementLayout, rlBindContent, rlCode,
          tvAgreementPrivate, tvAgreementService, tvBindTitle, tvCountDown, tvGetCode);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_get_code yields a
    // message ending in id/tv_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
