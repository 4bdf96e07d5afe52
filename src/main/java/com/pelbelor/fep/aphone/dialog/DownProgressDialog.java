/*
 * Shows a non-cancelable dialog holding a horizontal bar from 0 to 100 for a download. Call
 * setOnKeyListener before show, because show passes the listener to the dialog it creates;
 * setProgress and dismiss do nothing until show has run.
 */
package com.pelbelor.fep.aphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * 书页资源下载进度（百分比）
 */
public class DownProgressDialog {

    private Dialog dialog;
    private ProgressBar progressBar;
    private DialogInterface.OnKeyListener keyListener;

    /** 下载中按键（返回键取消下载） */
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        keyListener = listener;
    }

    public void show(Activity activity) {
        // A new bar and dialog are built on every call, replacing any references kept from an
        // earlier call.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        dialog = new Dialog(activity);
        dialog.setTitle("正在下载资源");
        // Back and outside taps cannot close it, so only dismiss or the key listener ends it.
        dialog.setCancelable(false);
        dialog.setContentView(progressBar);
        dialog.setOnKeyListener(keyListener);
        dialog.show();
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
