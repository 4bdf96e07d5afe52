package com.speech.evaluation.sdk.recorder.core;

/**
 * Stand-in for the speech-evaluation SDK's record error (code read by the app).
 */
public class RecordError {
    public int code;

    public RecordError(int code) {
        this.code = code;
    }
}
