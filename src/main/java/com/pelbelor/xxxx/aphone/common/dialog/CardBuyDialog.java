/*
 * Shows a purchase prompt with an exit icon and an activate button, bound with ButterKnife in
 * bindView. Either click first notifies the optional CardBuyListener and then dismisses with state
 * loss allowed, which avoids the exception dismiss throws after state is saved. The binding is
 * released in onDestroy.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;

public class CardBuyDialog extends BaseNoTitileDialogFragment {

    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_active)
    TextView tvActive;
    private Unbinder unbinder;

    public static CardBuyDialog newInstance() {
        CardBuyDialog commomTipDialog = new CardBuyDialog();
        // Both back-key cancel and outside taps are enabled.
        commomTipDialog.setCancelable(true);
        commomTipDialog.setCancelOnTouchOutside(true);
        return commomTipDialog;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
    }

    public void setActionListener(CardBuyListener li) {
        listener = li;
    }

    public CardBuyListener listener;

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
        return R.layout.card_buy_layout;
    }


    /**
     * The listener is called before dismissal, so it runs while the dialog is still shown; with no
     * listener, the click only dismisses.
     */
    @OnClick({R.id.iv_exit, R.id.tv_active})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                if (listener != null) {
                    listener.exit();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_active:
                if (listener != null) {
                    listener.active();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface CardBuyListener {
        void exit();

        void active();
    }
}
