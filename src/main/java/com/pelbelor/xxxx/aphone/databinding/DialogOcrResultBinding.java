/*
 * Wraps the dialog_ocr_result layout with typed fields for four text views: tvCardNo,
 * tvCardSecret, tvConfirm and tvReTake. Callers create the binding through inflate or bind, never
 * through the private constructor. That way every instance has passed the lookup checks in bind.
 * On success the root LinearLayout and the four views are stored. If any ID is absent, a
 * NullPointerException names it.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * Every public field is final and checked for presence in bind, so callers can use them without
 * null checks.
 */
public final class DialogOcrResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardSecret;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReTake;

  private DialogOcrResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardSecret, @NonNull TextView tvConfirm, @NonNull TextView tvReTake) {
    this.rootView = rootView;
    this.tvCardNo = tvCardNo;
    this.tvCardSecret = tvCardSecret;
    this.tvConfirm = tvConfirm;
    this.tvReTake = tvReTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form. It inflates with no parent and no attaching, so the caller must add
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The flag only decides the manual addView below, and bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_ocr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOcrResultBinding bind(@NonNull View rootView) {
    // The lookups run in the order tv_card_no, tv_card_secret, tv_confirm, tv_re_take. id always
    // holds the ID currently being checked.
    int id;
    missingId: {
      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_card_secret;
      TextView tvCardSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSecret == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_re_take;
      TextView tvReTake = ViewBindings.findChildViewById(rootView, id);
      if (tvReTake == null) {
        break missingId;
      }

      // Reached only if all four lookups found a view. The root is cast to LinearLayout, which
      // throws a ClassCastException if the layout root has a different type.
      return new DialogOcrResultBinding((LinearLayout) rootView, tvCardNo, tvCardSecret, tvConfirm,
          tvReTake);
    }
    // For example, if tv_confirm is missing, the earlier two lookups succeed, id is
    // R.id.tv_confirm at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
