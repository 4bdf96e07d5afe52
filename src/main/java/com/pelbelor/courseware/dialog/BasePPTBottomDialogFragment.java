/*
 * Base class for courseware dialog fragments. Subclasses supply a layout id, which onCreateView
 * inflates, and bind its views in convertView before the view is returned. onCreate drops the
 * title bar. onStart stretches the window to full width and pins it to the bottom if
 * setShowBottom(true) was called earlier.
 */
package com.pelbelor.courseware.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 课件底部弹窗基类：子类给出布局并绑定它的view
 */
public abstract class BasePPTBottomDialogFragment extends DialogFragment {

    private boolean showBottom;

    /**
     * @return 布局资源id
     */
    public abstract int intLayoutId();

    /**
     * 绑定view
     */
    public abstract void convertView(View view, BasePPTBottomDialogFragment dialogFragment);

    /**
     * 设置dialog 是否底部显示
     */
    public BasePPTBottomDialogFragment setShowBottom(boolean isBottom) {
        // Returns this so the call can be chained while building the dialog; the flag is read only
        // when onStart next runs.
        showBottom = isBottom;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without being attached, so the fragment adds the returned
        // view itself.
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(view, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog exists, so its window can be sized here; a null window
        // keeps its default size.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //底部显示，宽度铺满
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
            }
            // The width is set on every start, whether or not the dialog sits at the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
