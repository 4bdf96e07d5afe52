/*
 * Holds typed references to the views of the assistant_take_photo layout, so callers can reach the
 * camera preview, focus indicator, crop view, hint texts and buttons without repeated lookups.
 * Both inflate overloads build the view tree from that layout and hand its root to bind. bind
 * finds each of the sixteen child views by ID and passes them, with the root cast to
 * RelativeLayout, to the private constructor. A binding exists only when every listed view was
 * found; otherwise bind throws before any object is built.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.ui.camara.CameraView;
import com.pelbelor.xxxx.aphone.common.ui.camara.FocusView;
import com.pelbelor.xxxx.aphone.ui.cropper.CropImageView;

public final class AssistantTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it
   * receives, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraPreview;

  @NonNull
  public final TextView cropHint;

  @NonNull
  public final TextView cropHintLand;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCropClose;

  @NonNull
  public final ImageView imgCropConfirm;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final ImageView imgTakePhoto;

  @NonNull
  public final ImageView imgTakePicture;

  @NonNull
  public final TextView tvDefaultHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout viewCropImage;

  @NonNull
  public final RelativeLayout viewPhotoFun;

  @NonNull
  public final RelativeLayout viewTakePhoto;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores them.
   */
  private AssistantTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cameraPreview, @NonNull TextView cropHint, @NonNull TextView cropHintLand,
      @NonNull CropImageView cropImageView, @NonNull FocusView focusView,
      @NonNull ImageView imgClose, @NonNull ImageView imgCropClose,
      @NonNull ImageView imgCropConfirm, @NonNull ImageView imgFlash,
      @NonNull ImageView imgTakePhoto, @NonNull ImageView imgTakePicture,
      @NonNull TextView tvDefaultHint, @NonNull TextView tvHint, @NonNull LinearLayout viewCropImage,
      @NonNull RelativeLayout viewPhotoFun, @NonNull RelativeLayout viewTakePhoto) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cropHint = cropHint;
    this.cropHintLand = cropHintLand;
    this.cropImageView = cropImageView;
    this.focusView = focusView;
    this.imgClose = imgClose;
    this.imgCropClose = imgCropClose;
    this.imgCropConfirm = imgCropConfirm;
    this.imgFlash = imgFlash;
    this.imgTakePhoto = imgTakePhoto;
    this.imgTakePicture = imgTakePicture;
    this.tvDefaultHint = tvDefaultHint;
    this.tvHint = tvHint;
    this.viewCropImage = viewCropImage;
    this.viewPhotoFun = viewPhotoFun;
    this.viewTakePhoto = viewTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters are
   * not resolved against any container, and the view is left unattached.
   */
  @NonNull
  public static AssistantTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters that suit that parent, and attaching below keeps the returned view the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.assistant_take_photo, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed, skips
    // the constructor and falls through to the exception. Lookups run in a fixed order, so only
    // the first missing view is reported. Example: if cameraPreview is found but crop_hint is not,
    // id equals R.id.crop_hint at the break and the message names that resource.
    missingId: {
      id = R.id.cameraPreview;
      // findChildViewById looks only below rootView, not at rootView itself. A view with the right
      // ID but a different class fails with ClassCastException, not with the missing-view message.
      CameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.crop_hint;
      TextView cropHint = ViewBindings.findChildViewById(rootView, id);
      if (cropHint == null) {
        break missingId;
      }

      id = R.id.crop_hint_land;
      TextView cropHintLand = ViewBindings.findChildViewById(rootView, id);
      if (cropHintLand == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_crop_close;
      ImageView imgCropClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCropClose == null) {
        break missingId;
      }

      id = R.id.img_crop_confirm;
      ImageView imgCropConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgCropConfirm == null) {
        break missingId;
      }

      id = R.id.img_flash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.img_take_photo;
      ImageView imgTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgTakePhoto == null) {
        break missingId;
      }

      id = R.id.img_take_picture;
      ImageView imgTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgTakePicture == null) {
        break missingId;
      }

      id = R.id.tv_default_hint;
      TextView tvDefaultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_crop_image;
      LinearLayout viewCropImage = ViewBindings.findChildViewById(rootView, id);
      if (viewCropImage == null) {
        break missingId;
      }

      id = R.id.view_photo_fun;
      RelativeLayout viewPhotoFun = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoFun == null) {
        break missingId;
      }

      id = R.id.view_take_photo;
      RelativeLayout viewTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewTakePhoto == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new AssistantTakePhotoBinding((RelativeLayout) rootView, cameraPreview, cropHint,
          cropHintLand, cropImageView, focusView, imgClose, imgCropClose, imgCropConfirm, imgFlash,
          imgTakePhoto, imgTakePicture, tvDefaultHint, tvHint, viewCropImage, viewPhotoFun,
          viewTakePhoto);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message
    // identifies the view; an ID unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull promise on every field, so a mismatch between layout and
    // binding shows up at bind time, not as a null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
