/*
 * Shows a membership purchase prompt whose visible benefit rows and title depend on a school
 * stage: 1, 2 or 3, per the stage field's own note. A stage of 0 or less falls back to
 * CoachingPrefs.getStage(). newInstance stores the product name and stage. bindView binds the
 * views, picks the rows and sets the texts. intLayoutId chooses a landscape layout when the top
 * activity requests landscape. Clicks notify the optional BuyListener and then dismiss with state
 * loss allowed.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;

import zhl.common.base.ActivityStack;

public class CommonBuyDialog extends BaseNoTitileDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.ll_vip_sync)
    LinearLayout llVipSync;
    @BindView(R.id.ll_vip_test_data)
    LinearLayout llVipTestData;
    @BindView(R.id.ll_vip_rj_read)
    LinearLayout llVipRjRead;
    @BindView(R.id.ll_vip_study_tools)
    LinearLayout llVipStudyTools;
    @BindView(R.id.ll_vip_teach_book)
    LinearLayout llVipTeachBook;
    @BindView(R.id.ll_vip_korea_book)
    LinearLayout llVipKoreaBook;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    private Unbinder unbinder;

    public static CommonBuyDialog newInstance(String productName, int stage) {
        CommonBuyDialog commonBuyDialogFragment = new CommonBuyDialog();
        commonBuyDialogFragment.productName = productName;
        commonBuyDialogFragment.stage = stage;
        commonBuyDialogFragment.setCancelable(true);
        commonBuyDialogFragment.setCancelOnTouchOutside(true);
        return commonBuyDialogFragment;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        unbinder = ButterKnife.bind(this, holder.getConvertView());
        // The sync row is shown for every stage; the switch below sets only the other rows.
        llVipSync.setVisibility(View.VISIBLE);
        String stageText = "";
        // Example: newInstance("x", 0) reads the stage from CoachingPrefs; if that returns 2, the
        // 初中 branch runs. The result replaces the field, so a later bind reuses it.
        if (stage <= 0) {
            stage = CoachingPrefs.getStage();
        }
        // default sits before case 1 with no break, so any stage other than 2 or 3, for example 5,
        // falls through to the 小学 layout.
        switch (stage) {
            case 3://高中
                llVipTestData.setVisibility(View.VISIBLE);
                llVipRjRead.setVisibility(View.VISIBLE);
                llVipStudyTools.setVisibility(View.GONE);
                llVipTeachBook.setVisibility(View.VISIBLE);
                llVipKoreaBook.setVisibility(View.GONE);
                stageText = "高中";
                break;
            case 2://初中
                llVipTestData.setVisibility(View.GONE);
                llVipRjRead.setVisibility(View.VISIBLE);
                llVipStudyTools.setVisibility(View.GONE);
                llVipTeachBook.setVisibility(View.VISIBLE);
                llVipKoreaBook.setVisibility(View.VISIBLE);
                stageText = "初中";
                break;
            default:
            case 1://小学
                llVipTestData.setVisibility(View.GONE);
                llVipRjRead.setVisibility(View.VISIBLE);
                llVipStudyTools.setVisibility(View.VISIBLE);
                llVipTeachBook.setVisibility(View.VISIBLE);
                llVipKoreaBook.setVisibility(View.GONE);
                stageText = "小学";
                break;
        }
        // Example: stage 3 gives the title 该功能为高中金牌会员专享.
        tvTitle.setText("该功能为" + stageText + "金牌会员专享");
        tvContent.setText(productName + " 解锁全部内容");
        // An exact match on 领取会员 switches the button to 立即领取; any other name, including null,
        // gives 立即加入.
        if ("领取会员".equals(productName)) {
            tvJoin.setText("立即领取");
        } else {
            tvJoin.setText("立即加入");
        }
    }


    public void setListener(BuyListener li) {
        listener = li;
    }

    public BuyListener listener;
    private DialogInterface.OnDismissListener dismissListener;
    private String productName;
    private int stage = 1;//1:小学，2:初中，3:高中

    public void setDismissListener(DialogInterface.OnDismissListener l) {
        dismissListener = l;
    }

    @Override
    public int intLayoutId() {
        // The layout is picked from the top activity's requested orientation, not from the current
        // configuration, so a sensor or unspecified orientation gets the portrait layout.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return R.layout.common_buy_layout_land;
        }
        return R.layout.common_buy_layout;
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
     * The listener runs before dismissal; with no listener, both buttons only dismiss.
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

    public interface BuyListener {
        void onConfirm();

        void onCancel();
    }
}
