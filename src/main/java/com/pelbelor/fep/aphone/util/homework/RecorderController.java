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
    // 到时限自动结束录音
    private boolean countdownEnabled = true;
    private int normalResource;
    private int pressedResource;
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

    /** 录音按钮平时的图 */
    public void setNormalResource(int resId) {
        normalResource = resId;
        view.setBackgroundResource(resId);
    }

    /** 录音中的图 */
    public void setPressedResource(int resId) {
        pressedResource = resId;
    }

    /** 按句子的单词数开始录音计时：每个单词 1 秒，另加 3 秒 */
    public void setWordCount(int wordCount) {
        startRecording((wordCount + 3) * 1000);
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
        if (pressedResource != 0) {
            view.setBackgroundResource(pressedResource);
        }
        if (pressedDrawable != 0) view.setBackgroundResource(pressedDrawable);
        if (countdownEnabled) {
            handler.postDelayed(timeout, durationMs);
        }
    }

    public void setCountdownEnabled(boolean enabled) {
        countdownEnabled = enabled;
    }

    public void stopRecording() {
        recording = false;
        if (normalDrawable != 0) view.setBackgroundResource(normalDrawable);
        handler.removeCallbacks(timeout);
        if (normalResource != 0) {
            view.setBackgroundResource(normalResource);
        }
    }

    public void updateVolume(int volume) {
        view.addVolume(volume);
    }

    /** 把本次得分显示在录音按钮上，这一次录音就结束了，回到可以再录的状态 */
    public void showScore(int score) {
        if (showScore) view.setContentDescription(String.valueOf(score));
        listener.onScoreShown();
        listener.onReset();
    }

    public void reset() {
        stopRecording();
        listener.onReset();
    }

    public void release() {
        stopRecording();
    }
}
