/*
 * A DialogFragment with one message and one button; the button has no listener, so a tap only
 * closes the dialog.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * 仅家长可看答案，而账号未绑定家长时的提示
 */
public class DialogParentBind extends DialogFragment {

    public static DialogParentBind newInstance() {
        return new DialogParentBind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("答案仅对家长开放，请先绑定家长账号")
                .setPositiveButton("知道了", null)
                .create();
    }
}
