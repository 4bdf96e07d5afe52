/*
 * Wraps one inflated header layout whose root is a RelativeLayout holding two TextViews, so
 * callers get typed fields instead of repeated view lookups. Both inflate overloads end in bind,
 * which finds every child once. A binding therefore either holds non-null references to both views
 * or is never created.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class TeacherTopicHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicGrade;

  @NonNull
  public final TextView topicTitle;

  private TeacherTopicHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicGrade, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicGrade = topicGrade;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from any container, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters suit that container. Attaching
    // here would make the inflater return the parent instead of the new root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.teacher_topic_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherTopicHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.topic_grade;
      TextView topicGrade = ViewBindings.findChildViewById(rootView, id);
      if (topicGrade == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new TeacherTopicHeaderBinding((RelativeLayout) rootView, topicGrade, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
