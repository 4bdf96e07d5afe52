package com.pelbelor.fep.aphone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 录音设备不可用时的提示框；finish 为 true 时关闭提示即退出当前界面
 */
public class ErrorDialog {

    public static void show(final Activity activity, final boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage("无法录音，请检查录音权限或麦克风是否被占用")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }
}
