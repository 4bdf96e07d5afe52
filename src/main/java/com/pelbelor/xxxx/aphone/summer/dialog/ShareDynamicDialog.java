/*
 * Shows a dialog whose switch turns sharing of study activity on or off, with a hint label that
 * mirrors the switch and a close icon. The starting state comes from newInstance and is applied in
 * bindView. After that, each toggle reports the new value to the listener set through setListener,
 * updates the hint and shows a confirmation toast.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;

public class ShareDynamicDialog extends BaseNoTitileDialogFragment {

    public interface ShareChangeListener{
        void onShareChanged(boolean isOpen);
    }

    private ShareChangeListener listener;

    private SwitchButton shareSwitch;
    private TextView hintView;
    private ImageView closeView;

    private int shareState; // 0关闭 1打开

    /**
     * Any value other than 1 is shown as off, both in the hint and on the switch.
     */
    public static ShareDynamicDialog newInstance(int state){
        ShareDynamicDialog dialog = new ShareDynamicDialog();
        dialog.shareState = state;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_share_dynamic;
    }

    @Override
    public void bindView(DialogViewHolder dialogViewHolder, BaseNoTitileDialogFragment dialogFragment) {
        shareSwitch = (SwitchButton) dialogViewHolder.getView(R.id.switch_share);
        hintView = (TextView) dialogViewHolder.getView(R.id.tv_switch_hint);
        if (shareState == 1) {
            hintView.setText("已开启");
        } else {
            hintView.setText("已关闭");
        }
        closeView = (ImageView) dialogViewHolder.getView(R.id.iv_close);

        // The checked state is set before the change listener is attached, so this initial value
        // fires neither onShareChanged nor a toast.
        shareSwitch.setChecked(shareState==1);
        shareSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The listener is optional; when none is set, the hint and toast still update, but
                // nothing outside the dialog learns of the change.
                if (listener != null) {
                    listener.onShareChanged(isChecked);
                }
                if (isChecked) {
                    hintView.setText("已开启");
                    showToast("设置成功，学习动态将分享到同学圈");
                } else {
                    hintView.setText("已关闭");
                    showToast("设置成功，已经将学习动态对他人隐藏。");
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setListener(ShareChangeListener listener) {
        this.listener = listener;
    }
}
