/*
 * Binds the word_card_view_item4 layout: a LinearLayout root that also serves as viewChinese, an
 * ImageView chinese_picture and a RecyclerView word_select_recyclerView. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks the two child lookups in order and
 * builds the instance only if both succeed.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class WordCardViewItem4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chinesePicture;

  @NonNull
  public final LinearLayout viewChinese;

  @NonNull
  public final RecyclerView wordSelectRecyclerView;

  private WordCardViewItem4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView chinesePicture, @NonNull LinearLayout viewChinese,
      @NonNull RecyclerView wordSelectRecyclerView) {
    this.rootView = rootView;
    this.chinesePicture = chinesePicture;
    this.viewChinese = viewChinese;
    this.wordSelectRecyclerView = wordSelectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardViewItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardViewItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.word_card_view_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardViewItem4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing id in it.
      id = R.id.chinese_picture;
      ImageView chinesePicture = ViewBindings.findChildViewById(rootView, id);
      if (chinesePicture == null) {
        break missingId;
      }

      // No lookup here: viewChinese is the root itself, so this step cannot fail, and id keeps the
      // chinese_picture value until the next assignment.
      LinearLayout viewChinese = (LinearLayout) rootView;

      id = R.id.word_select_recyclerView;
      RecyclerView wordSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wordSelectRecyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as viewChinese.
      return new WordCardViewItem4Binding((LinearLayout) rootView, chinesePicture, viewChinese,
          wordSelectRecyclerView);
    }
    // If chinese_picture is present but word_select_recyclerView is not, id holds
    // R.id.word_select_recyclerView here, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
