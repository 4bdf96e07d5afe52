/*
 * Binds the get_new_task_coin_dialog layout: a close image, one app-specific TextView and two
 * platform TextViews under a LinearLayout root. inflate produces the tree and defers to bind,
 * which resolves the four ids in order and throws on the first that is missing.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class GetNewTaskCoinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * tvGetGold uses the app's own TextView class while the two fields below use the platform one,
   * hence the fully qualified names.
   */
  @NonNull
  public final TextView tvGetGold;

  @NonNull
  public final android.widget.TextView tvTaskCoin;

  @NonNull
  public final android.widget.TextView tvTaskName;

  private GetNewTaskCoinDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGetGold, @NonNull android.widget.TextView tvTaskCoin,
      @NonNull android.widget.TextView tvTaskName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGetGold = tvGetGold;
    this.tvTaskCoin = tvTaskCoin;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetNewTaskCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetNewTaskCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView; with false, parent may be null.
    View root = inflater.inflate(R.layout.get_new_task_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetNewTaskCoinDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before the lookup; breaking out leaves it on the missing view, e.g.
    // tv_task_coin if only that one is absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_get_gold;
      TextView tvGetGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGetGold == null) {
        break missingId;
      }

      id = R.id.tv_task_coin;
      // The declared type decides the cast inside the lookup, so the view under tv_task_coin must
      // be a platform TextView or a subclass of it.
      android.widget.TextView tvTaskCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCoin == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      android.widget.TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new GetNewTaskCoinDialogBinding((LinearLayout) rootView, ivClose, tvGetGold,
          tvTaskCoin, tvTaskName);
    }
    // Error path: the id is turned into its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
