/*
 * Shows a ComDialog's title, body and two button labels. The ComDialog is stored in the fragment
 * arguments by newInstance and read back in bindView. Both buttons forward to one listener, which
 * tells them apart by view id and decides whether to dismiss.
 */
package com.pelbelor.xxxx.aphone.common.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.entity.ComDialog;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;

/**
 * 居中的两按钮对话框：按钮点击交给 DialogActionListener，是否关闭由它决定
 */
public class CommonCenterDialog extends BaseNoTitileDialogFragment {

    /**
     * The listener is held only in this field and not in the arguments, so a recreated dialog has
     * none until it is set again, and its clicks do nothing.
     */
    private DialogActionListener listener;

    public static CommonCenterDialog newInstance(ComDialog comDialog) {
        CommonCenterDialog dialog = new CommonCenterDialog();
        Bundle args = new Bundle();
        // Keeping the ComDialog in arguments lets the framework restore it when the fragment is
        // recreated; newInstance must be used, or bindView finds no arguments.
        args.putSerializable("dialog", comDialog);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnViewClickListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_common_center;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        // This reads the object that newInstance stored under the same "dialog" key.
        ComDialog comDialog = (ComDialog) getArguments().getSerializable("dialog");
        ((TextView) holder.getView(R.id.tv_title)).setText(comDialog.title);
        ((TextView) holder.getView(R.id.tv_content)).setText(comDialog.content);
        TextView left = holder.getView(R.id.tv_left);
        TextView right = holder.getView(R.id.tv_right);
        left.setText(comDialog.left);
        right.setText(comDialog.right);
        // The dialog does not dismiss itself, so closing is left to the listener, which receives
        // this fragment.
        left.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, this);
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, this);
        });
    }
}
