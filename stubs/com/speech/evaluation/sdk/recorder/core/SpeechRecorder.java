package com.speech.evaluation.sdk.recorder.core;

/**
 * Stand-in for the speech-evaluation SDK's recorder and scoring engine: no microphone, no engine.
 * It records nothing; stop() scores each word of the reference text (shorter words score higher:
 * 100 - 4 per letter beyond the third, at least 40, times the score ratio given, at most 100) and
 * reports the result as the SDK's JSON
 * (lines with score and words with text, score, type); cancel() reports a user stop without result.
 */
public class SpeechRecorder {

    public enum Stage { Recording, Evaluating }

    public enum Trigger { UserAction, Timeout }

    public interface Listener {
        void onStart(SpeechRecorder recorder);

        void onResult(SpeechRecorder recorder, String json, String audioUrl, Trigger trigger);

        void onCancel(SpeechRecorder recorder);
    }

    private final String text;
    private final float scoreRatio;
    private final Listener listener;

    public SpeechRecorder(String text, Listener listener) {
        this(text, 1f, listener);
    }

    public SpeechRecorder(String text, float scoreRatio, Listener listener) {
        this.text = text;
        this.scoreRatio = scoreRatio;
        this.listener = listener;
    }

    public void start() {
        listener.onStart(this);
    }

    public void stop() {
        StringBuilder words = new StringBuilder();
        int total = 0, count = 0;
        for (String w : text.trim().split("\\s+")) {
            String word = w.replaceAll("[^A-Za-z'~-]", "");
            if (word.isEmpty()) {
                continue;
            }
            int score = Math.min(100, Math.round(scoreRatio * Math.max(40, 100 - 4 * Math.max(0, word.length() - 3))));
            if (count > 0) {
                words.append(',');
            }
            words.append("{\"text\":\"").append(word).append("\",\"score\":").append(score).append(",\"type\":2}");
            total += score;
            count++;
        }
        String json = "{\"lines\":[{\"score\":" + (count == 0 ? 0 : total / count) + ",\"words\":[" + words + "]}]}";
        listener.onResult(this, json, "", Trigger.UserAction);
    }

    public void cancel() {
        listener.onCancel(this);
    }
}
