/*
 * Wraps the layout_dialog_score_teachdigital view tree in typed fields: a LinearLayout root
 * holding a ProgressBar and an AppCompatRatingBar. Either inflate overload ends in bind, which
 * finds both children by id and then either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogScoreTeachdigitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressScore;

  @NonNull
  public final AppCompatRatingBar ratScoreDilaog;

  private LayoutDialogScoreTeachdigitalBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressScore, @NonNull AppCompatRatingBar ratScoreDilaog) {
    this.rootView = rootView;
    this.progressScore = progressScore;
    this.ratScoreDilaog = ratScoreDilaog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogScoreTeachdigitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogScoreTeachdigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the root is not attached until the check below, and
    // the value returned is the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.layout_dialog_score_teachdigital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogScoreTeachdigitalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.progress_score;
      ProgressBar progressScore = ViewBindings.findChildViewById(rootView, id);
      if (progressScore == null) {
        break missingId;
      }

      id = R.id.rat_score_dilaog;
      // The result is cast on assignment, so a view under rat_score_dilaog that is not an
      // AppCompatRatingBar throws ClassCastException rather than the missing-view error.
      AppCompatRatingBar ratScoreDilaog = ViewBindings.findChildViewById(rootView, id);
      if (ratScoreDilaog == null) {
        break missingId;
      }

      // The fields are assigned only here, after every lookup succeeds, so a built holder never
      // contains a null view.
      return new LayoutDialogScoreTeachdigitalBinding((LinearLayout) rootView, progressScore,
          ratScoreDilaog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
