/*
 * Receives a dialog button click along with the dialog, so the handler can branch on the view's id
 * and dismiss the dialog when it chooses.
 */
package com.pelbelor.xxxx.aphone.common.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * 对话框按钮点击：按 view 的 id 区分按钮
 */
public interface DialogActionListener {
    void onClick(View view, DialogFragment dialogFragment);
}
