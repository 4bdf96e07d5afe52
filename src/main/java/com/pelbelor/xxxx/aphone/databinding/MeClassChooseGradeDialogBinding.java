/*
 * Wraps the me_class_choose_grade_dialog layout, whose root is a ScrollView holding six grade
 * Buttons and a save Button. The inflate overloads turn the layout into views and pass the root to
 * bind, which looks up the seven buttons one after another by id and only then constructs the
 * binding. Because the root is a ScrollView, getRoot returns that type, and bind casts rootView to
 * it without checking.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeClassChooseGradeDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGrade1;

  @NonNull
  public final Button btnGrade2;

  @NonNull
  public final Button btnGrade3;

  @NonNull
  public final Button btnGrade4;

  @NonNull
  public final Button btnGrade5;

  @NonNull
  public final Button btnGrade6;

  @NonNull
  public final Button btnSave;

  private MeClassChooseGradeDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnGrade1,
      @NonNull Button btnGrade2, @NonNull Button btnGrade3, @NonNull Button btnGrade4,
      @NonNull Button btnGrade5, @NonNull Button btnGrade6, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.btnGrade1 = btnGrade1;
    this.btnGrade2 = btnGrade2;
    this.btnGrade3 = btnGrade3;
    this.btnGrade4 = btnGrade4;
    this.btnGrade5 = btnGrade5;
    this.btnGrade6 = btnGrade6;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeClassChooseGradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeClassChooseGradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to derive layout parameters; with attach true it would
    // return parent rather than this root, and this root is what bind must receive.
    View root = inflater.inflate(R.layout.me_class_choose_grade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeClassChooseGradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, btn_grade1 through btn_grade6 and then btn_save. Example: a layout
    // lacking both btn_grade4 and btn_save stops at the fourth lookup, so the exception names
    // btn_grade4 and btn_save is never searched for.
    missingId: {
      id = R.id.btn_grade1;
      Button btnGrade1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade1 == null) {
        break missingId;
      }

      id = R.id.btn_grade2;
      Button btnGrade2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade2 == null) {
        break missingId;
      }

      id = R.id.btn_grade3;
      Button btnGrade3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade3 == null) {
        break missingId;
      }

      id = R.id.btn_grade4;
      Button btnGrade4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade4 == null) {
        break missingId;
      }

      id = R.id.btn_grade5;
      Button btnGrade5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade5 == null) {
        break missingId;
      }

      id = R.id.btn_grade6;
      Button btnGrade6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGrade6 == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All seven buttons are non-null here, and the constructor stores them in final fields, so
      // callers cannot replace them after binding.
      return new MeClassChooseGradeDialogBinding((ScrollView) rootView, btnGrade1, btnGrade2,
          btnGrade3, btnGrade4, btnGrade5, btnGrade6, btnSave);
    }
    // The message uses the resource name rather than the numeric id, so the missing view can be
    // read in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
