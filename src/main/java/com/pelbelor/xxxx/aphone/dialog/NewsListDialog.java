/*
 * Shows an eye-care reminder with the minutes used so far, derived from a seconds count given to
 * the factory.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import zhl.common.base.BaseDialogFragment;

/**
 * 点大眼睛弹出：本次已使用的时长
 */
public class NewsListDialog extends BaseDialogFragment {

    /**
     * Kept only in a field, so a dialog not built through the factory shows 0 minutes.
     */
    private int usedSeconds;

    public static NewsListDialog newInstance(int usedSeconds) {
        NewsListDialog dialog = new NewsListDialog();
        dialog.usedSeconds = usedSeconds;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Seconds become whole minutes by integer division, so 150 shows 2 and anything under 60
        // shows 0.
        return new AlertDialog.Builder(requireContext())
                .setTitle("护眼提醒")
                .setMessage("小主人，你已经学习了" + usedSeconds / 60 + "分钟")
                .setPositiveButton("知道了", null)
                .create();
    }
}
