/*
 * Binds the picture editing screen. It holds the close and confirm icons, a preview, last-step and
 * next-step icons, paired selected and unselected icons for the crop and eraser tools, seven size
 * choices, the app's CropImageView, three frames and two control bars. Every lookup happens once
 * in the constructor against the supplied root, and no observable fields are registered, so
 * showing, hiding and switching these views is left entirely to the screen code.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.cropper.CropImageView;

/**
 * activity_pic_edit 的绑定
 */
public class ActivityPicEditBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final ImageView ivConfirm;
    public final ImageView ivShow;
    public final ImageView ivLastStep;
    public final ImageView ivNextStep;
    /**
     * Each tool has two separate image views, one per selection state. Which of them is visible is
     * decided by the code using this binding.
     */
    public final ImageView ivCropUnselect;
    public final ImageView ivCropSelected;
    public final ImageView ivEraserUnselect;
    public final ImageView ivEraserSelected;
    /**
     * There are seven size choices, each in its own field rather than an array, so adding a size
     * needs a new field, a new id in the layout and a new lookup below.
     */
    public final ImageView ivSize1;
    public final ImageView ivSize2;
    public final ImageView ivSize3;
    public final ImageView ivSize4;
    public final ImageView ivSize5;
    public final ImageView ivSize6;
    public final ImageView ivSize7;
    public final CropImageView ivCrop;
    public final FrameLayout flCrop;
    public final FrameLayout flShow;
    public final FrameLayout flEdition;
    public final LinearLayout llStepControlBar;
    public final LinearLayout llEraserSizeChooseBar;

    public ActivityPicEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivClose = root.findViewById(R.id.iv_close);
        ivConfirm = root.findViewById(R.id.iv_confirm);
        ivShow = root.findViewById(R.id.iv_show);
        ivLastStep = root.findViewById(R.id.iv_last_step);
        ivNextStep = root.findViewById(R.id.iv_next_step);
        ivCropUnselect = root.findViewById(R.id.iv_crop_unselect);
        ivCropSelected = root.findViewById(R.id.iv_crop_selected);
        ivEraserUnselect = root.findViewById(R.id.iv_eraser_unselect);
        ivEraserSelected = root.findViewById(R.id.iv_eraser_selected);
        ivSize1 = root.findViewById(R.id.iv_size_1);
        ivSize2 = root.findViewById(R.id.iv_size_2);
        ivSize3 = root.findViewById(R.id.iv_size_3);
        ivSize4 = root.findViewById(R.id.iv_size_4);
        ivSize5 = root.findViewById(R.id.iv_size_5);
        ivSize6 = root.findViewById(R.id.iv_size_6);
        ivSize7 = root.findViewById(R.id.iv_size_7);
        // The view at iv_crop must be CropImageView or a subclass, otherwise the assignment throws
        // ClassCastException when the binding is built.
        ivCrop = root.findViewById(R.id.iv_crop);
        flCrop = root.findViewById(R.id.fl_crop);
        flShow = root.findViewById(R.id.fl_show);
        flEdition = root.findViewById(R.id.fl_edition);
        llStepControlBar = root.findViewById(R.id.ll_step_control_bar);
        llEraserSizeChooseBar = root.findViewById(R.id.ll_eraser_size_choose_bar);
    }
}
