// Stand-in for FolioReader's BaseComDialog (com.folioreader.ui.base), which no registry serves:
// a DialogFragment that inflates intLayoutId(), hands the view to bindView and places its window
// by getGravity()/getAnimStyle().
package com.folioreader.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseComDialog extends DialogFragment {

    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void bindView(View view);

    public int getAnimStyle() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public void show(FragmentManager manager) {
        show(manager, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(getAnimStyle());
        }
    }
}
