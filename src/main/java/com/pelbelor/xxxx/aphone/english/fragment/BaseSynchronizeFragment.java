/*
 * Abstract base for synchronous-study menu pages: onCreateView inflates the subclass's layout,
 * then runs initView, initListener and initData in that order before returning the view, so
 * listeners and data loading come after initView. Subclasses fill the protected ad fields and call
 * initAd with the menu's ad type; initListener and initData are optional no-ops.
 */
package com.pelbelor.xxxx.aphone.english.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelbelor.xxxx.aphone.ui.ScaleViewPager;
import com.pelbelor.xxxx.aphone.ui.TouchOutsideLinearView;

import zhl.common.base.BaseFragment;

/**
 * 同步学习各顶部菜单页的基类：按 getLayoutId 建页面，依次 initView、initListener、initData；
 * 页面顶部的广告位由 initAd 按菜单的广告类型显示
 */
public abstract class BaseSynchronizeFragment extends BaseFragment {

    protected RelativeLayout rlAd;
    protected ScaleViewPager vpAd;
    protected LinearLayout llPoints;
    protected TouchOutsideLinearView linearWithViewPage;
    private int menuId;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListener() {
    }

    public void initData() {
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    /**
     * 广告类型为0的菜单不显示广告位；显示时广告位两侧的触摸交给 ViewPager
     */
    protected void initAd(int adType) {
        // Pages without an ad area leave rlAd null, which makes the whole call do nothing.
        if (rlAd == null) {
            return;
        }
        rlAd.setVisibility(adType == 0 ? View.GONE : View.VISIBLE);
        if (linearWithViewPage != null) {
            linearWithViewPage.setView(vpAd);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        initData();
        return view;
    }
}
