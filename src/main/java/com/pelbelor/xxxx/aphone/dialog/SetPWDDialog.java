/*
 * Prompts the user to set a login password and reports the choice through OnActionListener:
 * onConfirm for setting it now, onCancel for later.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import zhl.common.base.BaseDialogFragment;

/**
 * 提示设置登录密码
 */
public class SetPWDDialog extends BaseDialogFragment {

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Set only by newInstance; with a null listener, either button just closes the dialog.
     */
    private OnActionListener listener;

    public static SetPWDDialog newInstance(OnActionListener listener) {
        SetPWDDialog dialog = new SetPWDDialog();
        dialog.listener = listener;
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back or an outside tap closes the dialog without calling either listener method, so
        // hosts cannot count on one of the two always firing.
        return new AlertDialog.Builder(requireContext())
                .setTitle("设置密码")
                .setMessage("您还没有设置登录密码，设置后可用账号密码登录")
                .setPositiveButton("去设置", (d, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("以后再说", (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }
}
