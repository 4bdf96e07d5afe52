/*
 * Holds one shared, mutable set of options for the PictureSelector gallery and launches it.
 * getInstance creates the single object the first time it is called, and its constructor runs init
 * to set the WeChat theme, its matching picture and crop styles, and the window animation.
 * Chainable setters then change counts, size limits and the crop and camera flags on that same
 * object. open passes a Context to launchGallery, which works out the MIME filter from the video
 * settings and hands stored values plus many fixed ones to the PictureSelector builder. Because
 * the object is shared, a value set before one open stays in force for every later open until it
 * is set again.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.pelbelor.xxxx.aphone.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zhl.common.oauth.OauthApplicationLike;

public class ImageSelectConfig {


    /**
     * Created on the first getInstance call and kept afterwards; every caller shares it, and so
     * shares every value a setter stores.
     */
    private static ImageSelectConfig instance;
    /**
     * Theme resource handed to the builder's theme(); init sets it to the WeChat theme so it
     * matches the style objects built by applyWeChatStyle.
     */
    private int theme;
    //可选择个数
    private int maxSelectNum = 9;
    //是否支持分页策略 （默认：分页）
    private boolean isPageStrategy = true;

    //语言 国际化
    private int language = -1;
    private boolean isWithVideoImage = true;
    /**
     * Passed unchanged to setRecyclerAnimationMode on every launch.
     */
    private int animationMode = -1;
    /**
     * Forwarded to minimumCompressSize on each launch; setMinimumCompressSize replaces the
     * starting value of 1024.
     */
    private int minimumCompressSize = 1024;
    /**
     * Both start at 0 and are forwarded to withAspectRatio on each launch; no setter here changes
     * them.
     */
    private int cropAspectX = 0, cropAspectY = 0;
    /**
     * Forwarded to queryMaxFileSize on each launch; setMaxFileSize replaces the starting value of
     * 80.
     */
    private int maxFileSize = 80;
    private int videoCount = 9;
    /**
     * Caps video picks through maxVideoSelectNum, and also picks the MIME filter when
     * useVideoMimeType is false: 0 means images only, and any other value means videos only.
     */
    private int maxVideoSelectNum = 9;
    /**
     * The upper video length is handed to the builder after adding 1, so the default of 120 is
     * sent as 121.
     */
    private int videoMaxSecond = 120;

    /**
     * isEnableCrop and isCamera are forwarded to the builder's matching calls on each launch.
     */
    private boolean isEnableCrop = true, isPreviewImage = true, isCamera = true;


    /**
     * Recomputed at the start of every launchGallery call, so a value stored here between launches
     * is overwritten.
     */
    private int mimeType = PictureMimeType.ofAll();
    /**
     * This style and cropStyle are both replaced as a pair by whichever apply*Style method ran
     * last; after init the WeChat pair is in place.
     */
    private PictureParameterStyle pictureStyle;
    private PictureCropParameterStyle cropStyle;
    /**
     * Built once in init with the up-in and down-out animations and reused for every launch.
     */
    private PictureWindowAnimationStyle animationStyle;
    private RecyclerView.Adapter adapter;
    /**
     * 是否同时显示图片和视频
     */
    private boolean useVideoMimeType = true;

    /**
     * Private, so getInstance is the only way to obtain an object. init can call getContext here
     * because Java runs field initialisers, including the context field declared further down,
     * before the constructor body.
     */
    private ImageSelectConfig() {
        init();
    }

    /**
     * Returns the context read when the object was built; the colour lookups in every apply*Style
     * method go through it.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Builds a fresh picture style and a crop style with the five-argument constructor. Its extra
     * colour argument is parsed from the same hex string used for the status and title bars. Like
     * the other apply*Style methods, it discards the previous pictureStyle and cropStyle.
     */
    private void applyDefaultStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = false;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        pictureStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.black);
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);

        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        pictureStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // The crop style copies isChangeStatusBarFontColor from pictureStyle, so that flag must be
        // assigned before this constructor runs; otherwise the crop style would receive the
        // field's default instead of the chosen value.
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Double-checked lazy creation: the unlocked test skips the lock once the object exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * object.
     */
    public static ImageSelectConfig getInstance() {
        if (instance == null) {
            synchronized (ImageSelectConfig.class) {
                if (instance == null) {
                    instance = new ImageSelectConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Sets isOpenCheckNumStyle to true, unlike the default and orange variants. It builds its crop
     * style with the four-argument constructor, so no colour from a parsed hex string reaches the
     * crop screen.
     */
    private void applyBlueStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = true;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#7D7DFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#7D7DFF");
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.white);

        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.white);
        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        pictureStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.blue);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.blue);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.blue);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.blue);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.blue),
                ContextCompat.getColor(getContext(), R.color.blue),
                ContextCompat.getColor(getContext(), R.color.white),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Turns on isChangeStatusBarFontColor and isOpenCompletedNumStyle; because the crop style
     * reads the first flag afterwards, the crop style receives true as well.
     */
    private void applyOrangeStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = true;
        pictureStyle.isOpenCompletedNumStyle = true;
        pictureStyle.isOpenCheckNumStyle = false;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.ic_back_arrow;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.black);

        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.black);
        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_53575e);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.black),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Matches the WeChat theme set in init. Besides the fields shared with the other variants, it
     * fills the WeChat-specific title background, choose, back and send-button background
     * resources, and the right-hand text colours for the default and selected states.
     */
    private void applyWeChatStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = false;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = true;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        pictureStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.black);
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);

        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        pictureStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        pictureStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        pictureStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        pictureStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        pictureStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        pictureStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // Uses the same five-argument crop constructor and colours as applyDefaultStyle.
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                pictureStyle.isChangeStatusBarFontColor);
    }


    /**
     * Field values match applyOrangeStyle except for two: isOpenCompletedNumStyle stays false
     * here, and the preview bottom bar uses the white colour resource instead of picture_color_fa.
     */
    private void applyDarkStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = true;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = false;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.ic_back_arrow;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.black);

        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.black);
        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_53575e);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.black),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Called once from the constructor. It sets the theme, the WeChat style pair and the window
     * animation, so a fresh object can be launched without calling any setter.
     */
    private void init() {
        theme = R.style.picture_WeChat_style;
        applyWeChatStyle();
        animationStyle = new PictureWindowAnimationStyle();//窗口的动画效果
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
    }

    /**
     * Does nothing when context is not an Activity, because PictureSelector.create is given the
     * context cast to Activity; open gives no sign of this in that case.
     */
    private void launchGallery(final Context context) {
        if (context instanceof Activity) {
            // MIME choice: with useVideoMimeType true the filter covers all media. With it false,
            // a maxVideoSelectNum of 0 gives images only and any other value gives videos only.
            // Example: setUseVideoMimeType(false).setMaxVideoSelectNum(0) opens an image-only
            // gallery.
            mimeType = PictureMimeType.ofAll();
            if (!useVideoMimeType) {
                if (maxVideoSelectNum == 0) {
                    mimeType = PictureMimeType.ofImage();
                } else {
                    mimeType = PictureMimeType.ofVideo();
                }
            }

            // Stored fields feed the theme, language, styles, animations, counts, camera, crop,
            // file-size limit, aspect ratio, video length, compression size and MIME filter.
            // Everything else is fixed here, for example four columns, a minimum selection of 0,
            // compression quality 50 and a recording limit of 120. The chain ends with forResult,
            // which is given request code 188.
            PictureSelector.create((Activity) context)
                    .openGallery(mimeType)
                    .imageEngine(PictureImageEngine.getInstance())
                    .theme(theme)
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setLanguage(language)
                    .isPageStrategy(false)
                    .setPictureStyle(pictureStyle)
                    .setPictureCropStyle(cropStyle)
                    .setPictureWindowAnimationStyle(animationStyle)
                    .setRecyclerAnimationMode(animationMode)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(0)
                    .maxVideoSelectNum(maxVideoSelectNum)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(false)
                    .selectionMode(2)
                    .isSingleDirectReturn(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(false)
                    .isCamera(isCamera)
                    .isZoomAnim(true)
                    .isEnableCrop(isEnableCrop)
                    .isCompress(true)
                    .compressQuality(50)
                    .synOrAsy(false)
                    .queryMaxFileSize(maxFileSize)
                    .withAspectRatio(cropAspectX, cropAspectY)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .isOpenClickSound(false)
                    .selectionData(new ArrayList<>())
                    .videoMinSecond(1)
                    .videoMaxSecond(videoMaxSecond + 1)
                    .recordVideoSecond(120)
                    .cutOutQuality(80)
                    .minimumCompressSize(minimumCompressSize)
                    .videoQuality(1)
                    .forResult(188);
        }
    }

    /**
     * 设置裁剪
     */
    public ImageSelectConfig setEnableCrop(boolean enableCrop) {
        // Read at the next launch as isEnableCrop; returns this so calls can be chained before
        // open.
        isEnableCrop = enableCrop;
        return this;
    }

    /**
     * 设置相机
     */
    public ImageSelectConfig setCamera(boolean camera) {
        // The value goes to the builder's isCamera at the next launch.
        isCamera = camera;
        return this;
    }

    /**
     * 设置预览图片
     */
    public ImageSelectConfig setPreviewImage(boolean previewImage) {
        this.isPreviewImage = previewImage;
        return this;
    }

    public ImageSelectConfig setMaxSelectNum(int maxSelectNum) {
        // Upper bound passed to maxSelectNum; the minimum stays fixed at 0.
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public ImageSelectConfig setUseVideoMimeType(boolean useVideoMimeType) {
        // false narrows the gallery from all media to a single type, chosen by maxVideoSelectNum
        // at launch time.
        this.useVideoMimeType = useVideoMimeType;
        return this;
    }

    public ImageSelectConfig setVideoCount(int videoCount) {
        this.videoCount = videoCount;
        return this;
    }

    public ImageSelectConfig setMinimumCompressSize(int minimumCompressSize) {
        // Forwarded to minimumCompressSize at the next launch.
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    public ImageSelectConfig setPageStrategy(boolean pageStrategy) {
        isPageStrategy = pageStrategy;
        return this;
    }

    /**
     * 最大video可选择数
     */
    public ImageSelectConfig setMaxVideoSelectNum(int maxVideoSelectNum) {
        // Besides capping video picks, this value decides image-only versus video-only when
        // useVideoMimeType is false, so set both before open.
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public ImageSelectConfig setMaxFileSize(int maxFileSize) {
        // Forwarded to queryMaxFileSize at the next launch.
        this.maxFileSize = maxFileSize;
        return this;
    }

    public ImageSelectConfig setVideoMaxSecond(int videoMaxSecond) {
        // Stored as given; launchGallery adds 1 before passing it on, so 60 here is sent to
        // videoMaxSecond as 61.
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }


    /**
     * Public entry point. It delegates to launchGallery, which builds the request from the field
     * values current at this moment.
     */
    public void open(Context context) {

        launchGallery(context);

    }

    /**
     * Read once from OauthApplicationLike.getOauthApplicationContext() during construction. The
     * style methods use it for colour lookups, while the launch uses the Context passed to open
     * instead.
     */
    private Context context = OauthApplicationLike.getOauthApplicationContext();

    /**
     * Result listener that logs each returned item and then hands the list to the object it was
     * built with. It holds that object through a WeakReference, so a pending callback does not
     * keep it reachable.
     */
    private static class ResultCallback implements OnResultCallbackListener<LocalMedia> {
        private static final String TAG = "MyResultCallback";
        private WeakReference<DoodleShapeSpec> adapterRef;

        public ResultCallback(DoodleShapeSpec adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Logging only: the compression, crop, original and Android Q paths, the dimensions
            // and the size of each item. An empty list logs nothing but is still passed to setList
            // below.
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
            }
            // If the referenced object has already been collected, the result is dropped without
            // any notice.
            if (adapterRef.get() != null) {
                adapterRef.get().setList(result);
                adapterRef.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            // Cancellation only logs; the target's list is left as it was.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }


}
