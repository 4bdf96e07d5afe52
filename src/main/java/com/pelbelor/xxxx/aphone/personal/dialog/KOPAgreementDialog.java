/*
 * Non-cancelable first-launch dialog for the user agreement and privacy policy. It fills the
 * start_kop_dialog layout, which the explain and tip dialogs also use, with agreement texts and
 * two buttons. Each tap is passed to an AgreementDialogListener that the caller sets with
 * setListener; that listener decides what agreeing or refusing leads to.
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
 * 首次启动的用户协议与隐私政策，同意后才初始化并继续
 */
public class KOPAgreementDialog extends BaseDialogFragment {

    /**
     * One callback per tappable view: the two links open the documents, and the right and left
     * buttons mean agree and disagree.
     */
    public interface AgreementDialogListener {
        void onUserAgreement();

        void onPrivacyPolicy();

        void onAgree();

        void onDisagree();
    }

    private AgreementDialogListener listener;

    public static KOPAgreementDialog newInstance() {
        KOPAgreementDialog dialog = new KOPAgreementDialog();
        // Back presses and outside taps cannot dismiss it, so one of the buttons has to be chosen.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_kop_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.start_kop_agreement_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.start_kop_agreement_content);
        ((TextView) view.findViewById(R.id.btn_left)).setText(R.string.start_kop_disagree);
        ((TextView) view.findViewById(R.id.btn_right)).setText(R.string.start_kop_agree);
        // Title, content and button texts are all set above because the layout is shared. The same
        // handler covers the two links and both buttons and tells them apart by view id.
        for (int id : new int[]{R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.btn_left, R.id.btn_right}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, and because the dialog is not cancelable it
        // then stays open.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_user_agreement) {
            listener.onUserAgreement();
        } else if (v.getId() == R.id.tv_privacy_policy) {
            listener.onPrivacyPolicy();
        } else if (v.getId() == R.id.btn_right) {
            listener.onAgree();
        } else if (v.getId() == R.id.btn_left) {
            listener.onDisagree();
        }
    }
}
