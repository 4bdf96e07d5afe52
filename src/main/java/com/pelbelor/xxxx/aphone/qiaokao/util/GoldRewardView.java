/*
 * Shows a full-screen reward overlay on top of the activity's content view, with a Lottie
 * animation and a message that gives the coin amount in a highlight color. The overlay goes away
 * either when the close icon is tapped or when the animation ends, whichever happens first.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * <p>
 * 描述：智慧币奖励界面
 */
public class GoldRewardView {
    public BaseActivity activity;

    public GoldRewardView(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示智慧币奖励界面
     *
     * @param gold
     */
    public void showGoldReward(int gold) {

        ViewGroup goldRewardContainer = activity.getmContentView();

        // Inflating with a null root drops the layout's own root params, so addView below passes
        // MATCH_PARENT for both sides.
        final RelativeLayout goldRewardLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.schoolmate_circle_lottie_layout, null);
        LottieAnimationView lottieAnimationView = goldRewardLayout.findViewById(R.id.lottie_gold);
        TextView rewardContent = goldRewardLayout.findViewById(R.id.tv_gold_count);
        final ImageView goback = goldRewardLayout.findViewById(R.id.iv_gold_close);

        goldRewardContainer.addView(goldRewardLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rewardContent.setText(buildRewardText(gold));

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap-to-close path; the animation-end listener removes the same layout, so
                // whichever fires second finds it already detached.
                goldRewardContainer.removeView(goldRewardLayout);
            }
        });

        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                goldRewardContainer.removeView(goldRewardLayout);
            }
        });
        lottieAnimationView.playAnimation();
    }

    /**
     * 构建智慧币显示文本
     *
     * @param gold
     * @return
     */
    private SpannableStringBuilder buildRewardText(int gold) {
        String goldContent = "+" + gold;

        String text = "恭喜获得" + goldContent + "智慧币";
        SpannableStringBuilder title = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_fca20d));
        // The span starts at 4, the length of the fixed prefix; for gold 20 the text is prefix +
        // "+20" + suffix, and indices 4 to 7 cover "+20". EXCLUSIVE_INCLUSIVE extends the color to
        // any text inserted at the span's end.
        title.setSpan(colorSpan, 4, ("恭喜获得" + goldContent).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return title;
    }
}
