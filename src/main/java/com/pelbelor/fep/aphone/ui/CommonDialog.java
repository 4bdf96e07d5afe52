/*
 * Wraps a Dialog built from a fixed layout that holds a message view and two text buttons. Every
 * setter returns this, so calls can be chained and then ended with show. A button's text, click
 * handler and visibility are set together by its setter, so a button whose setter never runs keeps
 * whatever visibility the layout gives it.
 */
package com.pelbelor.fep.aphone.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.yryy.aphone.R;

/**
 * 通用提示框：一段提示和确定/取消两个按钮，没设置的按钮不显示
 */
public class CommonDialog {

    private final Dialog dialog;
    private final TextView messageView;
    private final TextView positiveView;
    private final TextView negativeView;

    public CommonDialog(Context context) {
        dialog = new Dialog(context);
        // The three views are looked up once here. If the layout lacks one of these ids, that
        // field is null and its setters will throw.
        dialog.setContentView(R.layout.fep_common_dialog);
        messageView = dialog.findViewById(R.id.tv_dialog_message);
        positiveView = dialog.findViewById(R.id.tv_dialog_positive);
        negativeView = dialog.findViewById(R.id.tv_dialog_negative);
    }

    public CommonDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(positiveView, text, listener);
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(negativeView, text, listener);
    }

    /**
     * Left maps to the negative button and right to the positive one, so setLeftButton and
     * setNegativeButton overwrite each other.
     */
    public CommonDialog setLeftButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public CommonDialog setRightButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    private CommonDialog button(TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        // Replaces any earlier listener. A click does not close the dialog by itself, so the
        // listener must call dismiss if the dialog should close.
        view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
