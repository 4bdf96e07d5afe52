/*
 * Binds the dialog_play_times_setting layout to a LinearLayout root and four views of the app's
 * own TextView class from the ui.normal package, not android.widget.TextView. inflate creates and
 * optionally attaches the tree, then calls bind. bind resolves each ID and fails with a
 * NullPointerException naming the first missing one. Because the field type is the custom class,
 * the layout must declare that class for each of the four IDs.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

/**
 * Fields are declared in alphabetical order, so tvTimeThree comes before tvTimeTwo, and bind
 * checks them in that same order.
 */
public final class DialogPlayTimesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeThree;

  @NonNull
  public final TextView tvTimeTwo;

  private DialogPlayTimesSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvTimeOne, @NonNull TextView tvTimeThree, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeThree = tvTimeThree;
    this.tvTimeTwo = tvTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayTimesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must place getRoot() into a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayTimesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.dialog_play_times_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayTimesSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // The lookup type is inferred from the variable. A plain android.widget.TextView under this
      // ID would cause a ClassCastException here rather than a null result.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      // R.id.tv_time_three is checked before R.id.tv_time_two. If both are missing, the message
      // names tv_time_three.
      id = R.id.tv_time_three;
      TextView tvTimeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeThree == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with three before two. Keep them matched if
      // fields are reordered.
      return new DialogPlayTimesSettingBinding((LinearLayout) rootView, tvCancel, tvTimeOne,
          tvTimeThree, tvTimeTwo);
    }
    // id still holds the ID of the failed lookup because nothing after the break changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
