/*
 * Lets the user pick how many times a word is played. Each of the three buttons calls select with
 * 1, 2 or 3, which reports the count to the listener and closes the dialog. Cancel closes the
 * dialog without reporting.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.databinding.DialogPlayTimesSettingBinding;

import zhl.common.base.BaseDialogFragment;

/**
 * 单词发音播放次数：1、2、3 次
 */
public class PlayTimesSettingDialog extends BaseDialogFragment {

    public interface OnPlayTimesSelectedListener {
        void onPlayTimesSelected(int times);
    }

    /**
     * Kept only in a field, so a dialog that the system recreates has no listener until one is set
     * again.
     */
    private OnPlayTimesSelectedListener listener;

    public static PlayTimesSettingDialog newInstance() {
        return new PlayTimesSettingDialog();
    }

    public void setOnPlayTimesSelectedListener(OnPlayTimesSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPlayTimesSettingBinding binding = DialogPlayTimesSettingBinding.inflate(inflater, container, false);
        binding.tvTimeOne.setOnClickListener(v -> select(1));
        binding.tvTimeTwo.setOnClickListener(v -> select(2));
        binding.tvTimeThree.setOnClickListener(v -> select(3));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /**
     * With no listener the choice is lost, but the dialog still closes.
     */
    private void select(int times) {
        if (listener != null) {
            listener.onPlayTimesSelected(times);
        }
        dismiss();
    }
}
