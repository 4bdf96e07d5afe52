/*
 * Checks for and requests the read and write external-storage permissions needed at startup;
 * hasPermissions is true only when both are granted.
 */
package com.pelbelor.xxxx.aphone.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 启动时需要的权限（存储）
 */
public class PermissionUtils {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasPermissions(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity) {
        // The request code is 1, so the result reaches the activity's onRequestPermissionsResult
        // with that code and PermissionRequester, which waits for 1001, ignores it.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
    }
}
