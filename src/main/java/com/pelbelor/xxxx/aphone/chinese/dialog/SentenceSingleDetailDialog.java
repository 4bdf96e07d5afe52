/*
 * Dialog showing one work from the barrage. newInstance stores the item position and a top offset
 * in its arguments, bindView looks the work up in the host activity's BarrageView, and onStart
 * pins the window to the top at that offset.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceWorkEntity;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.common.fragment.BaseNoTitileDialogFragment;
import com.pelbelor.xxxx.aphone.ui.barrage.BarrageView;

/**
 * 弹幕中一条作品的详情，显示在被点的那一行处
 */
public class SentenceSingleDetailDialog extends BaseNoTitileDialogFragment {

    public static SentenceSingleDetailDialog newInstance(int position, int top) {
        SentenceSingleDetailDialog dialog = new SentenceSingleDetailDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("top", top);
        dialog.setArguments(args);
        // A tap outside the dialog closes it.
        dialog.setCancelOnTouchOutside(true);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.sentence_single_detail_dialog;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseNoTitileDialogFragment dialog) {
        // Requires a host activity whose layout has barrage_view. The item at the stored position
        // must still be there when the dialog binds.
        BarrageView barrageView = getActivity().findViewById(R.id.barrage_view);
        SentenceWorkEntity work = barrageView.getItem(getArguments().getInt("position"));
        ((TextView) holder.getView(R.id.tv_work_content)).setText(work.content);
        ((TextView) holder.getView(R.id.tv_work_name)).setText(work.real_name);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then. With TOP gravity, y is the
        // offset from the top edge in pixels, so a top of 300 places the dialog 300 px down.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.y = getArguments().getInt("top");
        getDialog().getWindow().setAttributes(params);
    }
}
