/*
 * Wraps a platform AlertDialog whose button clicks go to View.OnClickListener objects instead of
 * dialog callbacks; the listeners are kept in fields and attached to the real buttons only when
 * the dialog is shown.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框：确定、取消两个按钮，点击交给调用方的监听
 */
public class ConfirmDialog {

    private final AlertDialog dialog;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this(context);
        setMessage(message);
        setPositiveButton("确定", okListener);
        setNegativeButton("取消", cancelListener);
    }

    public ConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // The buttons exist only once the dialog is shown, so the listeners are attached here; a
        // View listener replaces the button's own handler and its automatic dismiss, so it must
        // call dismiss itself.
        dialog.setOnShowListener(d -> {
            if (okListener != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okListener);
            if (cancelListener != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
        });
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        okListener = listener;
        // A null DialogInterface listener still makes AlertDialog create the button; its click
        // goes to the View listener stored above. Set buttons before show, because onShow reads
        // these fields then.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        cancelListener = listener;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
