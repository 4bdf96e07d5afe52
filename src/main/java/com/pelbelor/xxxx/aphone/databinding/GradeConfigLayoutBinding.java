/*
 * Holds the five AppCompatTextView children of grade_config_layout plus its RelativeLayout root.
 * inflate creates the tree and delegates to bind, which checks each child id in a fixed order; the
 * constructor is private, so bind is the only way to get an instance and every public field is
 * non-null once it returns.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradeConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView ivExit;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private GradeConfigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView ivExit, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvGrade, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.tvContent = tvContent;
    this.tvGrade = tvGrade;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added yet, so bind runs on a detached tree unless attachToParent adds it; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.grade_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeConfigLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order iv_exit, tv_content, tv_grade, tv_ok, tv_title; if both tv_grade and tv_ok
    // are absent, the break happens at tv_grade and only that name reaches the message.
    missingId: {
      id = R.id.iv_exit;
      AppCompatTextView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GradeConfigLayoutBinding((RelativeLayout) rootView, ivExit, tvContent, tvGrade,
          tvOk, tvTitle);
    }
    // Example: with tv_grade missing, id is R.id.tv_grade here and the message reads Missing
    // required view with ID: <package>:id/tv_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
