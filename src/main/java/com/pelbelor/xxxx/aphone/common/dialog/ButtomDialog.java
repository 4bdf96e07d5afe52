/*
 * Provides a bottom-anchored dialog built on BaseComDialog, whose layout, FragmentManager and show
 * call are set through chained methods. intLayoutId only echoes the value given to setLayoutId.
 * showDialog shows the dialog on the manager stored by newInstance or setManager. Gravity BOTTOM
 * and BottomDialogAnimationStyle fix its position and animation.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.folioreader.ui.base.BaseComDialog;
import com.pelbelor.xxxx.aphone.R;

public class ButtomDialog extends BaseComDialog {

    private FragmentManager manager;

    public static ButtomDialog newInstance(FragmentManager manager) {
        ButtomDialog buttomDialog = new ButtomDialog();
        buttomDialog.setManager(manager);
        return buttomDialog;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    public ButtomDialog setManager(FragmentManager manager){
        this.manager = manager;
        return this;
    }

    public ButtomDialog setLayoutId(int layoutId){
        this.layoutId = layoutId;
        return this;
    }

    public ButtomDialog showDialog(){
        // Uses the stored manager; it is null unless newInstance or setManager supplied one.
        this.show(manager);
        return this;
    }
    @Override
    public int getAnimStyle() {
        return R.style.BottomDialogAnimationStyle;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

}
