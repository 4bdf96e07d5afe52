/*
 * Abstract binding for the book list screen. It only holds final references to the screen's views,
 * set once through the protected constructor that a concrete subclass calls after locating them.
 * The included loading layout arrives as its own IncludeLoadingBinding rather than as a bare view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * activity_book_list 的数据绑定，视图由 ActivityBookListBindingImpl 找到后传入
 */
public abstract class ActivityBookListBinding extends ViewDataBinding {
    public final FrameLayout flBookBg;
    public final ImageView ivBookBigImg;
    /**
     * This is a nested binding. The loading view itself is reached as
     * layoutIncludeLoading.rlLoading.
     */
    public final IncludeLoadingBinding layoutIncludeLoading;
    public final RelativeLayout rlTitle;
    public final SlidingTabLayout tabLayout;
    public final TextView tvAge;
    public final TextView tvBack;
    public final TextView tvCnDisc;
    public final TextView tvCnTitle;
    public final TextView tvEnTitle;
    public final TextView tvExchange;
    public final TextView tvGuide;
    public final TextView tvLevel;
    public final TextView tvPlayNum;
    public final TextView tvStartRead;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final ViewPager vpAllBooks;

    /**
     * Arguments are assigned to fields strictly by position. Most of the later parameters are
     * TextView, so swapping two of them still compiles but wires the wrong view to a field.
     */
    protected ActivityBookListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      FrameLayout flBookBg, ImageView ivBookBigImg, IncludeLoadingBinding layoutIncludeLoading,
                                      RelativeLayout rlTitle, SlidingTabLayout tabLayout, TextView tvAge, TextView tvBack,
                                      TextView tvCnDisc, TextView tvCnTitle, TextView tvEnTitle, TextView tvExchange,
                                      TextView tvGuide, TextView tvLevel, TextView tvPlayNum, TextView tvStartRead,
                                      TextView tvTime, TextView tvTitle, ViewPager vpAllBooks) {
        // The root and localFieldCount go unchanged to ViewDataBinding; this class adds no logic
        // of its own beyond storing the views.
        super(bindingComponent, root, localFieldCount);
        this.flBookBg = flBookBg;
        this.ivBookBigImg = ivBookBigImg;
        this.layoutIncludeLoading = layoutIncludeLoading;
        this.rlTitle = rlTitle;
        this.tabLayout = tabLayout;
        this.tvAge = tvAge;
        this.tvBack = tvBack;
        this.tvCnDisc = tvCnDisc;
        this.tvCnTitle = tvCnTitle;
        this.tvEnTitle = tvEnTitle;
        this.tvExchange = tvExchange;
        this.tvGuide = tvGuide;
        this.tvLevel = tvLevel;
        this.tvPlayNum = tvPlayNum;
        this.tvStartRead = tvStartRead;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vpAllBooks = vpAllBooks;
    }
}
