/*
 * Runs one spoken-evaluation recording at a time for a web page. startEval stops any running
 * recording, then creates a recorder for the sentence's English text and keeps it in the shared
 * recorder field. When recording finishes, the recorder's callbacks build an OralEvalResult for
 * the listener. The end and cancel callbacks clear the field and tell the listener to hide its
 * tip, so a later stopEval finds nothing to stop. An error also hides the tip but leaves the field
 * set.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import com.google.gson.JsonParser;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;
import com.pelbelor.fep.aphone.speech.RecorderFactory;
import com.pelbelor.xxxx.aphone.qiaokao.entity.OralEvalResult;
import com.speech.evaluation.sdk.recorder.core.RecordError;
import com.speech.evaluation.sdk.recorder.core.SpeechRecorder;

/**
 * 网页发起的口语评测：startEval 开始录一句，stopEval 结束并评分，结果交给监听
 */
public class OralEvalManager {

    public interface OralEvalListener {
        /** 录音结束，网页收起录音提示 */
        void onHideTip();

        void onResult(OralEvalResult result);
    }

    /**
     * Holds the active recorder or null. startEval sets it, and the onRecordEnd and onCancel
     * callbacks clear it; stopEval only stops the recorder and never nulls the field.
     */
    private SpeechRecorder recorder;

    public void startEval(final LessonSentenceEntity sentence, final OralEvalListener listener) {
        // Stopping first keeps a single recording active before the field is overwritten with the
        // new recorder.
        stopEval();
        recorder = RecorderFactory.createRecorder(sentence.english_text, 1f, new RecorderFactory.RecordParams(),
                new RecorderFactory.RecordListener() {
                    @Override
                    public void onRecordStart(SpeechRecorder recorder, int ms) {
                    }

                    @Override
                    public void onError(SpeechRecorder recorder, RecordError error, SpeechRecorder.Stage stage) {
                        listener.onHideTip();
                    }

                    @Override
                    public void onVolumeChanged(SpeechRecorder recorder, int volume) {
                    }

                    @Override
                    public void onStop(String yunJson, String audioUrl, SpeechRecorder.Trigger type, Object tag) {
                        OralEvalResult result = new OralEvalResult();
                        result.sentence_id = sentence.sentence_id;
                        // Takes the score of the first entry in the lines array. yunJson must be a
                        // JSON object whose lines array is non-empty and whose first item has a
                        // score, or Gson throws here and onResult is not called.
                        result.score = JsonParser.parseString(yunJson).getAsJsonObject().getAsJsonArray("lines")
                                .get(0).getAsJsonObject().get("score").getAsInt();
                        result.yun_json = yunJson;
                        result.audio_url = audioUrl;
                        listener.onResult(result);
                    }

                    @Override
                    public void onStopAction(SpeechRecorder.Trigger type, Object tag) {
                    }

                    @Override
                    public void onRecordEnd() {
                        OralEvalManager.this.recorder = null;
                        listener.onHideTip();
                    }

                    @Override
                    public void onCancel() {
                        OralEvalManager.this.recorder = null;
                        listener.onHideTip();
                    }
                });
    }

    public void stopEval() {
        if (recorder != null) {
            recorder.stop();
        }
    }
}
