/*
 * Shows a full-screen reward popup whose label displays the amount passed to newInstance divided
 * by 100. convertView starts the animation chain. The gold layout grows from nothing to full size
 * in one second. It holds for one second through the handler, then shrinks to 30% in 0.7 seconds.
 * The end of the shrink dismisses the dialog. The dismiss listener clears pending handler posts
 * and cancels both animations, so a delayed shrink cannot start after the dialog is gone.
 */
package com.pelbelor.xxxx.aphone.math.dialog;

import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.dialog.BaseFragmentDialog;

public class MouthResultDialog extends BaseFragmentDialog {
    private ImageView goldIcon;
    private TextView goldText;
    private RelativeLayout goldLayout;

    /**
     * Used only for the one-second pause between the grow and shrink animations; all its pending
     * posts are removed on dismiss.
     */
    private Handler handler = new Handler();

    private ScaleAnimation zoomInAnimation;
    private ScaleAnimation zoomOutAnimation;

    private int gold;

    /**
     * The amount is kept in a plain field, not in fragment arguments.
     */
    public static MouthResultDialog newInstance(int gold) {
        MouthResultDialog frag = new MouthResultDialog();
        frag.gold = gold;
        return frag;
    }

    @Override
    public void convertView(@NonNull DialogViewHolder holder, @NonNull BaseFragmentDialog dialog) {
        goldIcon = (ImageView) holder.getView(com.pelbelor.xxxx.aphone.R.id.iv_gold);
        goldText = (TextView) holder.getView(com.pelbelor.xxxx.aphone.R.id.tv_gold);
        goldLayout = (RelativeLayout) holder.getView(com.pelbelor.xxxx.aphone.R.id.rl_gold);

        // Integer division drops the remainder: gold 250 shows 2, and gold 99 shows 0.
        goldText.setText("智慧币 + " + gold / 100);

        // Grows from scale 0 to 1 on both axes, pivoting on the layout's own center (0.5, 0.5
        // relative to self), accelerating over 1000 ms.
        zoomInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnimation.setDuration(1000);
        zoomInAnimation.setInterpolator(new AccelerateInterpolator());

        // Shrinks from full size to 30% around the same center, decelerating over 700 ms; its
        // listener dismisses the dialog when it ends.
        zoomOutAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnimation.setDuration(700);
        zoomOutAnimation.setInterpolator(new DecelerateInterpolator());
        zoomOutAnimation.setAnimationListener(animationEndListener);

        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Waits 1000 ms at full size before shrinking, so the popup stays up about 1000 +
                // 1000 + 700 = 2700 ms in all.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goldLayout.startAnimation(zoomOutAnimation);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        goldLayout.startAnimation(zoomInAnimation);

        // If the user dismisses early, this stops the delayed shrink and both animations, so the
        // shrink's end listener does not dismiss a second time.
        setDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                if (zoomInAnimation != null) {
                    zoomInAnimation.cancel();
                }
                if (zoomOutAnimation != null) {
                    zoomOutAnimation.cancel();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists once super.onStart has run, so its size and gravity are set
        // here: full width and height, centered.
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

    @Override
    public int intLayoutId() {
        return com.pelbelor.xxxx.aphone.R.layout.dialog_mouth_result;
    }

    /**
     * Uses dismissAllowingStateLoss, so closing after the host state has been saved does not
     * throw.
     */
    private Animation.AnimationListener animationEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            dismissAllowingStateLoss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
