/*
 * Bottom dialog for choosing one of three delays, 1000, 3000 or 5000, from a radio group.
 * newInstance puts the starting delay into the arguments, bindView checks the matching button, and
 * submit turns the checked button back into a number and passes it to the listener together with
 * this dialog. Submit does not close the dialog, while the close icon does.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.ButtomDialog;

/**
 * @desc 默写听写的设置时长对话框, 闪读的设置延迟对话框
 */
public class ListenTimeSelectDialog extends ButtomDialog implements View.OnClickListener {

    /**
     * Argument key for the starting delay, written in newInstance and read in bindView.
     */
    private static final String delayKey = "DELAY_KEY";
    private DelaySelectListener listener;
    private RadioGroup radioGroup;

    public interface DelaySelectListener {
        void onDelaySelected(View view, int delayTime, DialogFragment dialog);
    }

    public void setListener(DelaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int intLayoutId() {
        return R.layout.learn_listen_time_select_dialog;
    }

    private void onSubmit(View view) {
        // If no listener is set, submit does nothing and the dialog stays open.
        if (listener != null) {
            // Medium delay unless fast or slow is checked
            int time = 3000;
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_fast:
                    time = 1000;
                    break;
                case R.id.rb_middle:
                    time = 3000;
                    break;
                case R.id.rb_slow:
                    time = 5000;
                    break;
            }

            // The dialog is passed along but not dismissed here, so the listener has to close it.
            listener.onDelaySelected(view, time, this);
        }
    }

    public static ListenTimeSelectDialog newInstance(int delay) {
        ListenTimeSelectDialog dialog = new ListenTimeSelectDialog();
        Bundle args = new Bundle();
        args.putInt(delayKey, delay);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        v.findViewById(R.id.img_close).setOnClickListener(this);
        radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);

        // A starting value other than 1000, 3000 or 5000 leaves every button unchecked. For
        // example, newInstance(2000) checks nothing, and submitting then matches no case and sends
        // the default 3000.
        int time = getArguments().getInt(delayKey);
        if (time == 5000) {
            radioGroup.check(R.id.rb_slow);
        } else if (time == 3000) {
            radioGroup.check(R.id.rb_middle);
        } else if (time == 1000) {
            radioGroup.check(R.id.rb_fast);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_submit:
                onSubmit(v);
                break;
        }
    }
}
