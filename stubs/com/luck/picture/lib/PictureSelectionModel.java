/*
 * Stand-in for PictureSelector's PictureSelectionModel (the picker library is not served here):
 * each option the app sets is kept in the shared PictureSelectionConfig under its method's name;
 * forResult records the request code and opens the picker screen for that code.
 */
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        PictureSelectionConfig.getInstance().options.clear();
        set("openGallery", mimeType);
    }

    /**
     * Every option is only recorded in the map under its method's name. The library's model
     * instead writes each option into a field of PictureSelectionConfig, and its picker screens
     * read those fields.
     */
    private PictureSelectionModel set(String name, Object value) {
        PictureSelectionConfig.getInstance().options.put(name, value);
        return this;
    }

    public PictureSelectionModel create(int value) {
        return set("create", value);
    }
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return set("imageEngine", engine);
    }
    public PictureSelectionModel theme(int value) {
        return set("theme", value);
    }
    public PictureSelectionModel isWeChatStyle(boolean value) {
        return set("isWeChatStyle", value);
    }
    public PictureSelectionModel isUseCustomCamera(boolean value) {
        return set("isUseCustomCamera", value);
    }
    public PictureSelectionModel setLanguage(int value) {
        return set("setLanguage", value);
    }
    public PictureSelectionModel isPageStrategy(boolean value) {
        return set("isPageStrategy", value);
    }
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return set("setPictureStyle", style);
    }
    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        return set("setPictureCropStyle", style);
    }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        return set("setPictureWindowAnimationStyle", style);
    }
    public PictureSelectionModel setRecyclerAnimationMode(int value) {
        return set("setRecyclerAnimationMode", value);
    }
    public PictureSelectionModel isWithVideoImage(boolean value) {
        return set("isWithVideoImage", value);
    }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean value) {
        return set("isMaxSelectEnabledMask", value);
    }
    public PictureSelectionModel maxSelectNum(int value) {
        return set("maxSelectNum", value);
    }
    public PictureSelectionModel minSelectNum(int value) {
        return set("minSelectNum", value);
    }
    public PictureSelectionModel maxVideoSelectNum(int value) {
        return set("maxVideoSelectNum", value);
    }
    public PictureSelectionModel imageSpanCount(int value) {
        return set("imageSpanCount", value);
    }
    public PictureSelectionModel isReturnEmpty(boolean value) {
        return set("isReturnEmpty", value);
    }
    public PictureSelectionModel closeAndroidQChangeWH(boolean value) {
        return set("closeAndroidQChangeWH", value);
    }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean value) {
        return set("closeAndroidQChangeVideoWH", value);
    }
    public PictureSelectionModel setRequestedOrientation(int value) {
        return set("setRequestedOrientation", value);
    }
    public PictureSelectionModel isOriginalImageControl(boolean value) {
        return set("isOriginalImageControl", value);
    }
    public PictureSelectionModel selectionMode(int value) {
        return set("selectionMode", value);
    }
    public PictureSelectionModel isSingleDirectReturn(boolean value) {
        return set("isSingleDirectReturn", value);
    }
    public PictureSelectionModel isPreviewImage(boolean value) {
        return set("isPreviewImage", value);
    }
    public PictureSelectionModel isPreviewVideo(boolean value) {
        return set("isPreviewVideo", value);
    }
    public PictureSelectionModel isEnablePreviewAudio(boolean value) {
        return set("isEnablePreviewAudio", value);
    }
    public PictureSelectionModel isCamera(boolean value) {
        return set("isCamera", value);
    }
    public PictureSelectionModel isZoomAnim(boolean value) {
        return set("isZoomAnim", value);
    }
    public PictureSelectionModel isEnableCrop(boolean value) {
        return set("isEnableCrop", value);
    }
    public PictureSelectionModel isCompress(boolean value) {
        return set("isCompress", value);
    }
    public PictureSelectionModel compressQuality(int value) {
        return set("compressQuality", value);
    }
    public PictureSelectionModel synOrAsy(boolean value) {
        return set("synOrAsy", value);
    }
    public PictureSelectionModel queryMaxFileSize(int value) {
        return set("queryMaxFileSize", value);
    }
    public PictureSelectionModel withAspectRatio(int x, int y) {
        // Both numbers are kept as one {x, y} array under a single name, where the library keeps
        // two separate ratio fields.
        return set("withAspectRatio", new int[]{x, y});
    }
    public PictureSelectionModel hideBottomControls(boolean value) {
        return set("hideBottomControls", value);
    }
    public PictureSelectionModel isGif(boolean value) {
        return set("isGif", value);
    }
    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return set("freeStyleCropEnabled", value);
    }
    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return set("circleDimmedLayer", value);
    }
    public PictureSelectionModel showCropFrame(boolean value) {
        return set("showCropFrame", value);
    }
    public PictureSelectionModel showCropGrid(boolean value) {
        return set("showCropGrid", value);
    }
    public PictureSelectionModel isOpenClickSound(boolean value) {
        return set("isOpenClickSound", value);
    }
    public PictureSelectionModel selectionData(List<LocalMedia> selected) {
        return set("selectionData", selected);
    }
    public PictureSelectionModel videoMinSecond(int value) {
        return set("videoMinSecond", value);
    }
    public PictureSelectionModel videoMaxSecond(int value) {
        return set("videoMaxSecond", value);
    }
    public PictureSelectionModel recordVideoSecond(int value) {
        return set("recordVideoSecond", value);
    }
    public PictureSelectionModel cutOutQuality(int value) {
        return set("cutOutQuality", value);
    }
    public PictureSelectionModel minimumCompressSize(int value) {
        return set("minimumCompressSize", value);
    }
    public PictureSelectionModel videoQuality(int value) {
        return set("videoQuality", value);
    }

    /**
     * Unlike the library, which starts its own picker activity set up from the config, this fires
     * a bare Intent with ACTION_PICK and none of the options go with it. The screen that answers
     * must return the path and mime type lists that obtainMultipleResult reads.
     */
    public void forResult(int requestCode) {
        set("forResult", requestCode);
        selector.open(requestCode);
    }
}
