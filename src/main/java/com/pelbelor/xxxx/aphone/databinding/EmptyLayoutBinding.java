/*
 * Wraps an included empty-state layout. The constructor receives the include's own root, not the
 * whole screen, and finds tv_empty inside it; ActivityDigitalAssistantBinding builds one from its
 * il_empty view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbelor.xxxx.aphone.R;

/**
 * empty_layout 的数据绑定（被 include 时）：空数据提示文字
 */
public class EmptyLayoutBinding extends ViewDataBinding {
    public final TextView tvEmpty;

    public EmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }
}
