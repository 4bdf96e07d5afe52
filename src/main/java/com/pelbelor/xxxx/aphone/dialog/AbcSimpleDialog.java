/*
 * Shows a message with a left button, a right button and a close icon. The nested builder writes
 * the text and listener straight into one dialog instance before it is shown. Either button
 * dismisses the dialog and then reports 0 for left or 1 for right to the listener. The close icon
 * only dismisses and reports nothing. Values set through the builder live only in fields, not in
 * the fragment arguments.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.databinding.DialogSimpleAbcBinding;

/**
 * 绘本通用提示框：内容和左右两个按钮，点击左按钮回调 0、右按钮回调 1，点击后关闭
 */
public class AbcSimpleDialog extends DialogFragment {

    /**
     * Receives 0 for the left button or 1 for the right, not a view id despite the parameter name.
     */
    public interface DialogClickListener {
        void onDialogClick(int viewId);
    }

    private String content;
    private String leftText;
    private String rightText;
    private DialogClickListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSimpleAbcBinding binding = DialogSimpleAbcBinding.inflate(inflater, container, false);
        binding.tvContent.setText(content);
        binding.tvLeft.setText(leftText);
        binding.tvRight.setText(rightText);
        binding.tvLeft.setOnClickListener(v -> click(0));
        binding.tvRight.setOnClickListener(v -> click(1));
        binding.ivClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /**
     * Dismisses before calling back, so the dialog closes even when no listener is set.
     */
    private void click(int which) {
        dismiss();
        if (listener != null) {
            listener.onDialogClick(which);
        }
    }

    /**
     * Uses a fixed tag, so every instance is added under the same tag in the activity's fragment
     * manager.
     */
    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "AbcSimpleDialog");
    }

    /**
     * The builder owns one dialog created up front. build returns that same instance, so calling
     * build twice yields one object, and setters called after build still change it.
     */
    public static class AbcSimpleDialogBuilder {
        private final AbcSimpleDialog dialog = new AbcSimpleDialog();

        public AbcSimpleDialogBuilder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public AbcSimpleDialogBuilder setLeftButton(String text) {
            dialog.leftText = text;
            return this;
        }

        public AbcSimpleDialogBuilder setRightButton(String text) {
            dialog.rightText = text;
            return this;
        }

        /**
         * Negative maps to the left button and positive to the right; these aliases only forward.
         */
        public AbcSimpleDialogBuilder setNegativeText(String text) {
            return setLeftButton(text);
        }

        public AbcSimpleDialogBuilder setPositiveText(String text) {
            return setRightButton(text);
        }

        public AbcSimpleDialogBuilder setOnDialogClickListener(DialogClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Alias that forwards to setOnDialogClickListener.
         */
        public AbcSimpleDialogBuilder setClickListener(DialogClickListener listener) {
            return setOnDialogClickListener(listener);
        }

        public AbcSimpleDialog build() {
            return dialog;
        }
    }
}
