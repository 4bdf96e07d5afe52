/*
 * Dialog fragment that asks whether audio should keep playing after leaving, with a title, a
 * continue button and a back button. newInstance stores the title in the arguments. onCreateDialog
 * builds the dialog once, sizes it to 80% of the screen width, injects the views, sets the title
 * and routes both buttons to onClick. onClick reports CLICK_BACK or CLICK_CONTINUE to the listener
 * set through setClickListener and then dismisses.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseDialogFragment;

public class AudioExitDialog extends BaseDialogFragment
{
    /**
     * 退出
     */
    public static final int CLICK_BACK = 0;
    /**
     * 继续
     */
    public static final int CLICK_CONTINUE = 1;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.tv_continue)
    TextView continueView;
    @ViewInject(R.id.tv_back)
    TextView backView;

    private Dialog dialog;
    private View contentView;
    /**
     * Used only when there are no arguments. When arguments exist, their "title" entry replaces
     * this value even if that entry is null.
     */
    private String title = "退出后，要继续播放音频吗？";
    private DialogClickListener clickListener;

    /**
     * The title goes into the fragment arguments rather than a field, so it is still there when
     * the fragment is re-created.
     */
    public static AudioExitDialog newInstance(String title)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AudioExitDialog dialog = new AudioExitDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface DialogClickListener
    {
        /**
         * dialog的点击事件分发
         *
         * @param type 0退出 1继续
         */
        void onDialogClick(int type);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AudioExitDialog setClickListener(DialogClickListener clickListener)
    {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * With no listener set, the click goes only to the base class and the dialog stays open. With
     * a listener, a click on any other view id still dismisses the dialog but sends no callback.
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (clickListener != null)
        {
            if (v.getId() == R.id.tv_back)
            {
                clickListener.onDialogClick(CLICK_BACK);
            } else if (v.getId() == R.id.tv_continue)
            {
                clickListener.onDialogClick(CLICK_CONTINUE);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog is cached in a field, so injection and listener setup happen only on the
        // first call. Later calls return the same Dialog.
        if (dialog == null)
        {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_audio_exit, null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            DisplayMetrics d = getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            p.width = (int) (d.widthPixels * (0.8));
            dialogWindow.setAttributes(p);
            // Must run before setText and initListeners, because the @ViewInject fields stay null
            // until injection.
            ViewUtils.inject(this, dialogWindow.getDecorView());
            if (getArguments() != null)
                title = getArguments().getString("title");
            titleView.setText(title);
            initListeners();
            initData();
        }
        return dialog;
    }

    @Override
    public void initListeners()
    {
        super.initListeners();
        continueView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        super.initData();
    }
}
