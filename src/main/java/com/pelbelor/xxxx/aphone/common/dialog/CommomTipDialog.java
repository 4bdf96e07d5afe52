/*
 * Shows a confirm-or-cancel tip whose title, message and button labels are given to newInstance
 * and applied in bindView. An empty title hides the title view. An empty message or label falls
 * back to the built-in text for continuing the last draft, yes or no. Clicking either button
 * notifies the optional CommonTipListener and then dismisses with state loss allowed. A separate
 * dismiss listener is forwarded after the framework's dismissal.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;

public class CommomTipDialog extends BaseNoTitileDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_exit)
    TextView tvExit;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private Unbinder unbinder;

    public static CommomTipDialog newInstance(String title, String content, String cancelText, String confirmText) {
        CommomTipDialog commomTipDialog = new CommomTipDialog();
        // Stored in plain fields rather than the arguments Bundle, so they live only as long as
        // this instance.
        commomTipDialog.title = title;
        commomTipDialog.content = content;
        commomTipDialog.cancelText = cancelText;
        commomTipDialog.confirmText = confirmText;
        commomTipDialog.setCancelable(true);
        commomTipDialog.setCancelOnTouchOutside(true);
        return commomTipDialog;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        // TextUtils.isEmpty treats null and "" alike, so newInstance(null, null, null, null) shows
        // no title, the draft message and the 否/是 buttons.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            // The default is written back into the field, so a later bindView on the same instance
            // sees it as given.
            content = "是否继续编辑上次草稿？";
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "否";
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "是";
        }
        tvContent.setText(content);
        tvExit.setText(cancelText);
        tvOk.setText(confirmText);
    }

    public void setListener(CommonTipListener li) {
        listener = li;
    }

    public CommonTipListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener l) {
        dismissListener = l;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int intLayoutId() {
        return R.layout.common_tip_layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The listener runs before dismissal; with no listener, either button only dismisses.
     */
    @OnClick({R.id.iv_exit, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface CommonTipListener {
        void onConfirm();

        void onCancel();
    }

    private String title, content, cancelText, confirmText;
}
