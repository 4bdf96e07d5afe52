/*
 * Helpers for the photo flow: a fixed cache file for the captured image, writing camera bytes or
 * copying a chosen file to a path, permission request and result checks, and a search for a
 * back-facing camera.
 */
package com.pelbelor.xxxx.aphone.util.ai;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 拍照相关：照片临时文件、保存照片、权限、后置摄像头
 */
public class AiCameraUtil {
    // 拍到或从相册选到的照片都先存到这里，再交给扫码、上传或搜题
    public static final String TEMP_IMAGE_PATH = new File(OauthApplicationLike.getOauthApplicationContext().getCacheDir(), "ai_temp_image.jpg").getPath();

    /**
     * 保存照片：有相机数据时写数据，否则复制相册里的文件
     */
    public static boolean saveImage(byte[] data, String srcPath, String destPath) {
        // With neither source there is nothing to write, so no destination file is created.
        if (data == null && srcPath == null) {
            return false;
        }
        // Opening the destination truncates it first, so a failing copy leaves an empty or partial
        // file and returns false.
        try (OutputStream out = new FileOutputStream(destPath)) {
            // Camera bytes take priority when both data and srcPath are given.
            if (data != null) {
                out.write(data);
            } else {
                try (InputStream in = new FileInputStream(srcPath)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of file, which ends the copy.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 全部授予返回 true，否则提示
     */
    public static boolean checkPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        // An empty result array, as on an interrupted request, counts as not granted and shows no
        // toast.
        if (grantResults.length == 0) {
            return false;
        }
        // The first denied permission shows one toast and stops the check.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "未获得所需权限", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public static boolean hasBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is reused and refilled for each camera index; a device with zero cameras
        // gives false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return true;
            }
        }
        return false;
    }
}
