package com.pelbelor.xxxx.aphone.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * ViewPager 页面的基类：onCreateView 先 bindViews 再 initViews
 */
public abstract class BaseVpFragment extends Fragment {

    protected View rootView;
    protected Unbinder unbinder;

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
