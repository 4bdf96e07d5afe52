/*
 * Asks the user to turn on notifications and calls onOpen when the confirm button is tapped;
 * Cancel just closes. The dialog opens no settings itself and leaves that to the listener.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import zhl.common.base.BaseDialogFragment;

/**
 * 提示开启通知，点“去开启”回调 onOpen
 */
public class NotificationHintDialog extends BaseDialogFragment {

    public interface OnOpenListener {
        void onOpen();
    }

    /**
     * Set only by newInstance; with a null listener, confirm just closes the dialog.
     */
    private OnOpenListener listener;

    public static NotificationHintDialog newInstance(OnOpenListener listener) {
        NotificationHintDialog dialog = new NotificationHintDialog();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws a ClassCastException.
     */
    public void showIn(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("开启通知")
                .setMessage("开启通知，及时收到作业和消息提醒")
                .setPositiveButton("去开启", (d, which) -> {
                    if (listener != null) listener.onOpen();
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
