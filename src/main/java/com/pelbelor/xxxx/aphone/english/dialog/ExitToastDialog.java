/*
 * A confirmation dialog whose two buttons both route through onClick to the DialogActionListener.
 * The listener gets the clicked view and the dialog itself, so it can tell left from right and
 * decide whether to dismiss. Without a listener the buttons do nothing.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;
import com.pelbelor.xxxx.aphone.databinding.DialogExitToastBinding;

import zhl.common.base.BaseDialogFragment;

/**
 * 退出学习确认：左键退出，右键继续，点击交给 DialogActionListener
 */
public class ExitToastDialog extends BaseDialogFragment {
    private DialogActionListener actionListener;

    public static ExitToastDialog newInstance() {
        return new ExitToastDialog();
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogExitToastBinding binding = DialogExitToastBinding.inflate(inflater, container, false);
        // Registers the dialog itself; onClick below, an override from the base class, handles
        // both views.
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (actionListener != null) {
            actionListener.onClick(v, this);
        }
    }
}
