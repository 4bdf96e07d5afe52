/*
 * After the user agrees to the purpose dialog, this requests fine location and passes itself to
 * LocationPermissionTask, which reads bridge and index from it.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import com.pelbelor.xxxx.aphone.dialog.PermissionPurposeDialog;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;

/**
 * 打印前的位置权限说明：同意后申请权限，得到后从 index 开始打印
 */
class LocationPermissionListener implements PermissionPurposeDialog.PermissionCallback {
    final WebViewBridgeListener bridge;
    final int index;

    LocationPermissionListener(WebViewBridgeListener bridge, int index) {
        this.bridge = bridge;
        this.index = index;
    }

    @Override
    public void onAgree() {
        // The returned requester is stored on the bridge's activity, replacing whatever requester
        // was kept there before.
        bridge.activity.permissionRequester = PermissionRequester.request(bridge.activity,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"}, "地理位置", "连接蓝牙打印机",
                new LocationPermissionTask(this));
    }
}
