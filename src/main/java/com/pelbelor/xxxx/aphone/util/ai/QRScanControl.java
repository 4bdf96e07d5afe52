/*
 * Owns the camera and a SurfaceView for AiTakePictureActivity and decodes QR codes from preview
 * frames or a photo file. Camera and surface may become ready in either order: openCamera starts
 * the preview at once if the surface is valid, otherwise surfaceCreated starts it. Frames are
 * decoded only while both scanning and scanEnabled are true; the first hit calls stopScan and goes
 * to the activity, either as the print-device result or to handleQKQrInfo. closeCamera, also
 * reached through release, frees the camera for other users.
 */
package com.pelbelor.xxxx.aphone.util.ai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelbelor.xxxx.aphone.english.activity.ai.AiTakePictureActivity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;

/**
 * 拍照页的相机预览与扫码：预览帧和照片里的二维码交给拍照页；连打印机时扫到的是设备地址，作为结果返回
 */
public class QRScanControl implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final AiTakePictureActivity activity;
    private final SurfaceView surfaceView;
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private AiParaEntity aiParaEntity;
    private boolean scanning;
    private boolean scanEnabled = true;
    private boolean lightOn;

    public QRScanControl(AiTakePictureActivity activity, RelativeLayout container) {
        this.activity = activity;
        surfaceView = new SurfaceView(activity);
        // Added at index 0 so the preview sits beneath the container's other children.
        container.addView(surfaceView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setAiParaEntity(AiParaEntity aiParaEntity) {
        this.aiParaEntity = aiParaEntity;
    }

    public void setScanEnabled(boolean enabled) {
        scanEnabled = enabled;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public Camera getCamera() {
        return camera;
    }

    public void openCamera() {
        // Repeated calls keep the camera that is already open.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Registered before the preview starts so every frame reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            if (surfaceView.getHolder().getSurface().isValid()) {
                startPreview();
            }
        } catch (Exception e) {
            // Any failure, such as the camera being in use, releases what was opened and leaves
            // camera null.
            closeCamera();
            activity.toast("相机打开失败");
        }
    }

    /**
     * 预览要画在已建好的 surface 上：相机先开好时等 surfaceCreated 再开始
     */
    private void startPreview() throws java.io.IOException {
        camera.setPreviewDisplay(surfaceView.getHolder());
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                startPreview();
            } catch (java.io.IOException e) {
                activity.toast("相机打开失败");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops; the camera stays open and surfaceCreated restarts the preview
        // when the surface comes back.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame is delivered for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Reset so the next toggleLight switches the torch on again.
            lightOn = false;
        }
    }

    public void release() {
        closeCamera();
    }

    public void toggleLight(ImageView lightButton) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The flag flips before the mode is applied; the button's selected state then mirrors it.
        lightOn = !lightOn;
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        lightButton.setSelected(lightOn);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving while idle; they are dropped here unless scanning is on.
        if (!scanning || !scanEnabled || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as a luminance source; with the default NV21 preview format, the
        // first width by height bytes are the Y plane.
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            onScanned(text);
        }
    }

    /**
     * 识别照片文件里的二维码
     */
    public void scanImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String text = null;
        if (bitmap != null) {
            // One int per pixel: a 1000x800 photo needs an array of 800000 elements.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        }
        // A photo gets only one attempt, so unlike a preview frame a failure is reported to the
        // user.
        if (text == null) {
            activity.toast("未识别到二维码");
        } else {
            onScanned(text);
        }
    }

    private String decode(LuminanceSource source) {
        try {
            // ReaderException covers not-found, checksum and format failures, all mapped to null.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state between decodes, whether or not the decode succeeded.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // Stopped first so later frames cannot deliver a second result.
        stopScan();
        if (aiParaEntity != null && aiParaEntity.funcId == AiFuncEnum.CONNECT_PRINT_DEVICE.getAiFunId()) {
            // 扫到打印机地址，状态 1
            activity.setResultData(text, 1);
            activity.finish();
        } else {
            activity.handleQKQrInfo(text);
        }
    }
}
