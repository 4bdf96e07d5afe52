/*
 * Binds the read_book_set_dialog layout: a FrameLayout root holding a seek bar, a radio group with
 * open and close buttons, and a text view. inflate creates the view tree and hands it to bind.
 * bind looks up each child by id in a fixed order and keeps the references in public final fields,
 * so callers reach the views without lookups of their own. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class ReadBookSetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RadioButton switchClose;

  @NonNull
  public final RadioGroup switchGroup;

  @NonNull
  public final RadioButton switchOpen;

  @NonNull
  public final TextView wordText;

  private ReadBookSetDialogBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekBar,
      @NonNull RadioButton switchClose, @NonNull RadioGroup switchGroup,
      @NonNull RadioButton switchOpen, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.switchClose = switchClose;
    this.switchGroup = switchGroup;
    this.switchOpen = switchOpen;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent, when given, still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.read_book_set_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookSetDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id still holds the one that failed. For example, if seekBar is found but switch_close is
    // not, the message names switch_close and the later ids are never checked.
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_close;
      RadioButton switchClose = ViewBindings.findChildViewById(rootView, id);
      if (switchClose == null) {
        break missingId;
      }

      id = R.id.switch_group;
      RadioGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.switch_open;
      RadioButton switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.word_text;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root must be a FrameLayout,
      // or the cast throws ClassCastException.
      return new ReadBookSetDialogBinding((FrameLayout) rootView, seekBar, switchClose,
          switchGroup, switchOpen, wordText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
