/*
 * Asks for a class number in a plain text field. On Search it posts a ClassApplyEvent with code 0
 * and the typed text as its only payload element; Cancel just closes.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.greenrobot.event.EventBus;
import event.ClassApplyEvent;
import zhl.common.base.BaseDialogFragment;

/**
 * 精确搜索：输入班级号，发出搜索事件
 */
public class ClassSearchDialog extends BaseDialogFragment {

    public static ClassSearchDialog newInstance() {
        return new ClassSearchDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint("请输入班级号");
        // A fixed id lets the framework save and restore the typed text when the dialog is
        // recreated.
        input.setId(android.R.id.edit);
        // The text is read when Search is tapped and sent as typed, so an empty string is posted
        // if nothing was entered.
        return new AlertDialog.Builder(requireContext())
                .setTitle("精确搜索")
                .setView(input)
                .setPositiveButton("搜索", (d, which) -> EventBus.getDefault().post(new ClassApplyEvent(0, new Object[]{input.getText().toString()})))
                .setNegativeButton("取消", null)
                .create();
    }
}
