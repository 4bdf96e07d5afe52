/*
 * Stages reported by RecordAudioManager. onTouchEvent comes on each accepted click; after
 * permission, onStartCallbackEvent then onStartInvokeEvent. The second click gives
 * onStopRecordEvent, then the result or a cancel.
 */
package com.pelbelor.xxxx.aphone.util.recordaudio;

/**
 * 录音评测各阶段的回调
 */
public interface RecordAudioCallback {
    void onStartCallbackEvent();

    /** 录音开始：由使用方调用 startEval 开始评测 */
    void onStartInvokeEvent();

    /**
     * Milliseconds from startEval to the cancel.
     */
    void onCancelRecordEvent(int duration);

    /** 录音结束，duration 为毫秒 */
    void onStopRecordEvent(int duration);

    void onEvalSuccessEvent(String result, String path, Object data);

    void onEvalInfoErrorEvent(Object data);

    void onSDKEvalErrorEvent(int code);

    /** showEvalSuccess 之后：评测完成的提示结束 */
    void onSuccessDismissEvent();

    /** 点了录音按钮 */
    void onTouchEvent();
}
