/*
 * Opens CommonBuyDialog for the given source and period, applying the cancelable flag and the
 * dismiss listener before showing it.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.common.dialog.CommonBuyDialog;

/**
 * 会员提示：试看结束时提示开通该学段会员（开通框即会员购买框）
 */
public class MemberTipDialog {

    public static void show(Context context, boolean cancelable, String from, DialogInterface.OnDismissListener listener, int period) {
        CommonBuyDialog dialog = CommonBuyDialog.newInstance(from, period);
        dialog.setCancelable(cancelable);
        dialog.setDismissListener(listener);
        // The context must be a FragmentActivity; anything else fails the cast with a
        // ClassCastException.
        dialog.showDialog(((FragmentActivity) context).getSupportFragmentManager());
    }
}
