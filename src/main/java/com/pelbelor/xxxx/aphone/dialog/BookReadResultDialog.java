/*
 * Full-screen result dialog shown after sentence reading: it shows the points earned and can offer
 * a button to go on to follow-reading. newInstance puts the points and the follow flag in the
 * arguments. convertView binds the views, reads both values and sets visibility. onClick tells the
 * listener and closes the dialog for either button.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;

import zhl.common.utils.AppStorage;

/**
 * 断句阅读结束后的结果页
 *
 */
public class BookReadResultDialog extends BaseFragmentDialog implements View.OnClickListener {
    private static final String ARG_GOLD = "gold";
    private static final String ARG_FOLLOW = "follow";

    /**
     * Raw value from the arguments; showGold shows it divided by 100.
     */
    private int gold = 0;   // 积分或者旺豆
    private TextView goldNumView;       // 积分或者旺豆
    private LinearLayout goldLayout;    // 积分或者旺豆

    private TextView followView;
    private TextView followReadButton;
    /**
     * Starts as true, but convertView replaces it with the argument value whenever arguments
     * exist.
     */
    private boolean isFollow = true;   // 是否跟读

    /**
     * May be null; clicks then only dismiss.
     */
    public ReadResultListener listener;

    @Override
    public int intLayoutId() {
        return R.layout.book_read_result;
    }

    /**
     * 显示积分或者旺豆
     *
     * @param number 积分或者旺豆的数量
     */
    private void showGold(int number) {
        // Returns without doing anything until convertView has bound these views.
        if (goldNumView == null ||goldLayout == null) {
            return;
        }
        if (number > 0) {
            goldLayout.setVisibility(View.VISIBLE);
            // Integer division: 350 shows "+3 ", and 99 shows "+0 " with the layout still visible.
            goldNumView.setText("+" + number / 100 + " ");
        } else {
            // Zero or negative values hide the layout but keep its space.
            goldLayout.setVisibility(View.INVISIBLE);
            goldNumView.setText("0");
        }
    }

    /**
     * 生成方法
     *
     * @return
     */
    public static BookReadResultDialog newInstance(int gold, boolean isFollow) {
        BookReadResultDialog dialog = new BookReadResultDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_GOLD, gold);
        args.putBoolean(ARG_FOLLOW, isFollow);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ReadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        dialog.getDialog().setCanceledOnTouchOutside(false);  //点击外部不可取消
        setDimAmount(0.7f);
        int width = AppStorage.getScreenWidth(getContext());
        setWidth(width,true);
        Window window = dialog.getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.FILL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.setClickListener(R.id.tv_back, this);
            followReadButton = (TextView) holder.findView(R.id.tv_follow_read_book);
            // The follow button is wired directly here, while back goes through the holder; both
            // lead to onClick.
            followReadButton.setOnClickListener(this);
            followView = (TextView) holder.findView(R.id.tv_follow);
            // 积分或者旺豆
            goldNumView = (TextView) holder.findView(R.id.tv_get_gold_num);
            goldLayout = (LinearLayout) holder.findView(R.id.layout_get_gold_num);
            // With no arguments, the follow views keep their layout visibility and the points are
            // never shown.
            if (getArguments() != null) {
                gold = getArguments().getInt(ARG_GOLD);
                isFollow = getArguments().getBoolean(ARG_FOLLOW);
                if (isFollow) {
                    followReadButton.setVisibility(View.VISIBLE);
                    followView.setVisibility(View.VISIBLE);
                } else {
                    // The button is removed from the layout (GONE), while its label only goes
                    // INVISIBLE and keeps its space.
                    followReadButton.setVisibility(View.GONE);
                    followView.setVisibility(View.INVISIBLE);
                }
                showGold(gold);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                if (listener != null) {
                    listener.onBackClick();
                }
                dismiss();
                break;
            // Like back, this notifies the listener first and then dismisses.
            case R.id.tv_follow_read_book:
                if (listener != null) {
                    listener.onFollowReadClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 点击监听
     */
    public interface ReadResultListener {
        /**
         * 点击返回按钮
         */
        void onBackClick();

        /**
         * 点击跟读本按钮
         */
        void onFollowReadClick();
    }
}
