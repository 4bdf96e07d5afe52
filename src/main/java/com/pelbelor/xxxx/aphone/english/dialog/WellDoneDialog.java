/*
 * An encouragement dialog that only inflates dialog_well_done. No clicks, arguments or listeners
 * are set here, so any closing behavior comes from BaseDialogFragment or the dialog's defaults.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseDialogFragment;

/**
 * 本节单词学完的鼓励
 */
public class WellDoneDialog extends BaseDialogFragment {

    public static WellDoneDialog newInstance() {
        return new WellDoneDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_well_done, container, false);
    }
}
