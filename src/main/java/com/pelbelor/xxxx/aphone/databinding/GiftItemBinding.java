/*
 * Binds the gift_item layout: inflate builds the view tree and hands it to bind, which looks up
 * the one required SimpleDraweeView, sd_gift_icon, and stores it with the RelativeLayout root. A
 * missing child makes bind throw rather than return a partial binding.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdGiftIcon;

  private GiftItemBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView sdGiftIcon) {
    this.rootView = rootView;
    this.sdGiftIcon = sdGiftIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump out with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.sd_gift_icon;
      SimpleDraweeView sdGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdGiftIcon == null) {
        break missingId;
      }

      return new GiftItemBinding((RelativeLayout) rootView, sdGiftIcon);
    }
    // Turns the numeric id into its resource name, for example <package>:id/sd_gift_icon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
