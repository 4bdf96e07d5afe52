/*
 * Vertical LinearLayout that stacks hook weights; the constructor fixes the orientation, so
 * children line up top to bottom.
 */
package com.pelbelor.courseware.powerview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 挂在弹簧测力计上的勾码组，子view为 PhHookWeight
 */
public class PhHookWeightMoveGroup extends LinearLayout {

    public PhHookWeightMoveGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
