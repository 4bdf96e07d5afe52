/*
 * Offers two choices and reports the pick as a code, 1 for the man view and 2 for the woman view,
 * through the listener given to newInstance. The dialog is dismissed before the listener runs.
 */
package com.pelbelor.xxxx.aphone.dialog;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;

/**
 * 选择虚拟形象的性别：1男 2女
 */
public class VisualizeChooseSexDialog extends BaseFragmentDialog {

    public interface OnSexChosenListener {
        void onSexChosen(int sex);
    }

    private OnSexChosenListener listener;

    /**
     * The listener lives only in this instance's field, not in the arguments, and choose skips the
     * call when it is null.
     */
    public static VisualizeChooseSexDialog newInstance(OnSexChosenListener listener) {
        VisualizeChooseSexDialog dialog = new VisualizeChooseSexDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_visualize_choose_sex;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        holder.getView(R.id.tv_man).setOnClickListener(v -> choose(1));
        holder.getView(R.id.tv_woman).setOnClickListener(v -> choose(2));
    }

    private void choose(int sex) {
        dismiss();
        if (listener != null) {
            listener.onSexChosen(sex);
        }
    }
}
