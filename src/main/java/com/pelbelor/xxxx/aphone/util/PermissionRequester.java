/*
 * Runs an action once a set of runtime permissions is held. request runs it immediately when every
 * permission is already granted; otherwise it asks the system for the whole set and returns a
 * requester. The activity must forward its permission results to that requester, which runs the
 * action only when all of them were granted.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 申请权限：都已授予时直接执行 onGranted，否则向系统申请，全部同意后执行
 */
public class PermissionRequester {
    /**
     * Results that carry any other code, such as the 1 used by PermissionUtils, are ignored by
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1001;

    private final Runnable onGranted;

    private PermissionRequester(Runnable onGranted) {
        this.onGranted = onGranted;
    }

    /**
     * name、purpose：权限名称与用途，申请时给用户看的说明
     */
    public static PermissionRequester request(Activity activity, String[] permissions, String name, String purpose, Runnable onGranted) {
        PermissionRequester requester = new PermissionRequester(onGranted);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to request the whole array again. An empty
                // array skips the loop, so onGranted runs immediately.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return requester;
            }
        }
        onGranted.run();
        return requester;
    }

    /**
     * 启动时需要的权限
     */
    public static void requestPermissions(Activity activity) {
        PermissionUtils.requestPermissions(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as not granted.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        onGranted.run();
    }
}
