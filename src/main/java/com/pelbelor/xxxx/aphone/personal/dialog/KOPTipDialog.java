/*
 * Non-cancelable notice shown when the agreement is refused: the shared start_kop_dialog layout is
 * cut down to one exit button, and that button dismisses the dialog and closes the host activity.
 */
package com.pelbelor.xxxx.aphone.personal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseDialogFragment;

/**
 * 不同意协议时的提示：不同意则无法使用，只能退出
 */
public class KOPTipDialog extends BaseDialogFragment {

    public static KOPTipDialog newInstance() {
        KOPTipDialog dialog = new KOPTipDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_kop_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.start_kop_tip_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.start_kop_tip_content);
        ((TextView) view.findViewById(R.id.btn_right)).setText(R.string.start_kop_exit);
        // The links row and the left button are hidden, which leaves exit as the only choice.
        view.findViewById(R.id.ll_links).setVisibility(View.GONE);
        view.findViewById(R.id.btn_left).setVisibility(View.GONE);
        view.findViewById(R.id.btn_right).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss still works after the host has saved its state, where a plain
        // dismiss would throw. requireActivity then closes the screen that showed the notice, and
        // it throws if the fragment is no longer attached.
        dismissAllowingStateLoss();
        requireActivity().finish();
    }
}
