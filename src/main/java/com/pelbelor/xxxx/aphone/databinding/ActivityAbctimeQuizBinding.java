/*
 * Gives typed access to eight views of the activity_abctime_quiz layout, rooted at a
 * RelativeLayout, among them a RecyclerView, a ViewPager and a LinearLayout. Both inflate
 * overloads end in bind, which checks the ids in the order the fields are declared. It builds the
 * object through the private constructor only when all eight are present. Any absent view stops
 * binding with a NullPointerException, so no instance ever holds a null field.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAbctimeQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivQuizPlayer;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final RecyclerView rvPage;

  @NonNull
  public final ABCTimeTitleBar titleBar;

  @NonNull
  public final ABCTimeTextView tvQuizStem;

  @NonNull
  public final ViewPager vpOption;

  private ActivityAbctimeQuizBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivQuizPlayer, @NonNull ImageView ivRight, @NonNull LinearLayout llOptions,
      @NonNull RecyclerView rvPage, @NonNull ABCTimeTitleBar titleBar,
      @NonNull ABCTimeTextView tvQuizStem, @NonNull ViewPager vpOption) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivQuizPlayer = ivQuizPlayer;
    this.ivRight = ivRight;
    this.llOptions = llOptions;
    this.rvPage = rvPage;
    this.titleBar = titleBar;
    this.tvQuizStem = tvQuizStem;
    this.vpOption = vpOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbctimeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from, so
    // layout_ attributes on the root element are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbctimeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_abctime_quiz, parent, false);
    // Attaching here rather than in the inflate call keeps the returned root the layout's own
    // RelativeLayout instead of the parent; it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbctimeQuizBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends either in the return below or in a break; for example, if rv_page is
    // absent, the four views before it are found, id holds R.id.rv_page, and control skips to the
    // code after the block.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_quiz_player;
      ImageView ivQuizPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivQuizPlayer == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.rv_page;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ABCTimeTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_quiz_stem;
      ABCTimeTextView tvQuizStem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizStem == null) {
        break missingId;
      }

      id = R.id.vp_option;
      ViewPager vpOption = ViewBindings.findChildViewById(rootView, id);
      if (vpOption == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order; the three ImageViews share a type, so
      // swapping two of them would still compile.
      return new ActivityAbctimeQuizBinding((RelativeLayout) rootView, ivLeft, ivQuizPlayer, ivRight,
          llOptions, rvPage, titleBar, tvQuizStem, vpOption);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
