/*
 * Binds the read_lesson_activity layout, a LinearLayout root whose children include a next button,
 * two ProgressArc views, a title bar, a RecorderVisulizerView and several text views. inflate
 * builds the tree and passes it to bind. bind resolves all ten children by id in the order the
 * fields are declared and hands them to the private constructor, so a holder exists only when
 * every view is present. The first id that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressArc;
import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class ReadLessonActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * paProgressAudio and paProgressRecord share a type but come from the distinct ids
   * pa_progress_audio and pa_progress_record, so each field refers to its own view.
   */
  @NonNull
  public final ProgressArc paProgressAudio;

  @NonNull
  public final ProgressArc paProgressRecord;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecorderVisulizerView rvRecorder;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLessonNextSentence;

  @NonNull
  public final TextView tvLessonSentence;

  @NonNull
  public final TextView tvMicTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field is non-null for the life of the binding.
   */
  private ReadLessonActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull ProgressArc paProgressAudio, @NonNull ProgressArc paProgressRecord,
      @NonNull RelativeLayout rlTitle, @NonNull RecorderVisulizerView rvRecorder,
      @NonNull TextView tvBack, @NonNull TextView tvLessonNextSentence,
      @NonNull TextView tvLessonSentence, @NonNull TextView tvMicTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.paProgressAudio = paProgressAudio;
    this.paProgressRecord = paProgressRecord;
    this.rlTitle = rlTitle;
    this.rvRecorder = rvRecorder;
    this.tvBack = tvBack;
    this.tvLessonNextSentence = tvLessonNextSentence;
    this.tvLessonSentence = tvLessonSentence;
    this.tvMicTip = tvMicTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadLessonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadLessonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens through addView so that bind
    // sees the same root either way, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.read_lesson_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadLessonActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Lookups stop at the first miss: for example, a missing
    // tv_mic_tip is reported even when tv_title is also missing.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.pa_progress_audio;
      ProgressArc paProgressAudio = ViewBindings.findChildViewById(rootView, id);
      if (paProgressAudio == null) {
        break missingId;
      }

      id = R.id.pa_progress_record;
      ProgressArc paProgressRecord = ViewBindings.findChildViewById(rootView, id);
      if (paProgressRecord == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // rv_recorder must be declared as RecorderVisulizerView in the layout; a view of another
      // class at this id makes the assignment throw ClassCastException.
      id = R.id.rv_recorder;
      RecorderVisulizerView rvRecorder = ViewBindings.findChildViewById(rootView, id);
      if (rvRecorder == null) {
        break missingId;
      }

      id = R.id.tv_back;
      // The text views here are the app's ui.normal TextView, so an android.widget.TextView at
      // these ids would fail the cast.
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_lesson_next_sentence;
      TextView tvLessonNextSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonNextSentence == null) {
        break missingId;
      }

      id = R.id.tv_lesson_sentence;
      TextView tvLessonSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonSentence == null) {
        break missingId;
      }

      id = R.id.tv_mic_tip;
      TextView tvMicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMicTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups; a root of another type throws
      // ClassCastException here.
      return new ReadLessonActivityBinding((LinearLayout) rootView, btNext, paProgressAudio,
          paProgressRecord, rlTitle, rvRecorder, tvBack, tvLessonNextSentence, tvLessonSentence,
          tvMicTip, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
