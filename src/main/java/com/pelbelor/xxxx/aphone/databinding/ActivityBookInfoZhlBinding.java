/*
 * Wraps an inflated book-info layout and holds a typed reference to each view it must contain.
 * Both inflate overloads build the view tree from R.layout.activity_book_info_zhl and hand its
 * root to bind. bind looks up every required id under that root in a fixed order. It then either
 * passes all the found views to the private constructor or throws on the first absent one. The
 * object only stores these references and sets no text, listeners or visibility on them.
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

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * set once, so the references stay fixed for the binding's lifetime while the views themselves
 * remain mutable.
 */
public final class ActivityBookInfoZhlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bookCnLayout;

  @NonNull
  public final TextView bookCnRead;

  @NonNull
  public final FrameLayout bookDownloadLayout;

  @NonNull
  public final TextView bookEnFollowChallenge;

  @NonNull
  public final FrameLayout bookEnLayout;

  @NonNull
  public final TextView bookEnRead;

  @NonNull
  public final TextView bookStartDownload;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ImageView bookTranslate;

  @NonNull
  public final TextView bookUser;

  @NonNull
  public final ImageView bookVoice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final FrameLayout ivBookLayout;

  @NonNull
  public final FrameLayout progressBookDownloadLayout;

  @NonNull
  public final ProgressBar progressBookLoading;

  @NonNull
  public final TextView readNumber;

  @NonNull
  public final LinearLayout readNumberLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBookLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageLabel;

  @NonNull
  public final TextView tvTime;

  private ActivityBookInfoZhlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookCnLayout, @NonNull TextView bookCnRead,
      @NonNull FrameLayout bookDownloadLayout, @NonNull TextView bookEnFollowChallenge,
      @NonNull FrameLayout bookEnLayout, @NonNull TextView bookEnRead,
      @NonNull TextView bookStartDownload, @NonNull TextView bookTitle,
      @NonNull ImageView bookTranslate, @NonNull TextView bookUser, @NonNull ImageView bookVoice,
      @NonNull ImageView ivBack, @NonNull ImageView ivBook, @NonNull FrameLayout ivBookLayout,
      @NonNull FrameLayout progressBookDownloadLayout, @NonNull ProgressBar progressBookLoading,
      @NonNull TextView readNumber, @NonNull LinearLayout readNumberLayout, @NonNull TextView tvAge,
      @NonNull TextView tvBookLoading, @NonNull TextView tvContent, @NonNull TextView tvGrade,
      @NonNull TextView tvPage, @NonNull TextView tvPageLabel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bookCnLayout = bookCnLayout;
    this.bookCnRead = bookCnRead;
    this.bookDownloadLayout = bookDownloadLayout;
    this.bookEnFollowChallenge = bookEnFollowChallenge;
    this.bookEnLayout = bookEnLayout;
    this.bookEnRead = bookEnRead;
    this.bookStartDownload = bookStartDownload;
    this.bookTitle = bookTitle;
    this.bookTranslate = bookTranslate;
    this.bookUser = bookUser;
    this.bookVoice = bookVoice;
    this.ivBack = ivBack;
    this.ivBook = ivBook;
    this.ivBookLayout = ivBookLayout;
    this.progressBookDownloadLayout = progressBookDownloadLayout;
    this.progressBookLoading = progressBookLoading;
    this.readNumber = readNumber;
    this.readNumberLayout = readNumberLayout;
    this.tvAge = tvAge;
    this.tvBookLoading = tvBookLoading;
    this.tvContent = tvContent;
    this.tvGrade = tvGrade;
    this.tvPage = tvPage;
    this.tvPageLabel = tvPageLabel;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same view that was given to bind, so it is the top of the inflated tree, not one
   * of the looked-up children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookInfoZhlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no parent LayoutParams and
    // the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoZhlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachment is
    // false here and done by addView below, so the returned view is the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_book_info_zhl, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id must resolve to a view under rootView; the lookups run in declaration order, so when
   * several are absent only the first in this sequence is reported.
   */
  @NonNull
  public static ActivityBookInfoZhlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.book_cn_layout;
      // findChildViewById searches the root's descendants, not the root itself, and its return
      // type is inferred from the variable, so a view of another class under this id fails with
      // ClassCastException here rather than with the missing-view error.
      FrameLayout bookCnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookCnLayout == null) {
        break missingId;
      }

      id = R.id.book_cn_read;
      TextView bookCnRead = ViewBindings.findChildViewById(rootView, id);
      if (bookCnRead == null) {
        break missingId;
      }

      id = R.id.book_download_layout;
      FrameLayout bookDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDownloadLayout == null) {
        break missingId;
      }

      id = R.id.book_en_follow_challenge;
      TextView bookEnFollowChallenge = ViewBindings.findChildViewById(rootView, id);
      if (bookEnFollowChallenge == null) {
        break missingId;
      }

      id = R.id.book_en_layout;
      FrameLayout bookEnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookEnLayout == null) {
        break missingId;
      }

      id = R.id.book_en_read;
      TextView bookEnRead = ViewBindings.findChildViewById(rootView, id);
      if (bookEnRead == null) {
        break missingId;
      }

      id = R.id.book_start_download;
      TextView bookStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (bookStartDownload == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.book_translate;
      ImageView bookTranslate = ViewBindings.findChildViewById(rootView, id);
      if (bookTranslate == null) {
        break missingId;
      }

      id = R.id.book_user;
      TextView bookUser = ViewBindings.findChildViewById(rootView, id);
      if (bookUser == null) {
        break missingId;
      }

      id = R.id.book_voice;
      ImageView bookVoice = ViewBindings.findChildViewById(rootView, id);
      if (bookVoice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_book_layout;
      FrameLayout ivBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivBookLayout == null) {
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

      id = R.id.read_number;
      TextView readNumber = ViewBindings.findChildViewById(rootView, id);
      if (readNumber == null) {
        break missingId;
      }

      id = R.id.read_number_layout;
      LinearLayout readNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (readNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_book_loading;
      TextView tvBookLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvBookLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_page_label;
      TextView tvPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new ActivityBookInfoZhlBinding((FrameLayout) rootView, bookCnLayout, bookCnRead,
          bookDownloadLayout, bookEnFollowChallenge, bookEnLayout, bookEnRead, bookStartDownload,
          bookTitle, bookTranslate, bookUser, bookVoice, ivBack, ivBook, ivBookLayout,
          progressBookDownloadLayout, progressBookLoading, readNumber, readNumberLayout, tvAge,
          tvBookLoading, tvContent, tvGrade, tvPage, tvPageLabel, tvTime);
    }
    // Reached only through a break, with id holding the first absent view. For example, if
    // book_cn_layout resolves but book_cn_read does not, id is R.id.book_cn_read and
    // getResourceName turns it into its full package:id/book_cn_read name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name means callers learn which layout id is absent instead of
    // meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
