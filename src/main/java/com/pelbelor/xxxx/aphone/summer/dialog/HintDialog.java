/*
 * A confirm dialog whose title, message and button texts are set through setters after newInstance
 * and before the dialog is created; onCreateDialog turns them into an AlertDialog and passes
 * button clicks to the OnConfirmListener.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import zhl.common.base.BaseDialogFragment;

/**
 * 确认提示框：标题、内容、确定/取消
 */
public class HintDialog extends BaseDialogFragment {

    /**
     * Both callbacks receive the HintDialog itself, so one handler can tell which dialog fired.
     */
    public interface OnConfirmListener {
        void onConfirm(HintDialog dialog);

        void onCancel(HintDialog dialog);
    }

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private OnConfirmListener listener;

    public static HintDialog newInstance() {
        return new HintDialog();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The four texts are stored because a recreated fragment starts with empty fields and
        // needs them to rebuild the same dialog.
        super.onSaveInstanceState(outState);
        outState.putString("hint_title", title);
        outState.putString("hint_message", message);
        outState.putString("hint_confirm_text", confirmText);
        outState.putString("hint_cancel_text", cancelText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // savedInstanceState is non-null only on recreation; each getString falls back to the
        // current field when its key is missing.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("hint_title", title);
            message = savedInstanceState.getString("hint_message", message);
            confirmText = savedInstanceState.getString("hint_confirm_text", confirmText);
            cancelText = savedInstanceState.getString("hint_cancel_text", cancelText);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, which) -> {
                    // The listener may be unset; the click then only closes the dialog, since
                    // AlertDialog dismisses itself after a button callback.
                    if (listener != null) listener.onConfirm(this);
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (listener != null) listener.onCancel(this);
                })
                .create();
    }
}
