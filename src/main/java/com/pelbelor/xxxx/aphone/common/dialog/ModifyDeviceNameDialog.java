/*
 * Lets the user edit a device name, prefilled with the name given to newInstance. bindView fills
 * the EditText, puts the cursor at the end and focuses the field. The left button dismisses and
 * notifies the DialogActionListener. The right button accepts the trimmed text only if it is not
 * empty: it attaches the text to the clicked view as its tag, then dismisses and notifies, so the
 * listener reads the new name from view.getTag(). An optional OnDismissListener, attached in
 * onStart, hears every dismissal.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;

public class ModifyDeviceNameDialog extends BaseNoTitileDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_new_name)
    EditText etNewName;
    private Unbinder unbinder;
    private DialogActionListener clickListener;//点击监听
    /**
     * Set by newInstance; bindView shows it and uses its length to place the cursor.
     */
    private String deviceName = "";

    /**
     * Closes the dialog before calling the listener; without a listener the press only closes it.
     */
    private void dismissWithCallback(View view) {
        dismissAllowingStateLoss();
        if (clickListener != null)
            clickListener.onClick(view, this);
    }

    public static ModifyDeviceNameDialog newInstance(String deviceName) {
        ModifyDeviceNameDialog dialog = new ModifyDeviceNameDialog();
        dialog.deviceName = deviceName;
        return dialog;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        etNewName.setText(deviceName);
        // Places the cursor after the last character, so a 6-character name gives selection 6.
        etNewName.setSelection(deviceName.length());
        etNewName.requestFocus();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_modify_device_name;
    }


    public void setClickListener(DialogActionListener listener) {
        clickListener = listener;
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                dismissWithCallback(v);
                break;
            case R.id.tv_right:
                // Trimmed, so "  Lamp  " becomes "Lamp" and input made only of spaces counts as
                // empty.
                String name = etNewName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    v.setTag(name);
                    dismissWithCallback(v);
                } else {
                    // Empty input keeps the dialog open, and the listener is not called.
                    showToast("请输入设备名称");
                }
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
        if (null != dismissListener)
            dismissListener.onDismiss(dialog);
    }


    @Override
    public void onStart() {
        // Added before super.onStart shows the dialog and only when a dismiss listener exists, so
        // onDismiss can forward the event.
        if (dismissListener != null)
            getDialog().setOnDismissListener(this);
        super.onStart();
    }
}
