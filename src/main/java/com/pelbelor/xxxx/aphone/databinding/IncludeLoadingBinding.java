/*
 * Wraps an included loading layout whose root view is itself the loading view. The constructor
 * casts the root to RequestLoadingView instead of searching for a child, so passing any other view
 * type throws ClassCastException.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;

/**
 * include_loading 的数据绑定：根视图就是请求状态页
 */
public class IncludeLoadingBinding extends ViewDataBinding {
    public final RequestLoadingView rlLoading;

    public IncludeLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rlLoading = (RequestLoadingView) root;
    }
}
