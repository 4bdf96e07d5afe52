/*
 * Explains why a permission is needed before it is requested, using a caller-supplied title and
 * text, and reports the user's choice through PermissionCallback.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import zhl.common.base.BaseDialogFragment;

/**
 * 申请权限前说明用途：确定后回调 onConfirm（即 onAgree），取消回调 onCancel（即 onRefuse）
 */
public class PermissionPurposeDialog extends BaseDialogFragment {

    /**
     * Hosts may override either pair. By default onConfirm forwards to onAgree and onCancel
     * forwards to onRefuse, and all four methods default to doing nothing, so an empty
     * implementation is valid. Overriding onConfirm bypasses onAgree.
     */
    public interface PermissionCallback {
        default void onConfirm() {
            onAgree();
        }

        default void onCancel() {
            onRefuse();
        }

        default void onAgree() {
        }

        default void onRefuse() {
        }
    }

    private String title;
    private String content;
    private PermissionCallback callback;

    public static PermissionPurposeDialog newInstance(String title, String content, PermissionCallback callback) {
        PermissionPurposeDialog dialog = new PermissionPurposeDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.callback = callback;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the two buttons reach the callback; closing by back or an outside tap calls neither
        // onCancel nor onRefuse.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("去开启", (d, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) callback.onCancel();
                })
                .create();
    }
}
