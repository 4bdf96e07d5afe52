package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * 申请一组权限，全部授予后执行 onGranted；结果由宿主界面的 onRequestPermissionsResult 转交过来
 */
public class PermissionRequester {

    private static final int REQUEST_CODE = 1001;

    private final Runnable onGranted;

    private PermissionRequester(Runnable onGranted) {
        this.onGranted = onGranted;
    }

    public static PermissionRequester request(Activity activity, String[] permissions, String name, String purpose, Runnable onGranted) {
        PermissionRequester requester = new PermissionRequester(onGranted);
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return requester;
    }

    /**
     * 启动时需要的权限
     */
    public static void requestPermissions(Activity activity) {
        PermissionUtils.requestPermissions(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onGranted.run();
    }
}
