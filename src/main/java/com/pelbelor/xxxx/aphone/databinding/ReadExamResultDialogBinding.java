/*
 * Binds the read_exam_result_dialog layout: a LinearLayout root with two buttons, a close image, a
 * rating bar and a result text. inflate builds the tree and passes it to bind. bind fetches the
 * five children by id in a fixed order and stores them in public final fields. If any child is
 * absent from the layout, bind throws instead of returning a partial binding.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class ReadExamResultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button and TextView fields use the app's own ui.normal classes, not the android.widget
   * ones, so the layout must declare those classes at these ids.
   */
  @NonNull
  public final Button btCommit;

  @NonNull
  public final Button btRestart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RatingBar rbExamStars;

  @NonNull
  public final TextView tvExamResult;

  private ReadExamResultDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
      @NonNull Button btRestart, @NonNull ImageView ivClose, @NonNull RatingBar rbExamStars,
      @NonNull TextView tvExamResult) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.btRestart = btRestart;
    this.ivClose = ivClose;
    this.rbExamStars = rbExamStars;
    this.tvExamResult = tvExamResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadExamResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadExamResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does that, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.read_exam_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadExamResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out leaves id at the view that was not
    // found. bt_commit is tried first and tv_exam_result last.
    missingId: {
      id = R.id.bt_commit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.bt_restart;
      Button btRestart = ViewBindings.findChildViewById(rootView, id);
      if (btRestart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_exam_stars;
      RatingBar rbExamStars = ViewBindings.findChildViewById(rootView, id);
      if (rbExamStars == null) {
        break missingId;
      }

      id = R.id.tv_exam_result;
      TextView tvExamResult = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResult == null) {
        break missingId;
      }

      // This line is reached only once all five lookups have returned views; the root must be a
      // LinearLayout.
      return new ReadExamResultDialogBinding((LinearLayout) rootView, btCommit, btRestart, ivClose,
          rbExamStars, tvExamResult);
    }
    // The resource name of the failing id makes the message readable; for example, it names
    // rb_exam_stars when only the rating bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
