/*
 * Runs a full-screen camera page whose tabs switch between QR scanning, homework-book correction,
 * math mouth-check, photo question search, and two further modes (word listen-write and
 * print-device connection) that are reached only through the launch intent. The AiParaEntity
 * passed in the intent picks the starting mode in applyIntentParams. Each switchTo method then
 * rewrites the entity's subjectId and funcId, highlights one tab, and sets which controls are
 * visible. It also shows or hides the square scan frame and turns scanning on or off on the shared
 * QRScanControl. A photo, whether from the camera callback or the gallery, is first saved to
 * AiCameraUtil.TEMP_IMAGE_PATH, and handleCapturedImage then routes it by currentMode. The camera
 * is opened in onStart after permission checks, closed in onStop and released in onDestroy.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dialog.AiUserGuideDialog;
import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.qiaokao.MediatorFragment;
import com.pelbelor.xxxx.aphone.qiaokao.QRFragment;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QREntity;
import com.pelbelor.xxxx.aphone.qiaokao.viewmodel.DigitalBookViewModel;
import com.pelbelor.xxxx.aphone.ui.ai.CameraGridTextView;
import com.pelbelor.xxxx.aphone.util.ai.AiCameraUtil;
import com.pelbelor.xxxx.aphone.util.ai.QRScanControl;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.CacheUtil;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.FileUtil2;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;

/**
 * Camera activity started through start(); when it closes, it may hand back a result built by
 * setResultData.
 */
public class AiTakePictureActivity extends BaseActivity {
    /**
     * Key of the serializable AiParaEntity inside the nested "bundle" extra; start() writes it and
     * applyIntentParams reads it.
     */
    public static final String AI_PARA_KEY_TAKE_PICTURE = "AI_PARA_KEY_TAKE_PICTURE";
    /**
     * Mode values held in currentMode; they steer handleCapturedImage and updateTitleText, and
     * they are passed to AiUserGuideDialog.
     */
    public static final int TYPE_QRCODE_SCAN_1 = 1;
    public static final int TYPE_BOOK_CORRECT_2 = 2;
    public static final int TYPE_MATH_MOUTH_3 = 3;
    public static final int TYPE_SEARCH_QUES_4 = 4;
    public static final int TYPE_WORD_LISTEN_WRITE_5 = 5;

    /**
     * Set only when the user confirms the permission dialog in startCamera;
     * onRequestPermissionsResult forwards results to it once it is non-null.
     */
    public PermissionRequester permissionUtil;
    @ViewInject(R.id.left)
    View leftView;
    @ViewInject(R.id.right)
    View rightView;

    @ViewInject(R.id.bottom)
    View bottomView;

    @ViewInject(R.id.ll_scan_hint)
    LinearLayout scanHintLayout;

    @ViewInject(R.id.tv_type)
    AppCompatTextView typeTextView;
    @ViewInject(R.id.ll_connect_print_device_toast)
    View connectPrintToastView;

    @ViewInject(R.id.lottieAnimationView)
    LottieAnimationView lottieView;

    @ViewInject(R.id.iv_close_gif)
    ImageView closeGifView;

    private float scaleFactor;

    // 屏幕宽度
    private int screenWidth;
    private static final int PICK_IMAGE_REQUEST_CODE = 20;
    /**
     * Stays null until an intent carrying "bundle" arrives; the switchTo methods change its
     * subjectId and funcId in place, so upload and history receive the currently selected mode.
     */
    private AiParaEntity aiParaEntity;
    /**
     * Created in initComponentEvent, which onCreate runs before initComponentValue, so
     * applyIntentParams can already hand the entity to it.
     */
    private QRScanControl qrScanControl;
    // 当前选中标签
    private int currentMode;
    // 相册
    @ViewInject(R.id.tv_album)
    ImageView albumButton;
    @ViewInject(R.id.iv_take_picture)
    ImageView takePictureButton;
    @ViewInject(R.id.iv_light)
    ImageView lightButton;
    @ViewInject(R.id.tv_back)
    ImageView backButton;
    @ViewInject(R.id.tv_example)
    ImageView exampleButton;
    @ViewInject(R.id.tv_example_bubble)
    TextView exampleBubbleText;

