/*
 * Shows a medal name in a titled AlertDialog; newInstance stores the name in the fragment
 * arguments, and onCreateDialog reads it back from there.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.pelbelor.xxxx.aphone.summer.entity.MedalEntity;

import zhl.common.base.BaseDialogFragment;

/**
 * 获得新勋章
 */
public class GetNewMedalDialog extends BaseDialogFragment {

    private MedalEntity entity;

    public static GetNewMedalDialog newInstance(MedalEntity entity) {
        GetNewMedalDialog dialog = new GetNewMedalDialog();
        // entity must not be null; it is dereferenced right below.
        dialog.entity = entity;
        Bundle args = new Bundle();
        // The arguments bundle survives fragment recreation, unlike the entity field, so the
        // message is taken from here.
        args.putString("medal_name", entity.medal_name);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("获得新勋章")
                .setMessage(getArguments().getString("medal_name"))
                .setPositiveButton("知道了", null)
                .create();
    }
}
