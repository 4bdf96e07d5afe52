/*
 * Asks whether to quit a math practice midway, with a pinecone-specific warning when finishing
 * would earn pinecones. Leave closes the dialog and calls onLeave; Continue only closes.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;

/**
 * 数学练习中途离开确认
 */
public class MathPracticeLeaveDialog extends BaseFragmentDialog {

    public interface LeaveDialogListener {
        void onLeave();
    }

    /**
     * Set only through newInstance and kept in a plain field, like isGetPinecone.
     */
    private LeaveDialogListener listener;
    /** 完成练习可以获得松果时提示 */
    private boolean isGetPinecone;

    public static MathPracticeLeaveDialog newInstance(LeaveDialogListener listener, boolean isGetPinecone) {
        MathPracticeLeaveDialog dialog = new MathPracticeLeaveDialog();
        dialog.listener = listener;
        dialog.isGetPinecone = isGetPinecone;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_math_practice_leave;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        ((TextView) holder.getView(R.id.tv_leave_tip)).setText(
                isGetPinecone ? R.string.math_practice_leave_pinecone_tip : R.string.math_practice_leave_tip);
        // Dismisses before onLeave, so the dialog is already closing whatever the listener does
        // next. With a null listener, Leave acts like Continue.
        holder.getView(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onLeave();
                }
            }
        });
        // Continue only closes the dialog; the practice itself is not touched here.
        holder.getView(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
