/*
 * Drives tap-to-record speech evaluation with a SpeechRecorder. The first tap requests the
 * microphone permission and then asks the callback to call startEval. startEval creates and starts
 * the recorder, which becomes the toggle state. The second tap stops it and shows the loading
 * dialog. The recorder's listener methods update the button and hint and pass the result on. reset
 * returns everything to idle once the caller calls showEvalSuccess or the recording is cancelled.
 */
package com.pelbelor.xxxx.aphone.util.recordaudio;

import android.Manifest;
import android.os.SystemClock;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;

import zhl.common.base.BaseActivity;

/**
 * 点击录音并评测：点一下开始录音（需录音权限），再点一下结束并评测；评测中显示加载框，
 * 结果交给回调，使用方显示完结果后调用 showEvalSuccess
 */
public class RecordAudioManager implements SpeechRecorder.Listener {
    private final BaseActivity activity;
    private final CustomRecordSoundView recordView;
    private final TextView hintView;
    private String startHint = "";
    private String stopHint = "";
    /**
     * False by default, so taps are ignored until the caller enables them.
     */
    private boolean clickToRecord;
    private RecordAudioCallback callback;
    private PermissionRequester permissionRequester;
    /**
     * Non-null from startEval until reset; a tap stops the recording when set and starts a new one
     * when null.
     */
    private SpeechRecorder speechRecorder;
    /**
     * Passed back unchanged with the evaluation result.
     */
    private Object evalData;
    private long startTime;

    public RecordAudioManager(BaseActivity activity, CustomRecordSoundView recordView, TextView hintView) {
        this.activity = activity;
        this.recordView = recordView;
        this.hintView = hintView;
        recordView.setOnClickListener(v -> onRecordClick());
    }

    public void setStartHint(String startHint) {
        this.startHint = startHint;
        // The hint is only changed while idle, so the stop hint shown during recording is not
        // overwritten.
        if (speechRecorder == null) hintView.setText(startHint);
    }

    public void setStopHint(String stopHint) {
        this.stopHint = stopHint;
    }

    public void setClickToRecord(boolean clickToRecord) {
        this.clickToRecord = clickToRecord;
    }

    public void setEvalCallback(RecordAudioCallback callback) {
        this.callback = callback;
    }

    private void onRecordClick() {
        // The callback is called on every accepted tap, so setEvalCallback must be called before
        // setClickToRecord(true).
        if (!clickToRecord) return;
        callback.onTouchEvent();
        if (speechRecorder != null) {
            stopRecord();
        } else {
            // The requester is kept so onRequestPermissionsResult can forward to it; startRecord
            // is handed over as the action for the granted permission.
            permissionRequester = PermissionRequester.request(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    "录音", "录下你的朗读用于评测", this::startRecord);
        }
    }

    /**
     * Starts nothing itself; the caller is expected to call startEval from onStartInvokeEvent.
     */
    private void startRecord() {
        callback.onStartCallbackEvent();
        callback.onStartInvokeEvent();
    }

    /**
     * 开始评测 text；data 随结果交回。scoreAdjust、coreType 为评测引擎的评分系数和题型
     */
    public void startEval(Object data, String text, float scoreAdjust, String coreType) {
        evalData = data;
        // Shared start time for the durations reported on stop and on cancel.
        startTime = SystemClock.elapsedRealtime();
        speechRecorder = new SpeechRecorder(text, this);
        speechRecorder.start();
    }

    private void stopRecord() {
        // The duration is taken before stopping; the recorder field stays set until
        // showEvalSuccess or a cancel resets it.
        callback.onStopRecordEvent((int) (SystemClock.elapsedRealtime() - startTime));
        activity.showLoadingDialog();
        speechRecorder.stop();
    }

    public void cancelRecord() {
        if (speechRecorder != null) {
            // Only asks the recorder to cancel; the state is reset in onCancel when the recorder
            // reports back.
            speechRecorder.cancel();
        }
    }

    /** 评测结果已显示：回到待录音状态 */
    public void showEvalSuccess() {
        // Resets before calling back, so the callback already sees the idle state.
        reset();
        callback.onSuccessDismissEvent();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void reset() {
        speechRecorder = null;
        recordView.setRecording(false);
        hintView.setText(startHint);
    }

    @Override
    public void onStart(SpeechRecorder recorder) {
        // The button and hint switch when the recorder reports its start, not when startEval is
        // called.
        recordView.setRecording(true);
        hintView.setText(stopHint);
    }

    @Override
    public void onResult(SpeechRecorder recorder, String json, String audioUrl, SpeechRecorder.Trigger trigger) {
        // Does not reset; the session stays open until the caller calls showEvalSuccess.
        callback.onEvalSuccessEvent(json, audioUrl, evalData);
    }

    @Override
    public void onCancel(SpeechRecorder recorder) {
        // Measured before reset, while startTime still belongs to this session.
        int duration = (int) (SystemClock.elapsedRealtime() - startTime);
        reset();
        callback.onCancelRecordEvent(duration);
    }
}