    /**
     * Created only while the example bubble has not yet been marked as seen; onDestroy cancels it.
     */
    private CountDownTimer exampleCountDownTimer;
    @ViewInject(R.id.tv_photo_hint)
    CameraGridTextView photoHintText;
    @ViewInject(R.id.tv_book_correct)
    AppCompatTextView bookCorrectTab;
    @ViewInject(R.id.tv_math_mouth)
    AppCompatTextView mathMouthTab;
    @ViewInject(R.id.tv_ocr_search)
    AppCompatTextView ocrSearchTab;
    @ViewInject(R.id.tv_scan)
    AppCompatTextView scanTab;
    @ViewInject(R.id.rl_scan)
    RelativeLayout scanContainer;
    @ViewInject(R.id.tv_history)
    AppCompatTextView historyButton;
    @ViewInject(R.id.ll_bottom_control)
    LinearLayout bottomControlLayout;
    @ViewInject(R.id.nsv)
    HorizontalScrollView contentScrollView;
    @ViewInject(R.id.ll_content)
    LinearLayout contentLayout;
    @ViewInject(R.id.ll_example)
    LinearLayout exampleLayout;
    @ViewInject(R.id.iv_scan)
    ImageView scanImageView;
    @ViewInject(R.id.top)
    View topView;
    /**
     * Stays null until initViewModel runs as the last step of onCreate; handleQKQrInfo depends on
     * it.
     */
    private DigitalBookViewModel qrInfoViewModel;
    public int currentIndex = -1;

