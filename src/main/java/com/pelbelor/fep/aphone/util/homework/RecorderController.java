package com.pelbelor.fep.aphone.util.homework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelbelor.xxxx.aphone.ui.RecorderVisulizerView;

/**
 * 录音按钮：点击开始/结束录音，到时限自动结束，录音时显示音量
 */
public class RecorderController {

    public interface Listener {
        void onPrepare();

        void onRecordClick();

        void onRecordFinish();

        void onRecordCancel();

        void onRecordTimeout();

        default void onReset() {
        }

        /** 得分已显示在录音按钮上 */
        default void onScoreShown() {
        }
    }

    private final RecorderVisulizerView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private final Runnable timeout = () -> {
        stopRecording();
        listener.onRecordTimeout();
    };
    private boolean recording;
    private boolean showScore = true;
    // 录音按钮平时和录音中的背景，0为不换
    private int normalDrawable, pressedDrawable;

    public RecorderController(Activity activity, RecorderVisulizerView view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
                listener.onRecordFinish();
            } else {
                listener.onPrepare();
                listener.onRecordClick();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public void setNormalDrawable(int resId) {
        normalDrawable = resId;
        if (!recording && resId != 0) view.setBackgroundResource(resId);
    }

    public void setPressedDrawable(int resId) {
        pressedDrawable = resId;
    }

    public void startRecording(int durationMs) {
        recording = true;
        if (pressedDrawable != 0) view.setBackgroundResource(pressedDrawable);
        handler.postDelayed(timeout, durationMs);
    }

    public void stopRecording() {
        recording = false;
        if (normalDrawable != 0) view.setBackgroundResource(normalDrawable);
        handler.removeCallbacks(timeout);
    }

    public void updateVolume(int volume) {
        view.addVolume(volume);
    }

    /** 把本次得分显示在录音按钮上 */
    public void showScore(int score) {
        if (showScore) view.setContentDescription(String.valueOf(score));
        listener.onScoreShown();
    }

    public void reset() {
        stopRecording();
        listener.onReset();
    }

    public void release() {
        stopRecording();
    }
}
