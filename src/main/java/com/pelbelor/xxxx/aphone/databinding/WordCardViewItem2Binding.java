/*
 * Binds the word_card_view_item2 layout, a LinearLayout root that holds the image sound_picture.
 * The root is exposed twice, as getRoot and as viewSound. The inflate overloads inflate the layout
 * and pass its root to bind, which checks the one child lookup before building the instance.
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

public final class WordCardViewItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView soundPicture;

  @NonNull
  public final LinearLayout viewSound;

  private WordCardViewItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView soundPicture, @NonNull LinearLayout viewSound) {
    this.rootView = rootView;
    this.soundPicture = soundPicture;
    this.viewSound = viewSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardViewItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardViewItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if asked, is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.word_card_view_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardViewItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on the failure path, since this is the only lookup that can fail.
      ImageView soundPicture = ViewBindings.findChildViewById(rootView, R.id.sound_picture);
      if (soundPicture == null) {
        id = R.id.sound_picture;
        break missingId;
      }

      // view_sound is the root itself, taken by cast rather than looked up among the children. A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout viewSound = (LinearLayout) rootView;

      return new WordCardViewItem2Binding((LinearLayout) rootView, soundPicture, viewSound);
    }
    // Reports the missing id by its resource name inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
