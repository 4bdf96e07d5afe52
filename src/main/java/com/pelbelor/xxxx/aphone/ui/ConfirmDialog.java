package com.pelbelor.xxxx.aphone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 确认对话框：确定、取消两个按钮，点击交给调用方的监听
 */
public class ConfirmDialog {

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okListener);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
