/*
 * Shows a centred dialog that plays a Lottie score animation read from a raw JSON resource. After
 * the composition loads, two image slots in the animation are replaced. The first slot gets a
 * bitmap of the score text, and the second gets an image chosen by score range, both drawn with
 * createBitmap. The dialog closes when the animation ends, after one second on vivo devices, or on
 * a tap on the animation. onCreateDialog builds and caches the dialog once and starts the
 * animation; onDismiss notifies the listener and removes the animator listeners.
 */
package com.pelbelor.xxxx.aphone.summer.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelbelor.xxxx.aphone.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import zhl.common.base.BaseDialogFragment;

public class ScoreViewDialog extends BaseDialogFragment {

    @BindView(R.id.lottie_score98)
    LottieAnimationView lottieScore98;

    /**
     * Set only through newInstance.
     */
    private int score;
    private OnDismissListener dismissListener;
    /**
     * Cached so a repeated onCreateDialog returns the same dialog and does not restart the
     * animation.
     */
    private Dialog dialog;
    public static ScoreViewDialog newInstance(int score) {
        ScoreViewDialog fragment = new ScoreViewDialog();
        fragment.score = score;
        return fragment;
    }

    private void showScoreAnimation() {
        InputStream is = getResources().openRawResource(R.raw.score98);
        try {
            // The whole resource is read into one string before parsing; any failure in reading or
            // parsing is caught below, and no animation plays.
            LottieComposition.Factory.fromJsonString(readStream(is), new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    lottieScore98.setComposition(composition);
                    // Posted to the view so the bitmap work runs on a later main-thread pass after
                    // the composition is set.
                    lottieScore98.post(new Runnable() {
                        @Override
                        public void run() {
                            // No context means the fragment is detached, so no views are inflated.
                            if (getContext() == null) {
                                return;
                            }

                            //动态数字
                            View scoreView = LayoutInflater.from(getContext()).inflate(R.layout.score_view, null, false);
                            TextView tvScore = scoreView.findViewById(R.id.tv_score);
                            tvScore.setText(score + "");
                            // The score layout is rendered at 118 by 84 pixels and replaces the
                            // image asset with id image_1.
                            Bitmap resultBitmap = createBitmap(scoreView, 118, 84);
                            lottieScore98.updateBitmap("image_1", resultBitmap);

                            //动态图片
                            View scoreView2 = LayoutInflater.from(getContext()).inflate(R.layout.score_view2, null, false);
                            ImageView ivScore = scoreView2.findViewById(R.id.iv_score);
                            // A score of 59 gets the effort image, 60 to 79 the good image, and 80
                            // or more the excellent image; negative scores also fall into the
                            // first branch.
                            if (score < 60) {
                                ivScore.setImageResource(R.drawable.score_takes_effort);
                            } else if (60 <= score && score < 80) {
                                ivScore.setImageResource(R.drawable.score_good);
                            } else if (80 <= score) {
                                ivScore.setImageResource(R.drawable.score_excellent);
                            }
                            Bitmap resultBitmap2 = createBitmap(scoreView2, 176, 38);
                            lottieScore98.updateBitmap("image_2", resultBitmap2);

                            lottieScore98.playAnimation();

                            if (Build.BRAND.contains("vivo")) { //vivo机型改用延时关闭
                                lottieScore98.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getContext() == null) {
                                            return;
                                        }

                                        dismissAllowingStateLoss();
                                    }
                                }, 1000L);
                            } else {
                                // Existing listeners are removed first, so only this one dismisses
                                // at the end.
                                lottieScore98.removeAllAnimatorListeners();
                                lottieScore98.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        if (getContext()==null) {
                                            return;
                                        }

                                        dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads line by line and adds a newline after each line, so a final line without one gains
     * one.
     */
    private String readStream(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * The view is measured at exactly width by height pixels, laid out at the origin and drawn
     * into an ARGB_8888 bitmap. A transparent fill leaves the parts the view does not paint
     * see-through; 176 by 38 gives a 176 by 38 bitmap.
     */
    public Bitmap createBitmap(View v, int width, int height) {
        //测量view
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        //布局view
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        //在bitmap上创建画布并绘制view
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.TRANSPARENT);
        v.draw(c);
        return bitmap;
    }

    /**
     * Only removes the listeners so a later animation end cannot dismiss again; playback itself is
     * not stopped.
     */
    public void stopAnimation() {
        if (lottieScore98 != null) {
            lottieScore98.removeAllAnimatorListeners();
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The back key can cancel the dialog but an outside touch cannot. ButterKnife binds before
     * showScoreAnimation because that method uses lottieScore98.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            dialog.setContentView(R.layout.dialog_score_view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            this.setCancelable(true);
            ButterKnife.bind(this, dialog.getWindow().getDecorView());

            showScoreAnimation();
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before the animator listeners are removed and before the base class
        // dismisses.
        if (dismissListener != null) {
            dismissListener.onDismiss2(dialog);
        }
        stopAnimation();
        super.onDismiss(dialog);
    }

    public interface OnDismissListener {
        void onDismiss2(DialogInterface dialog);
    }

    @OnClick(R.id.lottie_score98)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lottie_score98:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
