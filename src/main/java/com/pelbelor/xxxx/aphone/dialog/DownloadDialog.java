/*
 * Shows a bare horizontal progress bar in a dimmed dialog; callers advance it with setProgress,
 * and touching outside does not close it.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseDialogFragment;

/**
 * 下载进度弹窗
 */
public class DownloadDialog extends BaseDialogFragment {
    private ProgressBar progressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dim_dialog);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        dialog.setContentView(progressBar);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Ignored until the dialog is created, and when total is zero or less. For example, 30 of 120
     * shows 25, computed as a long so large byte counts do not overflow before the division.
     */
    public void setProgress(long current, long total) {
        if (progressBar != null && total > 0) {
            progressBar.setProgress((int) (current * 100 / total));
        }
    }
}
