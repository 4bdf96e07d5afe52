/*
 * Non-cancelable permission-explanation dialog shown after the agreement is accepted. It reuses
 * start_kop_dialog, hides the link row and the left button, and leaves one confirm button that
 * calls ExplainDialogListener.onConfirm.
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
 * 同意协议后说明应用会申请的权限
 */
public class KOPExplainDialog extends BaseDialogFragment {

    public interface ExplainDialogListener {
        void onConfirm();
    }

    private ExplainDialogListener listener;

    public static KOPExplainDialog newInstance() {
        KOPExplainDialog dialog = new KOPExplainDialog();
        // Not cancelable, so the confirm button is the only way out.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(ExplainDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_kop_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.start_kop_explain_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.start_kop_explain_content);
        ((TextView) view.findViewById(R.id.btn_right)).setText(R.string.start_kop_confirm);
        // The shared layout carries the agreement links and a second button, and this dialog needs
        // neither.
        view.findViewById(R.id.ll_links).setVisibility(View.GONE);
        view.findViewById(R.id.btn_left).setVisibility(View.GONE);
        // Only the right button gets a listener, so the handler below needs no id check.
        view.findViewById(R.id.btn_right).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // If no listener has been set, confirm does nothing and the dialog stays up.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
