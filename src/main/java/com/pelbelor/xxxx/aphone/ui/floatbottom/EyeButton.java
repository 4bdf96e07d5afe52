/*
 * Compound view inflated from eye_button_layout that holds an eye image and a tip text.
 * changeState picks the image for the state and shows the tip only for FLOAT_MESSAGE; FLOAT_NORMAL
 * and FLOAT_MESSAGE share the normal image through the default branch. Clicks are split:
 * setOnClickListener is redirected to the eye image, while taps on the tip go to the separate tip
 * listener.
 */
package com.pelbelor.xxxx.aphone.ui.floatbottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

/**
 * 首页悬浮的“大眼睛”：图标随状态变化，FLOAT_MESSAGE 时在旁边显示一条可点的提示
 */
public class EyeButton extends LinearLayout {

    public enum ButtonType {
        FLOAT_NORMAL, FLOAT_TIRED, NEW_GIFT, FLOAT_MESSAGE
    }

    public interface OnTipClickListener {
        void onTipClick();
    }

    private final TextView tvTip;
    private final ImageView ivEye;
    private OnTipClickListener tipClickListener;

    public EyeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eye_button_layout, this, true);
        tvTip = findViewById(R.id.tv_eye_tip);
        ivEye = findViewById(R.id.iv_eye);
        tvTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onTipClick();
                }
            }
        });
        // Starts in the normal state with an empty, hidden tip.
        changeState(ButtonType.FLOAT_NORMAL, "");
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Super is not called, so the container itself never gets this listener; only the image
        // reacts.
        ivEye.setOnClickListener(l);
    }

    public void setTipClick(OnTipClickListener listener) {
        this.tipClickListener = listener;
    }

    public void changeState(ButtonType type, String message) {
        switch (type) {
            case FLOAT_TIRED:
                ivEye.setImageResource(R.drawable.eye_button_tired);
                break;
            case NEW_GIFT:
                ivEye.setImageResource(R.drawable.eye_button_gift);
                break;
            default:
                ivEye.setImageResource(R.drawable.eye_button_normal);
                break;
        }
        // The message is set even when the tip is hidden, so passing an empty string clears an old
        // tip.
        tvTip.setText(message);
        tvTip.setVisibility(type == ButtonType.FLOAT_MESSAGE ? VISIBLE : GONE);
    }
}
