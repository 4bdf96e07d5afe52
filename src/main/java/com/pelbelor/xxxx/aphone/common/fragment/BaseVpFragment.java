/*
 * Base fragment for ViewPager pages. onCreateView inflates getLayoutId into rootView, then calls
 * four hooks in a fixed order. Subclasses override only the hooks they need. lazyLoad is an empty
 * hook that this class never calls.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;
import zhl.common.base.BaseFragment;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

/**
 * ViewPager 页面的基类：onCreateView 先 bindViews 再 initViews，然后 initView、initData
 */
public abstract class BaseVpFragment extends BaseFragment {

    protected View rootView;
    /**
     * Set by a subclass when it binds views. onDestroyView unbinds it and nulls it, so it is never
     * unbound twice.
     */
    protected Unbinder unbinder;

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void lazyLoad() {
    }

    /**
     * Thin wrappers over execute and executeWithLoading.
     */
    public void sendRequest(Request2 request, RequestCallback callback) {
        execute(request, callback);
    }

    public void sendLoadingRequest(Request2 request, RequestCallback callback) {
        executeWithLoading(request, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // rootView is assigned before the hooks run, so they can already find views in it.
        bindViews();
        initViews();
        initView();
        initData();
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
