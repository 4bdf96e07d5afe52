/*
 * Shows an end-of-preview purchase tip whose title combines the product name with a fixed message,
 * set in bindView after ButterKnife binding. The button reads 立即领取 only for the exact name 领取会员.
 * Exit and join clicks notify the optional BuyTipListener and then dismiss with state loss
 * allowed. A dismiss listener set through setDismissListener is forwarded after the framework's
 * dismissal.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;

public class CommonBuyTipDialog extends BaseNoTitileDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_exit)
    TextView tvExit;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    private Unbinder unbinder;

    public static CommonBuyTipDialog newInstance(String productName, int stage) {
        CommonBuyTipDialog commonBuyDialogFragment = new CommonBuyTipDialog();
        // Both values live only in fields of this instance, not in the arguments Bundle.
        commonBuyDialogFragment.productName = productName;
        commonBuyDialogFragment.stage = stage;
        commonBuyDialogFragment.setCancelable(true);
        commonBuyDialogFragment.setCancelOnTouchOutside(true);
        return commonBuyDialogFragment;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        // The \n splits the text into two lines; e.g. productName "A" gives 试看结束, A and then
        // 可免费学习完整内容!.
        tvTitle.setText("试看结束, " + productName + "\n可免费学习完整内容!");
        if ("领取会员".equals(productName)) {
            tvJoin.setText("立即领取");
        } else {
            tvJoin.setText("立即加入");
        }
    }


    public void setListener(BuyTipListener li) {
        listener = li;
    }

    public BuyTipListener listener;
    private DialogInterface.OnDismissListener dismissListener;
    private String productName;
    private int stage = 1;//1:小学，2:初中，3:高中

    public void setDismissListener(DialogInterface.OnDismissListener l) {
        dismissListener = l;
    }

    @Override
    public int intLayoutId() {
        return R.layout.common_buy_tip_layout;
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The listener is notified before dismissal, and each button dismisses even with no listener
     * set.
     */
    @OnClick({R.id.iv_exit, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_join:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface BuyTipListener {
        void onConfirm();

        void onCancel();
    }
}
