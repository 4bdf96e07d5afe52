/*
 * Runnable that starts evaluating one sentence through the activity's qkRecordController. The
 * OralEvalCallback it creates keeps this task, so results reach the same activity's web view.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

class OralEvalTask implements Runnable {
    final CommonWebViewActivity activity;
    final LessonSentenceEntity sentence;

    OralEvalTask(final CommonWebViewActivity activity, final LessonSentenceEntity sentence) {
        this.activity = activity;
        this.sentence = sentence;
    }

    @Override
    public void run() {
        this.activity.qkRecordController.startEval(this.sentence, new OralEvalCallback(this));
    }
}
