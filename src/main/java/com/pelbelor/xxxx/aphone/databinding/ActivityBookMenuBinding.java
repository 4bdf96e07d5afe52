/*
 * Holds typed references to the views of the book-menu screen, built from
 * R.layout.activity_book_menu. Both inflate overloads end in bind. bind resolves each required
 * child id under the root in a fixed order. It then either constructs the binding from all of them
 * or throws naming the first id it could not find. Three references use the app's RatingBar type
 * and the rest are standard widgets; the class only stores them and changes none of their state.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.RatingBar;

/**
 * The private constructor means every instance comes from bind, so no instance exists with a null
 * field.
 */
public final class ActivityBookMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bookPk;

  @NonNull
  public final TextView bookStartDownload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final FrameLayout progressBookDownloadLayout;

  @NonNull
  public final ProgressBar progressBookLoading;

  @NonNull
  public final LinearLayout quizLayout;

  @NonNull
  public final RatingBar ratingBarPreview;

  @NonNull
  public final RatingBar ratingBarRead;

  @NonNull
  public final RatingBar ratingBarTest;

  @NonNull
  public final LinearLayout readLayout;

  @NonNull
  public final TextView readNumber;

  @NonNull
  public final TextView tvBookLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order mirrors the lookup order in bind, with rootView first; swapping two same-typed
   * arguments, such as the three RatingBar ones, would still compile but assign the wrong views to
   * those fields.
   */
  private ActivityBookMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView bookPk,
      @NonNull TextView bookStartDownload, @NonNull ImageView ivBack, @NonNull ImageView ivPreview,
      @NonNull ImageView ivQuiz, @NonNull ImageView ivRead, @NonNull LinearLayout previewLayout,
      @NonNull FrameLayout progressBookDownloadLayout, @NonNull ProgressBar progressBookLoading,
      @NonNull LinearLayout quizLayout, @NonNull RatingBar ratingBarPreview,
      @NonNull RatingBar ratingBarRead, @NonNull RatingBar ratingBarTest,
      @NonNull LinearLayout readLayout, @NonNull TextView readNumber,
      @NonNull TextView tvBookLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookPk = bookPk;
    this.bookStartDownload = bookStartDownload;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivQuiz = ivQuiz;
    this.ivRead = ivRead;
    this.previewLayout = previewLayout;
    this.progressBookDownloadLayout = progressBookDownloadLayout;
    this.progressBookLoading = progressBookLoading;
    this.quizLayout = quizLayout;
    this.ratingBarPreview = ratingBarPreview;
    this.ratingBarRead = ratingBarRead;
    this.ratingBarTest = ratingBarTest;
    this.readLayout = readLayout;
    this.readNumber = readNumber;
    this.tvBookLoading = tvBookLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent LayoutParams are generated and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root even when a parent is
    // given; the parent still supplies LayoutParams, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.activity_book_menu, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated view of this layout and fails if any of the seventeen required
   * children is absent.
   */
  @NonNull
  public static ActivityBookMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.book_pk;
      // Lookups cover descendants of rootView only, so an id placed on the root element itself is
      // never found here.
      TextView bookPk = ViewBindings.findChildViewById(rootView, id);
      if (bookPk == null) {
        break missingId;
      }

      id = R.id.book_start_download;
      TextView bookStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (bookStartDownload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_quiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progress_book_download_layout;
      FrameLayout progressBookDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBookDownloadLayout == null) {
        break missingId;
      }

      id = R.id.progress_book_loading;
      ProgressBar progressBookLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBookLoading == null) {
        break missingId;
      }

      id = R.id.quiz_layout;
      LinearLayout quizLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizLayout == null) {
        break missingId;
      }

      id = R.id.rating_bar_preview;
      // The fields expect the app's own com.pelbelor.xxxx.aphone.ui.RatingBar. A layout that declares a
      // different class under these ids fails with ClassCastException on assignment, not with the
      // missing-view error.
      RatingBar ratingBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarPreview == null) {
        break missingId;
      }

      id = R.id.rating_bar_read;
      RatingBar ratingBarRead = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRead == null) {
        break missingId;
      }

      id = R.id.rating_bar_test;
      RatingBar ratingBarTest = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTest == null) {
        break missingId;
      }

      id = R.id.read_layout;
      LinearLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
        break missingId;
      }

      id = R.id.read_number;
      TextView readNumber = ViewBindings.findChildViewById(rootView, id);
      if (readNumber == null) {
        break missingId;
      }

      id = R.id.tv_book_loading;
      TextView tvBookLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvBookLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be one; this cast runs
      // only after all seventeen lookups succeed.
      return new ActivityBookMenuBinding((FrameLayout) rootView, bookPk, bookStartDownload, ivBack,
          ivPreview, ivQuiz, ivRead, previewLayout, progressBookDownloadLayout, progressBookLoading,
          quizLayout, ratingBarPreview, ratingBarRead, ratingBarTest, readLayout, readNumber,
          tvBookLoading, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup; if only tv_title were
    // missing, the message would end in the full resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the name keeps the @NonNull contract on every field rather than returning a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
