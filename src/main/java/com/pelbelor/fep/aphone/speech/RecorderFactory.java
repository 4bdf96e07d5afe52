/*
 * Builds and starts a speech-evaluation recorder for a text and relays its start, result and
 * cancel callbacks to a RecordListener. A result whose JSON is null or empty goes to onStopAction,
 * any other to onStop, and onRecordEnd always comes first. The caller's tag rides along unchanged
 * from RecordParams.
 */
package com.pelbelor.fep.aphone.speech;

import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;

/**
 * 创建评测录音，把评测引擎的回调转给界面
 */
public class RecorderFactory {

    public interface RecordListener {
        void onRecordStart(SpeechRecorder recorder, int ms);

        void onError(SpeechRecorder recorder, RecordError error, SpeechRecorder.Stage stage);

        void onVolumeChanged(SpeechRecorder recorder, int volume);

        void onStop(String yunJson, String audioUrl, SpeechRecorder.Trigger type, Object tag);

        void onStopAction(SpeechRecorder.Trigger type, Object tag);

        void onRecordEnd();

        void onCancel();
    }

    /**
     * Holds only the caller's tag, which is handed back to onStop or onStopAction.
     */
    public static class RecordParams {
        private Object tag;

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }

    /**
     * scoreRatio 为评分系数（0~1），由评测引擎使用
     */
    public static SpeechRecorder createRecorder(String text, final float scoreRatio, final RecordParams params,
                                                final RecordListener listener) {
        SpeechRecorder recorder = new SpeechRecorder(text, scoreRatio, new SpeechRecorder.Listener() {
            @Override
            public void onStart(SpeechRecorder recorder) {
                // The recorder's start callback carries no time, so 0 is reported.
                listener.onRecordStart(recorder, 0);
            }

            @Override
            public void onResult(SpeechRecorder recorder, String json, String audioUrl, SpeechRecorder.Trigger trigger) {
                // onRecordEnd runs before the outcome callback on every result path, so the
                // listener sees the end before it sees the outcome.
                listener.onRecordEnd();
                // An empty evaluation is reported through onStopAction without JSON or audio URL.
                if (json == null || json.isEmpty()) {
                    listener.onStopAction(trigger, params.tag);
                } else {
                    listener.onStop(json, audioUrl, trigger, params.tag);
                }
            }

            @Override
            public void onCancel(SpeechRecorder recorder) {
                listener.onCancel();
            }
        });
        // The caller gets a recorder that is already running. params and listener must be
        // non-null, because the callbacks read them without checks.
        recorder.start();
        return recorder;
    }
}