    /**
     * Restarts scanning and shows the scan image, the four mask views and the hint, which together
     * make up the square scan window.
     */
    private void showScanViews() {
        if (qrScanControl != null) {
            qrScanControl.startScan();
        }
        scanImageView.setVisibility(View.VISIBLE);
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        scanHintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Print-device connection uses the scan tab and the square window, as QR mode does. The first
     * time a user enters it, scanning stays off and a guide toast shows until the close button
     * (iv_close_gif) turns scanning back on.
     */
    private void switchToConnectPrintDeviceMode() {
        aiParaEntity.subjectId = 0;
        aiParaEntity.funcId = AiFuncEnum.CONNECT_PRINT_DEVICE.getAiFunId();
        setTabSelected(scanTab, true);
        setTabSelected(bookCorrectTab, false);
        setTabSelected(mathMouthTab, false);
        setTabSelected(ocrSearchTab, false);
        scrollTabToCenter(scanTab);
        currentMode = TYPE_QRCODE_SCAN_1;
        takePictureButton.setVisibility(View.INVISIBLE);
        historyButton.setVisibility(View.GONE);
        photoHintText.setVisibility(View.GONE);
        bottomControlLayout.setVisibility(View.VISIBLE);
        // The key is the user id plus a fixed suffix, so each user sees the guide once. The first
        // visit reads 0, shows the toast and stores 1; every later visit reads 1 and scans
        // straight away.
        int guideCount = CacheUtils.getInt(appContext, OauthApplicationLike.getUserId() + "show_print_device_guide_symbol", 0);
        if (guideCount == 0) {
            // 显示操作提示UI
            if (qrScanControl != null) {
                qrScanControl.setScanEnabled(false);
            }
            connectPrintToastView.setVisibility(View.VISIBLE);
            CacheUtils.putInt(appContext, OauthApplicationLike.getUserId() + "show_print_device_guide_symbol", 1);

        } else {
            qrScanControl.setScanEnabled(true);
            connectPrintToastView.setVisibility(View.GONE);
        }
        updateExampleBubble();
        // 显示正方形扫描窗口
        showScanViews();
    }


    /**
     * Math mode sets the math subject and the mouth-check function id, highlights only the math
     * tab, shows the shutter, history and a page hint, and hides the scan window.
     */
    private void switchToMathMouthMode() {
        if (qrScanControl != null) {
            qrScanControl.setScanEnabled(false);
        }
        aiParaEntity.subjectId = SubjectEnum.MATH.getSubjectId();
        aiParaEntity.funcId = AiFuncEnum.MATH_MOUTH_WRITE_AND_BOOK.getAiFunId();
        setTabSelected(scanTab, false);
        setTabSelected(bookCorrectTab, false);
        setTabSelected(mathMouthTab, true);
        setTabSelected(ocrSearchTab, false);
        scrollTabToCenter(mathMouthTab);
        currentMode = TYPE_MATH_MOUTH_3;
        takePictureButton.setVisibility(View.VISIBLE);
        historyButton.setVisibility(View.VISIBLE);
        photoHintText.setVisibility(View.VISIBLE);
        photoHintText.setText("请竖屏正对作业，整页要拍全拍清晰");
        bottomControlLayout.setVisibility(View.VISIBLE);
        updateExampleBubble();
        // 隐藏正方形扫描窗口
        hideScanViews();
    }

    /**
     * Slides the whole tab strip so that the given tab's center lines up with the screen center.
     * The work is posted so the measured width and on-screen position are read after layout.
     * Because of that delay, screenWidth, which initComponentValue assigns just after
     * applyIntentParams, is already set when the code runs.
     */
    private void scrollTabToCenter(final AppCompatTextView tab) {
        tab.post(new Runnable() {
            @Override
            public void run() {
                // 计算Tab的中心点
                int width = tab.getMeasuredWidth();
                int[] location = new int[2];
                tab.getLocationOnScreen(location);
                int centerX = location[0] + width / 2;

                // Both branches shift the margin by maxX - centerX. With screenWidth 1080, maxX is
                // 540; a tab at x=700 with width 200 has centerX 800, so the margin drops by 260
                // and the strip moves left.
                final int maxX = screenWidth / 2;
                // This cast assumes contentLayout sits inside a FrameLayout. The same params
                // object is changed on every animation frame and set again so the new margin is
                // laid out.
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int targetLeftMargin;
                if (centerX > maxX) {
                    targetLeftMargin = leftMargin - (centerX - maxX);
                } else {
                    targetLeftMargin = leftMargin + (maxX - centerX);
                }

                ValueAnimator valueAnimator = ValueAnimator.ofInt(leftMargin, targetLeftMargin);
                valueAnimator.setDuration(300);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        layoutParams.leftMargin = value;
                        contentLayout.setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    /**
     * QR scan mode turns scanning on before showScanViews starts it. Subject 0 is the value
     * applyIntentParams expects for this mode, and the shutter is made INVISIBLE because scanning
     * runs on the live preview.
     */
    private void switchToQrScanMode() {
        if (qrScanControl != null) {
            qrScanControl.setScanEnabled(true);
        }
        aiParaEntity.subjectId = 0;
        aiParaEntity.funcId = AiFuncEnum.QR_SCAN.getAiFunId();
        setTabSelected(scanTab, true);
        setTabSelected(bookCorrectTab, false);
        setTabSelected(mathMouthTab, false);
        setTabSelected(ocrSearchTab, false);
        scrollTabToCenter(scanTab);
        currentMode = TYPE_QRCODE_SCAN_1;
        // INVISIBLE keeps the shutter's space in the bottom bar while it is hidden; history uses
        // GONE here and gives up its space.
        takePictureButton.setVisibility(View.INVISIBLE);
        historyButton.setVisibility(View.GONE);
        photoHintText.setVisibility(View.GONE);
        bottomControlLayout.setVisibility(View.VISIBLE);
        updateExampleBubble();
        // 显示正方形扫描窗口
        showScanViews();
    }

    /**
     * Book-correction mode sets the English subject and the English-book function id; a captured
     * photo then goes to the upload page.
     */
    private void switchToEnglishBookMode() {
        if (qrScanControl != null) {
            qrScanControl.setScanEnabled(false);
        }
        aiParaEntity.subjectId = SubjectEnum.ENGLISH.getSubjectId();
        aiParaEntity.funcId = AiFuncEnum.ENGLISH_BOOK.getAiFunId();
        setTabSelected(scanTab, false);
        setTabSelected(bookCorrectTab, true);
        setTabSelected(mathMouthTab, false);
        setTabSelected(ocrSearchTab, false);
        scrollTabToCenter(bookCorrectTab);
        currentMode = TYPE_BOOK_CORRECT_2;
        takePictureButton.setVisibility(View.VISIBLE);
        historyButton.setVisibility(View.VISIBLE);
        photoHintText.setVisibility(View.VISIBLE);
        photoHintText.setText("请竖屏正对作业，整页要拍全拍清晰");
        bottomControlLayout.setVisibility(View.VISIBLE);
        updateExampleBubble();
        // 隐藏正方形扫描窗口
        hideScanViews();
    }

    /**
     * Search mode leaves subjectId at 0. Its history button is INVISIBLE, so the button is hidden
     * while the bottom layout keeps its spacing.
     */
    private void switchToOcrSearchMode() {
        if (qrScanControl != null) {
            qrScanControl.setScanEnabled(false);
        }
        aiParaEntity.subjectId = 0;
        aiParaEntity.funcId = AiFuncEnum.OCR_SEARCH_QUESTION.getAiFunId();
        setTabSelected(scanTab, false);
        setTabSelected(bookCorrectTab, false);
        setTabSelected(mathMouthTab, false);
        setTabSelected(ocrSearchTab, true);
        scrollTabToCenter(ocrSearchTab);
        currentMode = TYPE_SEARCH_QUES_4;
        takePictureButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bottom bar's spacing the same as in the modes that
        // show history.
        historyButton.setVisibility(View.INVISIBLE);
        photoHintText.setVisibility(View.VISIBLE);
        photoHintText.setText("请竖屏正对作业，一次只搜一道完整题");
        bottomControlLayout.setVisibility(View.VISIBLE);
        updateExampleBubble();
        // 隐藏正方形扫描窗口
        hideScanViews();
        //埋点
        StatisticsUtil.trackOcrSearchTab();
    }

    /**
     * Word listen-write mode leaves aiParaEntity and the tab highlighting as they are.
     * applyIntentParams is the only caller, and it reaches this mode only for the English subject
     * with the word-hand function id.
     */
    private void switchToEnglishWordHandMode() {
        if (qrScanControl != null) {
            qrScanControl.setScanEnabled(false);
        }
        currentMode = TYPE_WORD_LISTEN_WRITE_5;
        takePictureButton.setVisibility(View.VISIBLE);
        historyButton.setVisibility(View.INVISIBLE);
        photoHintText.setVisibility(View.VISIBLE);
        photoHintText.setText("请竖屏正对作业，整页要拍全拍清晰");
        bottomControlLayout.setVisibility(View.VISIBLE);
        // 隐藏其他icon
        exampleLayout.setVisibility(View.INVISIBLE);
        // 隐藏正方形扫描窗口
        hideScanViews();
    }


    /**
     * Maps currentMode to the title label. The word listen-write mode gets an empty title, and any
     * other value leaves the text unchanged.
     */
    private void updateTitleText() {
        LogUtil.debug("yy----" + currentMode);
        switch (currentMode) {
            case TYPE_QRCODE_SCAN_1:
                typeTextView.setText("扫一扫");
                break;
            case TYPE_BOOK_CORRECT_2:
                typeTextView.setText("教辅批改");
                break;
            case TYPE_MATH_MOUTH_3:
                typeTextView.setText("口算检查");
                break;
            case TYPE_SEARCH_QUES_4:
                typeTextView.setText("拍照搜题");
                break;
            case TYPE_WORD_LISTEN_WRITE_5:
                typeTextView.setText("");
                break;
        }
    }

    /**
     * 拍照   点击 ，后处理
     */
    private void handleCapturedImage(boolean isCameraPictureCallback) {
        switch (currentMode) {
            case TYPE_QRCODE_SCAN_1:
                if (qrScanControl != null) {
                    // QR mode decodes the saved file rather than the live preview, so a gallery
                    // picture can also be scanned.
                    qrScanControl.scanImage(AiCameraUtil.TEMP_IMAGE_PATH);
                }
                break;
            case TYPE_BOOK_CORRECT_2:
                openUploadActivity();
                break;
            case TYPE_MATH_MOUTH_3:
                openUploadActivity();
                break;
            case TYPE_SEARCH_QUES_4:
                if (isCameraPictureCallback) {
                    StatisticsUtil.trackOcrSearchCapture();
                }
                AiSearchQuesActivity.start(this);
                break;
            case TYPE_WORD_LISTEN_WRITE_5:
                openUploadActivity();
                break;
        }
    }


    /**
     * 隐藏   扫描view
     */
    private void hideScanViews() {
        if (qrScanControl != null) {
            qrScanControl.stopScan();
        }
        scanImageView.setVisibility(View.GONE);
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        scanHintLayout.setVisibility(View.GONE);
    }

    private void initViewModel() {
        qrInfoViewModel = ViewModelProviders.of(this).get(DigitalBookViewModel.class);
    }

    /**
     * Activities that extend BaseActivity start this page in their own task; any other context,
     * such as the application context, needs FLAG_ACTIVITY_NEW_TASK. The entity is nested under a
     * "bundle" extra, which is the layout applyIntentParams reads.
     */
    public static void start(Context context, AiParaEntity aiParaEntity) {
        Intent intent = new Intent(context, AiTakePictureActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE, aiParaEntity);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Logs the upload with an empty tag, opens the upload page with the current entity and closes
     * the camera page.
     */
    private void openUploadActivity() {
        StatisticsUtil.trackUpload("");
        AiUploadActivity.start(this, aiParaEntity);
        finish();
    }

    /**
     * Used for both the first intent and onNewIntent. If the intent has no "bundle", the earlier
     * entity is kept and its mode is applied again.
     */
    private void applyIntentParams(Intent intent) {
        if (intent != null && intent.hasExtra("bundle")) {
            aiParaEntity = (AiParaEntity) intent.getBundleExtra("bundle").getSerializable(AiTakePictureActivity.AI_PARA_KEY_TAKE_PICTURE);
        }

        if (aiParaEntity != null) {
            if (qrScanControl != null) {
                qrScanControl.setAiParaEntity(aiParaEntity);
            }

            // Routing table: subject 0 chooses QR, search or print-device by funcId, any math
            // subject means math mode, and English chooses word-hand or book by funcId. Any other
            // combination switches nothing, and currentMode keeps its last value, which is 0 on
            // first launch.
            if (aiParaEntity.subjectId == 0) {
                if (aiParaEntity.funcId == AiFuncEnum.QR_SCAN.getAiFunId()) {
                    switchToQrScanMode();

                } else if (aiParaEntity.funcId == AiFuncEnum.OCR_SEARCH_QUESTION.getAiFunId()) {
                    switchToOcrSearchMode();
                } else if (aiParaEntity.funcId == AiFuncEnum.CONNECT_PRINT_DEVICE.getAiFunId()) {
                    switchToConnectPrintDeviceMode();
                }

            } else if (aiParaEntity.subjectId == SubjectEnum.MATH.getSubjectId()) {
                switchToMathMouthMode();

            } else if (aiParaEntity.subjectId == SubjectEnum.ENGLISH.getSubjectId()) {
                if (aiParaEntity.funcId == AiFuncEnum.ENGLISH_WORD_HAND.getAiFunId()) {
                    switchToEnglishWordHandMode();

                } else if (aiParaEntity.funcId == AiFuncEnum.ENGLISH_BOOK.getAiFunId()) {
                    switchToEnglishBookMode();
                }
            }
        }
    }

    /**
     * Per-user cache key that records whether the example bubble has been dismissed; the timer,
     * updateExampleBubble and showUserGuideDialog all use it.
     */
    private String exampleClickKey() {
        return OauthApplicationLike.getUserId() + "ai_example_is_click";
    }

    /**
     * Builds qrScanControl on top of scanContainer and routes every button and tab to onClick.
     */
    @Override
    public void initComponentEvent() {
        qrScanControl = new QRScanControl(this, scanContainer);
        albumButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        exampleButton.setOnClickListener(this);
        bookCorrectTab.setOnClickListener(this);
        mathMouthTab.setOnClickListener(this);
        scanTab.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        ocrSearchTab.setOnClickListener(this);

        closeGifView.setOnClickListener(this);

        // When the device has no flash, the light button is hidden and its listener removed, so
        // toggleLight is never reached.
        if (DisplayUtil.isFlashUnsupported(this.getApplicationContext())) {
            lightButton.setVisibility(View.INVISIBLE);
            lightButton.setOnClickListener(null);
        } else {
            lightButton.setVisibility(View.VISIBLE);
            lightButton.setOnClickListener(this);
        }
    }

    /**
     * 初始化布局
     *
     */
    @Override
    public void initComponentValue() {
        // Applying the intent here selects the starting mode, which needs the views and
        // qrScanControl that initComponentEvent has already prepared.
        applyIntentParams(this.getIntent());
        this.screenWidth = DisplayUtil.getScreenWidth(this);

        // If the bubble has not been seen yet, it hides itself after 3 seconds and is stored as
        // seen, so it is shown only once per user. onTick does nothing, and the isFinishing check
        // avoids touching the views of a closing page.
        if (!CacheUtil.getBoolean(exampleClickKey(), false)) {
            exampleCountDownTimer = new CountDownTimer(3 * 1000, 1 * 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        CacheUtil.putBoolean(exampleClickKey(), true);
                        exampleBubbleText.setVisibility(View.INVISIBLE);
                    }
                }
            };
            exampleCountDownTimer.start();
        }

        // The top mask height is 37% of the screen height left after subtracting 255dp. For a
        // 2000px screen at density 3, 255dp is 765px, so (2000 - 765) × 0.37 = 456.95, which
        // becomes 456px.
        final int scanTopMargin = (int) ((DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(this, 255f)) * 0.37f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.height = scanTopMargin;
        topView.setLayoutParams(params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            // A gallery pick is copied from the path resolved from its URI into the same temp file
            // the camera uses, so handleCapturedImage can read one location for both sources.
            AiCameraUtil.saveImage(null, FileUtil2.getPathFromUri(this, intent.getData()), AiCameraUtil.TEMP_IMAGE_PATH);
            handleCapturedImage(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key always sets result state 2 before closing, while the on-screen back button
        // sets it only in print-device mode.
        setResultData("", 2);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Most actions are throttled per view id through isFastClick: 500ms for the light button
        // and 1000ms for the others. A tab click on the tab that is already selected does nothing,
        // so the mode is not reset and the strip does not animate again.
        switch (v.getId()) {
            case R.id.iv_close_gif: {
                connectPrintToastView.setVisibility(View.GONE);
                if (qrScanControl != null) {
                    qrScanControl.setScanEnabled(true);
                }
                return;
            }
            case R.id.iv_light: {
                if (DisplayUtil.isFastClick(v.getId(), 500)) {
                    return;
                }
                if (qrScanControl != null) {
                    qrScanControl.toggleLight(lightButton);
                }
                return;
            }
            // Only the JPEG callback is supplied. It restarts the preview, which stops after a
            // capture, then writes the bytes to the temp path and routes them by mode.
            case R.id.iv_take_picture: // 拍摄照片
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                try {
                    // takePicture()函数的参数包含三种，分别是ShutterCallback类型、PictureCallback类型的raw、
                    // jpeg三种回调用来处理图片数据
                    qrScanControl.getCamera().takePicture(
                            null,
                            null,
                            new Camera.PictureCallback() {
                                @Override
                                public void onPictureTaken(byte[] data, Camera camera) {
                                    qrScanControl.getCamera().startPreview(); // 重新开启预览
                                    AiCameraUtil.saveImage(data, null, AiCameraUtil.TEMP_IMAGE_PATH);
                                    handleCapturedImage(true);
                                }
                            });

                } catch (Exception e) {
                }
                return;
            case R.id.tv_book_correct: // 批改作业
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                if (!bookCorrectTab.isSelected()) {
                    this.switchToEnglishBookMode();
                }
                return;
            case R.id.tv_scan: // 扫一扫
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                if (!scanTab.isSelected()) {
                    this.switchToQrScanMode();
                }

                return;
            case R.id.tv_ocr_search: // 搜题
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                if (!ocrSearchTab.isSelected()) {
                    this.switchToOcrSearchMode();
                }
                return;
            case R.id.tv_history: // 拍摄照片 拍摄历史
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                AIHistoryActivity.start(this, this.aiParaEntity);
                return;
            case R.id.tv_math_mouth: // 口算检查
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                if (!mathMouthTab.isSelected()) {
                    this.switchToMathMouthMode();
                }

                return;
            case R.id.tv_example: // 使用示例
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                // In print-device mode the example button shows the guide toast again instead of
                // the user guide dialog.
                if (aiParaEntity != null && aiParaEntity.funcId == AiFuncEnum.CONNECT_PRINT_DEVICE.getAiFunId()) {
                    connectPrintToastView.setVisibility(View.VISIBLE);
                    return;
                }
                showUserGuideDialog();
                return;
            case R.id.tv_album: // 拍摄照片 照片
                if (DisplayUtil.isFastClick(v.getId(), 1000)) {
                    return;
                }
                // Before API 33, the gallery needs READ_EXTERNAL_STORAGE. When it is missing,
                // request code 11 is used, and onRequestPermissionsResult opens the picker once
                // the permission is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AiCameraUtil.requestPermissions(this,
                            11,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    startPickActivity();
                }
                return;
            case R.id.tv_back: // 返回
                // Only print-device mode reports state 2 when the on-screen back button is used;
                // the other modes close without a result.
                if (aiParaEntity != null && aiParaEntity.funcId == AiFuncEnum.CONNECT_PRINT_DEVICE.getAiFunId()) {
                    setResultData("", 2);
                }
                finish();


                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout inflation and ViewUtils.inject have to come before initComponentEvent, which
        // dereferences the injected views. QRFragment and MediatorFragment are attached only after
        // the mode has been applied.
        this.isStartingActivity = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_take_picture_new);
        ViewUtils.inject(this);
        //埋点
        StatisticsUtil.trackAiCameraPageShow();
        StatisticsUtil.trackAiCameraEnter();
        this.initComponentEvent();
        this.initComponentValue();
        QRFragment.Companion.show(this);
        MediatorFragment.bindActivity(this);
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner for good and stops the bubble timer, so onFinish cannot run after
        // the page is destroyed.
        super.onDestroy();
        if (qrScanControl != null) {
            qrScanControl.release();
        }

        if (exampleCountDownTimer != null) {
            exampleCountDownTimer.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs mode selection for an intent delivered to an existing instance.
        super.onNewIntent(intent);
        this.applyIntentParams(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go first to the PermissionRequester from startCamera. If AiCameraUtil accepts
        // the grants, code 11 opens the gallery and code 10 opens the camera.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (AiCameraUtil.checkPermissionResult(this, requestCode, grantResults)) {
            switch (requestCode) {
                case 11: {
                    startPickActivity();
                    break;
                }
                case 10: {
                    if (qrScanControl != null) {
                        qrScanControl.openCamera();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened again on every start, because onStop closes it; on a device without
        // a back camera the user only gets a toast.
        if (!AiCameraUtil.hasBackCamera()) {
            this.toast("没有检查到后置摄像头");
        } else {
            this.startCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (qrScanControl != null) {
            qrScanControl.closeCamera();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Re-applies immersive fullscreen each time the window regains focus, since dialogs or
            // system bars can clear these flags.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Puts printerMac under "device_mac" and the given code under "state_code", always with the
     * fixed result code 2003.
     */
    public void setResultData(String printerMac, int resultCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("device_mac", printerMac);
        bundle.putInt("state_code", resultCode);
        intent.putExtras(bundle);
        setResult(2003, intent);
    }

    /**
     * Wraps the raw QR text in a QREntity flagged true and hands it to the view model, which must
     * already exist from initViewModel.
     */
    public void handleQKQrInfo(String qrInfo) {
        qrInfoViewModel.showQr(new QREntity(qrInfo, true));
    }

    /**
     * From API 33 onward only the camera permission is checked; below that, storage is checked as
     * well. If anything is missing, an explanation dialog opens. Confirming it requests the
     * missing set and opens the camera once they are granted, while cancelling closes the page. If
     * nothing is missing, the camera opens directly.
     */
    public void startCamera() {
        List<String> noPermissions;
        String dialogText;
        String dialogTitle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            noPermissions = new ArrayList<>();
            boolean isGrant = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (!isGrant) {
                noPermissions.add(Manifest.permission.CAMERA);
            }
            if (noPermissions.contains(Manifest.permission.CAMERA)) {
                dialogTitle = "开启相机权限";
                dialogText = "，用于拍照";
            } else {
                dialogTitle = "";
                dialogText = "";
            }

            if (noPermissions.size() > 0) {
                PermissionPurposeDialog.newInstance(dialogTitle, "如需正常使用该功能，需" + dialogTitle + dialogText, new PermissionPurposeDialog.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        // 通过PermissionRequester请求权限
                        permissionUtil = PermissionRequester.request(AiTakePictureActivity.this, noPermissions.toArray(new String[noPermissions.size()]),
                                dialogTitle, dialogTitle, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (qrScanControl != null) {
                                            qrScanControl.openCamera();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }).show(getSupportFragmentManager());
            } else if (qrScanControl != null) {
                qrScanControl.openCamera();
            }
        } else {
            noPermissions = new ArrayList<>();
            final boolean cameraPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            final boolean writeExternalStoragePermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!cameraPermission) {
                noPermissions.add(Manifest.permission.CAMERA);
            }

            if (!writeExternalStoragePermission) {
                // A missing write permission adds both read and write, so the gallery can work
                // too. With the camera granted and write denied, the list is [READ, WRITE] and the
                // dialog asks for storage only.
                noPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                noPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // The title and text cover three cases: both permissions missing, only storage
            // missing, or only the camera missing. Empty strings are chosen only when nothing is
            // missing, and then no dialog appears.
            if (noPermissions.contains(Manifest.permission.CAMERA) && noPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialogText = "，其中相机权限用于拍照，存储权限用于访问相册";
                dialogTitle = "开启相机/存储权限";
            } else if (!noPermissions.contains(Manifest.permission.CAMERA) && noPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialogText = "，用于访问相册";
                dialogTitle = "开启存储权限";
            } else if (noPermissions.contains(Manifest.permission.CAMERA)) {
                dialogText = "，用于拍照";
                dialogTitle = "开启相机权限";
            } else {
                dialogText = "";
                dialogTitle = "";
            }

            if (noPermissions.size() > 0) {
                PermissionPurposeDialog.newInstance(dialogTitle, "如需正常使用该功能，需" + dialogTitle + dialogText, new PermissionPurposeDialog.PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        // 通过PermissionRequester请求权限
                        permissionUtil = PermissionRequester.request(AiTakePictureActivity.this, noPermissions.toArray(new String[noPermissions.size()]),
                                dialogTitle, dialogTitle, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (qrScanControl != null) {
                                            qrScanControl.openCamera();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                }).show(getSupportFragmentManager());

            } else if (qrScanControl != null) {
                qrScanControl.openCamera();
            }
        }
    }

    /**
     * Sets the selected state and the text color together; the tab click handlers read that state
     * to skip tabs already selected.
     */
    private void setTabSelected(TextView tabTextView, boolean select) {
        if (select) {
            tabTextView.setSelected(true);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tabTextView.setSelected(false);
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.ai_tab_text_color));
        }
    }

    private void showUserGuideDialog() {
        // Opening the guide also dismisses the bubble for good, the same as the 3-second timer
        // does.
        if (!CacheUtil.getBoolean(exampleClickKey(), false)) {
            CacheUtil.putBoolean(exampleClickKey(), true);
            exampleBubbleText.setVisibility(View.INVISIBLE);
        }
        // The dialog size comes from the screen height. For a 2000px screen, height = 0.6716642 ×
        // 2000 ≈ 1343px and width = 0.5742972 × 1343.3 ≈ 771px, both truncated to ints.
        float height = 0.6716642f * DisplayUtil.getScreenHeight(AiTakePictureActivity.this);
        float width = 0.5742972f * height;
        AiUserGuideDialog.newInstance((int) width, (int) height, currentMode).showDialog(AiTakePictureActivity.this);
    }

    /**
     * Every mode switch except word listen-write calls this, so the bubble stays hidden once the
     * per-user key is set.
     */
    private void updateExampleBubble() {
        if (CacheUtil.getBoolean(exampleClickKey(), false)) {
            exampleBubbleText.setVisibility(View.INVISIBLE);
        } else {
            exampleBubbleText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the system image picker on external images with request code 20; the chosen image
     * comes back through onActivityResult.
     */
    public void startPickActivity() {
        Intent intent = new Intent(Intent.ACTION_PICK);// 调用android的图库
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (currentMode == TYPE_WORD_LISTEN_WRITE_5) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
