/*
 * Binds the word_card_view_item3 layout, whose LinearLayout root holds the image shape_picture and
 * is also exposed as viewShape. Both inflate overloads end in bind, which builds the instance when
 * shape_picture is found and otherwise throws NullPointerException naming that id.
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

public final class WordCardViewItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shapePicture;

  @NonNull
  public final LinearLayout viewShape;

  private WordCardViewItem3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView shapePicture, @NonNull LinearLayout viewShape) {
    this.rootView = rootView;
    this.shapePicture = shapePicture;
    this.viewShape = viewShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardViewItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardViewItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root rather than the parent; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.word_card_view_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardViewItem3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shape_picture is the only child lookup, so it is the only id that can reach the error path
      // below.
      ImageView shapePicture = ViewBindings.findChildViewById(rootView, R.id.shape_picture);
      if (shapePicture == null) {
        id = R.id.shape_picture;
        break missingId;
      }

      // viewShape needs no lookup because it is the root itself. The cast fails with
      // ClassCastException if the layout root is of another type.
      LinearLayout viewShape = (LinearLayout) rootView;

      return new WordCardViewItem3Binding((LinearLayout) rootView, shapePicture, viewShape);
    }
    // Builds the message from the resource name of the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
