/*
 * Wraps the layout_materialdialog view tree in typed fields: a LinearLayout root holding nine
 * views, among them two buttons, title and message text, and the layouts and scroll view around
 * them. Both inflate overloads end in bind, which looks up each id in a fixed order and then
 * either builds the holder or throws, naming the first id not found. The Button and TextView types
 * used here come from the project's ui.normal package, not android.widget, so the views in the
 * layout must be of those classes.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMaterialdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field's type is com.pelbelor.xxxx.aphone.ui.normal.Button, so a view of any other class
   * under btn_n fails the cast on assignment in bind.
   */
  @NonNull
  public final Button btnN;

  @NonNull
  public final Button btnP;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout materialBackground;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageContentRoot;

  @NonNull
  public final LinearLayout messageContentView;

  @NonNull
  public final TextView title;

  private LayoutMaterialdialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnN,
      @NonNull Button btnP, @NonNull LinearLayout buttonLayout, @NonNull LinearLayout contentView,
      @NonNull LinearLayout materialBackground, @NonNull TextView message,
      @NonNull ScrollView messageContentRoot, @NonNull LinearLayout messageContentView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnN = btnN;
    this.btnP = btnP;
    this.buttonLayout = buttonLayout;
    this.contentView = contentView;
    this.materialBackground = materialBackground;
    this.message = message;
    this.messageContentRoot = messageContentRoot;
    this.messageContentView = messageContentView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the inflated root rather than parent;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_materialdialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialdialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.btn_n;
      Button btnN = ViewBindings.findChildViewById(rootView, id);
      if (btnN == null) {
        break missingId;
      }

      id = R.id.btn_p;
      Button btnP = ViewBindings.findChildViewById(rootView, id);
      if (btnP == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.material_background;
      LinearLayout materialBackground = ViewBindings.findChildViewById(rootView, id);
      if (materialBackground == null) {
        break missingId;
      }

      id = R.id.message;
      // The view under message must be the ui.normal TextView or a subclass of it; a plain
      // android.widget.TextView there throws ClassCastException.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_content_root;
      // The field is typed as a ScrollView, so message_content_root must be a ScrollView or a
      // subclass of one.
      ScrollView messageContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (messageContentRoot == null) {
        break missingId;
      }

      id = R.id.message_content_view;
      LinearLayout messageContentView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine lookups have passed by this point; when several ids are absent, only the first in
      // lookup order, from btn_n through title, is reported.
      return new LayoutMaterialdialogBinding((LinearLayout) rootView, btnN, btnP, buttonLayout,
          contentView, materialBackground, message, messageContentRoot, messageContentView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
