/*
 * Binds the button_lesson_header layout, a RelativeLayout root with a score TextView from the
 * app's own ui.normal package rather than android.widget. rlItem is the root itself, so bind
 * searches only for tv_score. When tv_score is absent, bind throws a NullPointerException naming
 * it.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonLessonHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvScore;

  private ButtonLessonHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLessonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLessonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_lesson_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLessonHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before id is ever assigned; the only id the error path can report is
      // tv_score.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_score;
      // The result is assigned to the project's TextView type, so a tv_score declared as an
      // unrelated view class in the layout fails with ClassCastException instead of reaching the
      // null check.
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ButtonLessonHeaderBinding((RelativeLayout) rootView, rlItem, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
