/*
 * Base dialog fragment. onCreateDialog builds a dialog with no title and applies the outside-touch
 * flag. onCreateView inflates intLayoutId and hands the root to bindView, and onStart can pin the
 * window to the bottom at full width. Both flags must be set before the dialog is created or
 * started to take effect.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;

/**
 * 无标题对话框：子类给出布局并绑定视图
 */
public abstract class BaseNoTitileDialogFragment extends DialogFragment {

    /**
     * Defaults to false, so taps outside do not close the dialog unless this is set.
     */
    private boolean cancelOnTouchOutside;
    private boolean showAtBottom;

    public abstract int intLayoutId();

    public abstract void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog);

    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    /** 在 onStart 前设置：对话框贴底、占满宽度 */
    public void setShowAtBottom(boolean showAtBottom) {
        this.showAtBottom = showAtBottom;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, after the dialog and its window exist; the null checks cover a fragment
        // without a dialog.
        if (showAtBottom && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(android.view.Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * show and showDialog both end in show with the class's simple name as the tag, so dialogs of
     * the same class share one tag.
     */
    public void show(FragmentManager manager) {
        showDialog(manager);
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read only once, here; changing the flag after the dialog is created has no effect on it.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        bindView(new DialogViewHolder(view), this);
        return view;
    }

    public void showToast(String msg) {
        // Skips the toast when detached, because there is no Activity to use as context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alias of showToast.
     */
    public void toast(String msg) {
        showToast(msg);
    }
}
