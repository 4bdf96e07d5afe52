/*
 * Shows a two-button prompt from the dialog_delete_toast layout and tells the caller which button
 * ended it. bindView binds the views and sends both buttons to onClick. onClick closes the dialog
 * and then hands the pressed view to the DialogActionListener. The dialog does not act on the
 * choice itself; the caller decides what each button means by its id. A separate optional
 * OnDismissListener, attached in onStart, hears every dismissal.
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

public class DeleteToastDialog extends BaseNoTitileDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private Unbinder unbinder;
    private DialogActionListener clickListener;//点击监听

    /**
     * Dismissal comes before the listener call, and a missing listener leaves the button as a
     * plain close.
     */
    private void dismissWithCallback(View view) {
        dismissAllowingStateLoss();
        if (clickListener != null)
            clickListener.onClick(view, this);
    }

    public static DeleteToastDialog newInstance() {
        return new DeleteToastDialog();
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_delete_toast;
    }


    public void setClickListener(DialogActionListener listener) {
        clickListener = listener;
    }

    private DialogInterface.OnDismissListener dismissListener;
    public void setDismissListener(DialogInterface.OnDismissListener listener){
        dismissListener=listener;
    }
    @Override
    public void onClick(View v) {
        // Both ids close the dialog the same way, and the caller's listener tells them apart
        // through the view passed on.
        switch (v.getId()) {
            case R.id.tv_left:
                dismissWithCallback(v);
                break;
            case R.id.tv_right:
                dismissWithCallback(v);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in bindView.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener)
            dismissListener.onDismiss(dialog);
    }


    @Override
    public void onStart() {
        // Registers the fragment on the dialog before super.onStart shows it, and only if a
        // dismiss listener was given, so onDismiss can pass the event on.
        if (dismissListener != null)
            getDialog().setOnDismissListener(this);
        super.onStart();
    }
}
