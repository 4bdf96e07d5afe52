/*
 * Binds the Tongxuequan home fragment. It covers a SmartRefreshLayout with a ClassicsHeader around
 * a NestedScrollView, the user's image area with two Lottie animations, coin, medal and store
 * icons, a week RecyclerView with sign-in texts, five entry rows each with a label or count, and
 * the classmate list. Every view is found by id under the root once in the constructor. No
 * observable fields are registered, so refreshing, animating and filling these views is left to
 * the fragment.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;

/**
 * fragment_tongxuequan_home 的数据绑定：同学圈首页
 */
public class FragmentTongxuequanHomeBinding extends ViewDataBinding {
    public final SmartRefreshLayout srlTxq;
    /**
     * The refresh header is bound on its own, so its text or style can be changed directly rather
     * than through srlTxq.
     */
    public final ClassicsHeader smh;
    public final NestedScrollView nsv;
    public final ImageView ivMyImage;
    public final FrameLayout flLottieBg;
    /**
     * This is the Lottie animation view. The binding only keeps the reference; loading, playing
     * and stopping animations are up to the caller, and the same holds for lottieSuitVisualize.
     */
    public final LottieAnimationView lottieBg;
    public final ConstraintLayout clMyImage;
    public final ImageView ivUserHead;
    public final ImageView ivSummerVip;
    public final TextView tvCoin;
    public final ImageView ivMadel;
    public final ImageView ivStore;
    public final FrameLayout flVisualize;
    public final LinearLayout llSexHint;
    public final TextView tvChooseSex;
    public final FrameLayout flSuitVisualize;
    public final LottieAnimationView lottieSuitVisualize;
    public final TextView tvDate;
    public final RecyclerView rvWeek;
    public final TextView tvSign;
    public final TextView tvSignTip;
    /**
     * Each entry is a RelativeLayout row paired with a TextView, so a click target and its text
     * can be handled separately. The field and id names must match exactly as written, such as
     * tvWorkPkCount with tv_work_pk_count.
     */
    public final RelativeLayout rlWordPk;
    public final TextView tvWorkPkCount;
    public final RelativeLayout rlMouthPk;
    public final TextView tvMouthPkCount;
    public final RelativeLayout rlPoemPk;
    public final TextView tvPoemPkCount;
    public final RelativeLayout rlQuweiDub;
    public final TextView tvQuweiDub;
    public final RelativeLayout rlHuiben;
    public final TextView tvHuiben;
    public final RecyclerView rvClassMate;

    public FragmentTongxuequanHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        srlTxq = root.findViewById(R.id.srl_txq);
        smh = root.findViewById(R.id.smh);
        nsv = root.findViewById(R.id.nsv);
        ivMyImage = root.findViewById(R.id.iv_my_image);
        flLottieBg = root.findViewById(R.id.fl_lottie_bg);
        lottieBg = root.findViewById(R.id.lottie_bg);
        clMyImage = root.findViewById(R.id.cl_my_image);
        ivUserHead = root.findViewById(R.id.iv_user_head);
        ivSummerVip = root.findViewById(R.id.iv_summer_vip);
        tvCoin = root.findViewById(R.id.tv_coin);
        ivMadel = root.findViewById(R.id.iv_madel);
        ivStore = root.findViewById(R.id.iv_store);
        flVisualize = root.findViewById(R.id.fl_visualize);
        llSexHint = root.findViewById(R.id.ll_sex_hint);
        tvChooseSex = root.findViewById(R.id.tv_choose_sex);
        flSuitVisualize = root.findViewById(R.id.fl_suit_visualize);
        lottieSuitVisualize = root.findViewById(R.id.lottie_suit_visualize);
        tvDate = root.findViewById(R.id.tv_date);
        rvWeek = root.findViewById(R.id.rv_week);
        tvSign = root.findViewById(R.id.tv_sign);
        tvSignTip = root.findViewById(R.id.tv_sign_tip);
        rlWordPk = root.findViewById(R.id.rl_word_pk);
        tvWorkPkCount = root.findViewById(R.id.tv_work_pk_count);
        rlMouthPk = root.findViewById(R.id.rl_mouth_pk);
        tvMouthPkCount = root.findViewById(R.id.tv_mouth_pk_count);
        rlPoemPk = root.findViewById(R.id.rl_poem_pk);
        tvPoemPkCount = root.findViewById(R.id.tv_poem_pk_count);
        rlQuweiDub = root.findViewById(R.id.rl_quwei_dub);
        tvQuweiDub = root.findViewById(R.id.tv_quwei_dub);
        rlHuiben = root.findViewById(R.id.rl_huiben);
        tvHuiben = root.findViewById(R.id.tv_huiben);
        rvClassMate = root.findViewById(R.id.rv_class_mate);
    }
}
