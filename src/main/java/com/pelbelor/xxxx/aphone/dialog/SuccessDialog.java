/*
 * Shows a short centered message that closes itself after 1.5 seconds and then calls the dismiss
 * callback. The message and callback are set through setters before showing and kept in plain
 * fields.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import android.content.DialogInterface;

/**
 * 提交成功提示：显示 1.5 秒后自动关闭，关闭时回调 DismissCallback
 */
public class SuccessDialog extends DialogFragment {

    public interface DismissCallback {
        void onDismiss();
    }

    private String message;
    private DismissCallback dismissCallback;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(48, 48, 48, 48);
        text.setText(message);
        // The delayed dismiss is posted on the text view, so it runs on the main thread 1500 ms
        // after the view is created. Allowing state loss avoids an exception if it fires after the
        // activity has saved its state.
        text.postDelayed(this::dismissAllowingStateLoss, 1500);
        return text;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Fires for any dismissal, manual or timed, so the callback runs on each close.
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "SuccessDialog");
    }
}
