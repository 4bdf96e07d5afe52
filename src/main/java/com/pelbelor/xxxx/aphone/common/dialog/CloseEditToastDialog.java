/*
 * Shows a two-button prompt whose buttons both report to one DialogActionListener. The caller
 * tells them apart by the clicked view's id and decides whether to dismiss. An optional dismiss
 * listener is hooked in onStart and forwarded from onDismiss. ButterKnife bindings are released in
 * onDestroyView.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;

/**
 * 传建的模态框 -- 关闭编辑区
 */
public class CloseEditToastDialog extends BaseNoTitileDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private Unbinder unbinder;

    /**
     * Passes the clicked view and this dialog, so the callback can both read the id and dismiss;
     * with no callback, clicks do nothing.
     */
    private void dispatchClick(View view) {
        if (callback != null) {
            callback.onClick(view, this);
        }
    }

    /**
     * @return 获得模态框的实例 可以设置监听
     */
    public static CloseEditToastDialog newInstance() {
        return new CloseEditToastDialog();
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private DialogActionListener callback;

    public void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_close_edit_toast;
    }

    @Override
    public void onClick(View view) {
        // Only tv_left and tv_right are registered, so default is never reached through bindView's
        // wiring.
        switch (view.getId()){
            case R.id.tv_left:
                dispatchClick(view);

                break;
            case R.id.tv_right:
                dispatchClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        // Done before super.onStart shows the dialog. It routes the dialog's dismiss events to
        // this fragment's onDismiss, which forwards them to dismissListener; when no listener is
        // set, the dialog keeps its own.
        if (dismissListener != null) {
            getDialog().setOnDismissListener(this);
        }
        super.onStart();
    }
}
