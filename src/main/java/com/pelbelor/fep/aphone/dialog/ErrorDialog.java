/*
 * Two one-off alert dialogs, one saying recording cannot start and one saying a feature is not
 * enabled; both close on their single OK button and end the activity when finish is true.
 */
package com.pelbelor.fep.aphone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * 录音设备不可用时的提示框；finish 为 true 时关闭提示即退出当前界面
 */
public class ErrorDialog {

    public static void show(final Activity activity, final boolean finish) {
        // Not cancelable, so Back cannot skip the finish step.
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

    /**
     * 没有开通该功能（code为功能码）的提示框
     */
    public static void show(final Context context, final boolean finish, String code) {
        new AlertDialog.Builder(context)
                .setMessage("您还没有开通该功能")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // A Context that is not an Activity cannot be finished, so finish is ignored
                    // then; this dialog stays cancelable.
                    if (finish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
