/*
 * Shows a dialog at the bottom that converts pinecones to coins at a given rate and sends the
 * exchange request. newInstance stores the count and rate in fields. bindViews then shows them and
 * enables the exchange button only when at least one coin would result. Tapping the button shows a
 * loading state and sends a request with this dialog as its callback. onSuccess and onFailure
 * report the outcome, and both hide the loading state; a successful reply also refreshes the shown
 * counts from the server's value.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.BaseSentencesActivity;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.SentencesHomeActivity;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.math.entity.MathExchangePineconeEntity;
import com.pelbelor.xxxx.aphone.ui.ToastUtils2;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;

public class SentenceExchangeCoinDialog extends BaseBottomDialogFragment implements RequestCallback {

    @BindView(R.id.view_top)
    ImageView viewTop;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_top_image)
    FrameLayout flTopImage;
    @BindView(R.id.tv_prine_num)
    TextView tvPrineNum;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    Unbinder unbinder;

    /**
     * 松果数
     */
    private int pineconeCount;
    /**
     * 兑换比例
     */
    private int pineconeToCoinRate = 5;

    /**
     * Count and rate are written straight into fields, and the Bundle set as arguments stays
     * empty.
     */
    public static SentenceExchangeCoinDialog newInstance(int pineconeCount, int pineconeToCoinRate) {
        SentenceExchangeCoinDialog sentenceExchangeDialog = new SentenceExchangeCoinDialog();
        sentenceExchangeDialog.pineconeCount = pineconeCount; //松果数
        sentenceExchangeDialog.pineconeToCoinRate = pineconeToCoinRate; //兑换比例
        Bundle arguments = new Bundle();
        sentenceExchangeDialog.setArguments(arguments);
        return sentenceExchangeDialog;
    }

    /**
     * A rate of 0 disables the button and leaves the coin text unchanged, which also avoids
     * dividing by zero. Otherwise coins equal pineconeCount / rate in integer arithmetic: 12
     * pinecones at rate 5 give 2 coins and an enabled button, while 4 give 0 coins and a disabled
     * one.
     */
    private void updateCounts() {
        if (pineconeToCoinRate == 0 || pineconeCount / pineconeToCoinRate == 0) {
            setExchangeEnabled(false);
        } else {
            setExchangeEnabled(true);
        }
        tvPrineNum.setText(String.valueOf(pineconeCount) + "个");
        if (pineconeToCoinRate != 0) {
            tvCoinNum.setText(String.valueOf(pineconeCount / pineconeToCoinRate) + "个");
        }
    }

    private void playKeySound() {
        BaseSentencesActivity sentencesActivity = (BaseSentencesActivity) getActivity();
        if (sentencesActivity != null) {
            sentencesActivity.playKeySound();
        }
    }

    /**
     * The null checks let this run before binding or after unbinding. The disabled look uses half
     * alpha (0x80) on both the background and the white text.
     */
    private void setExchangeEnabled(boolean enabled) {
        if (enabled && tvExchange != null) {
            tvExchange.setEnabled(true);
            tvExchange.getBackground().setAlpha(0xff);
            tvExchange.setTextColor(0xffffffff);
        } else if (tvExchange != null) {
            tvExchange.setEnabled(false);
            tvExchange.getBackground().setAlpha(0x80);
            tvExchange.setTextColor(0x80ffffff);
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.sentence_exchange_dialog;
    }

    @Override
    public void bindViews(DialogViewHolder viewHolder, BaseBottomDialogFragment dialog) {
        // updateCounts needs the bound views, so it runs after binding.
        unbinder = ButterKnife.bind(this, viewHolder.getConvertView());
        updateCounts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the error text and clears the loading state started by the tap.
     */
    @Override
    public void onFailure(Request2 request2, String error) {
        showToast(error);
        hideLoading();
    }

    /**
     * On a true result, the reply is cast to MathExchangePineconeEntity. The host, assumed to be a
     * SentencesHomeActivity, is told to play the success sound and refresh its pinecones only
     * while it is not finishing. The button is then disabled and the counts are recomputed from
     * pine_cone / 100: pine_cone 300 shows 3 pinecones and, at rate 5, 0 coins.
     */
    @Override
    public void onSuccess(Request2 request2, AbsResult result) {
        if (result.getR()) {
            MathExchangePineconeEntity exchangePineconeEntity = (MathExchangePineconeEntity) result.getT();
            SentencesHomeActivity activity = (SentencesHomeActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.playExchangeSuccessSound();
                activity.refreshPineCone();

                ToastUtils2.show(activity, "兑换成功");
            }
            setExchangeEnabled(false);
            if (exchangePineconeEntity != null) {
                int pineconeLeft = exchangePineconeEntity.pine_cone / 100;
                tvPrineNum.setText(String.valueOf(pineconeLeft) + "个");
                if (pineconeToCoinRate != 0) {
                    tvCoinNum.setText(String.valueOf(pineconeLeft / pineconeToCoinRate) + "个");
                }
            }
        } else {
            // A false result shows the server message; loading is hidden on both paths.
            showToast(result.getMsg());
        }
        hideLoading();
    }

    @Override
    public void onStart() {
        setShowBottom(true);
        super.onStart();
    }

    /**
     * Both top areas play the key sound and dismiss. The exchange button starts the request, whose
     * answer comes back through onSuccess or onFailure.
     */
    @OnClick({R.id.fl_top, R.id.fl_top_image, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_top:
            case R.id.fl_top_image:
                playKeySound();
                dismissAllowingStateLoss();
                break;
            case R.id.tv_exchange:
                showLoading();
                sendRequestWithListener(RequestFactory.create(660), this);
                break;
        }
    }
}
