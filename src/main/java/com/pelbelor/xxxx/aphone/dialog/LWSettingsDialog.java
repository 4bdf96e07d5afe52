/*
 * Shows a bottom sheet for editing three playback settings: the interval, the repeat count and the
 * play order. All three are held in one LWSettingEntity. newInstance replaces the default entity
 * with the caller's object. The radio groups then write straight into that object as the user
 * taps, even if the dialog is never confirmed. Confirm dismisses the dialog and hands the same
 * object to the listener.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment;
import com.pelbelor.xxxx.aphone.common.dialog.DialogStyleHelper;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.entity.LWSettingEntity;

public class LWSettingsDialog extends BaseBottomDialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Default entity, used only when the dialog is created without newInstance.
     */
    private LWSettingEntity settings = new LWSettingEntity(3000,1,1);

    /**
     * May be null; the confirm handler checks for null before calling it.
     */
    SettingsConfirmListener confirmListener;
    private RadioGroup intervalGroup;
    private RadioGroup repeatGroup;
    private RadioGroup orderGroup;
    private RadioButton interval3sButton;
    private RadioButton interval5sButton;
    private RadioButton interval10sButton;
    private RadioButton interval15sButton;
    private RadioButton intervalManualButton;
    private RadioButton repeatOnceButton;
    private RadioButton repeatTwiceButton;
    private RadioButton repeatThriceButton;
    private RadioButton orderButton1;
    private RadioButton orderButton2;
    private FrameLayout topLayout;
    private TextView titleView;

    /**
     * Keeps a reference to the caller's entity instead of a copy, so edits made in this dialog
     * show up in the caller's object.
     */
    public static LWSettingsDialog newInstance(LWSettingEntity settings, SettingsConfirmListener confirmListener) {
        LWSettingsDialog exampleDialog = new LWSettingsDialog();
        exampleDialog.settings = settings;
        exampleDialog.confirmListener = confirmListener;
        return exampleDialog;
    }

    @Override
    public void bindViews(DialogViewHolder holder, BaseBottomDialogFragment dialog) {
        intervalGroup = holder.getView(R.id.rg_interval);
        repeatGroup = holder.getView(R.id.rg_repeat_count);
        orderGroup = holder.getView(R.id.rg_order);
        interval3sButton = holder.getView(R.id.rb_interval_3);
        interval5sButton = holder.getView(R.id.rb_interval_5);
        interval10sButton = holder.getView(R.id.rb_interval_10);
        interval15sButton = holder.getView(R.id.rb_interval_15);
        intervalManualButton = holder.getView(R.id.rb_interval_manual);
        repeatOnceButton = holder.getView(R.id.rb_repeat_1);
        repeatTwiceButton = holder.getView(R.id.rb_repeat_2);
        repeatThriceButton = holder.getView(R.id.rb_repeat_3);
        orderButton1 = holder.getView(R.id.rb_order_1);
        orderButton2 = holder.getView(R.id.rb_order_2);

        // Listeners are attached before the initial checks, so each setChecked below also runs
        // onCheckedChanged and writes the same value back into settings.
        intervalGroup.setOnCheckedChangeListener(this);
        repeatGroup.setOnCheckedChangeListener(this);
        orderGroup.setOnCheckedChangeListener(this);

        topLayout = holder.getView(R.id.fl_top);
        DialogStyleHelper.bindTopLayout(topLayout, this);

        // Passes the same entity that onCheckedChanged has been changing, not a new one.
        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(settings);
                }
            }
        });

        // The interval buttons map to 3000, 5000, 10000 and 15000. The manual button maps to
        // Long.MAX_VALUE, which means the interval field is a long. Any other stored value leaves
        // the interval group unchecked.
        if (settings.interval == 3000) {
            interval3sButton.setChecked(true);
        } else if (settings.interval == 5000) {
            interval5sButton.setChecked(true);
        } else if (settings.interval == 10000) {
            interval10sButton.setChecked(true);
        } else if (settings.interval == 15000) {
            interval15sButton.setChecked(true);
        } else if (settings.interval == Long.MAX_VALUE) {
            intervalManualButton.setChecked(true);
        }

        // Only repeat counts 1 to 3 have a button; other counts check nothing.
        if (settings.repeat_count == 1) {
            repeatOnceButton.setChecked(true);
        } else if (settings.repeat_count == 2) {
            repeatTwiceButton.setChecked(true);
        } else if (settings.repeat_count == 3) {
            repeatThriceButton.setChecked(true);
        }

        // Play order 1 and 2 map to the two order buttons; other values check nothing.
        if (settings.play_order == 1) {
            orderButton1.setChecked(true);
        } else if (settings.play_order == 2) {
            orderButton2.setChecked(true);
        }

    }

    /**
     * Has no default branches, so an id that matches no known button, such as -1 from a cleared
     * group, leaves settings unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        switch (radioGroup.getId()) {
            case R.id.rg_interval:
                switch (resId) {
                    case R.id.rb_interval_3:
                        settings.interval = 3000;
                        break;
                    case R.id.rb_interval_5:
                        settings.interval = 5000;
                        break;
                    case R.id.rb_interval_10:
                        settings.interval = 10000;
                        break;
                    case R.id.rb_interval_15:
                        settings.interval = 15000;
                        break;
                    case R.id.rb_interval_manual:
                        // Long.MAX_VALUE is the manual setting, and bindViews checks for it when
                        // the dialog reopens.
                        settings.interval = Long.MAX_VALUE;
                        break;
                }
                break;
            case R.id.rg_repeat_count:
                switch (resId) {
                    case R.id.rb_repeat_1:
                        settings.repeat_count = 1;
                        break;
                    case R.id.rb_repeat_2:
                        settings.repeat_count = 2;
                        break;
                    case R.id.rb_repeat_3:
                        settings.repeat_count = 3;
                        break;
                }
                break;
            case R.id.rg_order:
                switch (resId) {
                    case R.id.rb_order_1:
                        settings.play_order = 1;
                        break;
                    case R.id.rb_order_2:
                        settings.play_order = 2;
                        break;
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        setShowBottom(true);
        super.onStart();
    }

    @Override
    public int intLayoutId() {
        return R.layout.lw_settings_dialog_layout;
    }

    /**
     * Receives the same LWSettingEntity instance the dialog was editing.
     */
    public interface SettingsConfirmListener {
        void onConfirm(LWSettingEntity settings);
    }
}
