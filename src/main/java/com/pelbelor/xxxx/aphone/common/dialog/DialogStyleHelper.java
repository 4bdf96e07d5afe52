/*
 * Makes a bottom dialog close when its top area is tapped. The listener keeps a reference to the
 * given dialog.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.view.View;

/**
 * 底部弹窗的公共样式：点击顶部空白处关闭弹窗
 */
public class DialogStyleHelper {

    public static void bindTopLayout(View topLayout, final BaseBottomDialogFragment dialog) {
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows state loss, so a tap after the host has saved its state does not throw.
                dialog.dismissAllowingStateLoss();
            }
        });
    }
}
