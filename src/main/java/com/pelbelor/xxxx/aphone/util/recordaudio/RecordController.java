/*
 * Puts a record button into a container and toggles a MediaRecorder with it. The first tap asks
 * for the microphone permission and records AAC (ADTS) into a cache file named after the current
 * question's id. The second tap stops and posts the file path and length in seconds. Both stages
 * are posted through EventBus as RecordResultEvent, code 1 on start and 2 on finish. Nothing
 * starts until setQuestion has supplied a question, and destroy drops a recording without posting
 * a result.
 */
package com.pelbelor.xxxx.aphone.util.recordaudio;

import android.Manifest;
import android.app.Activity;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.OneDirectoryUnderQuestioniEntity;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;

import java.io.File;

import de.greenrobot.event.EventBus;
import recordevent.RecordResultEvent;

/**
 * 听说练习的录音按钮：点一下开始录，再点一下停止。
 * 状态通过 RecordResultEvent 发出：1 开始录音，2 录音结束（录音文件路径、秒数）
 */
public class RecordController {

    private final Activity activity;
    private final ImageView recordButton;
    private OneDirectoryUnderQuestioniEntity question;
    private PermissionRequester permissionRequester;
    /**
     * Non-null exactly while recording; the button's tap checks it to decide between start and
     * stop.
     */
    private MediaRecorder recorder;
    private String recordPath;
    private long startTime;

    public RecordController(FrameLayout container, Activity activity) {
        this.activity = activity;
        recordButton = new ImageView(activity);
        recordButton.setId(R.id.iv_record);
        recordButton.setImageResource(R.drawable.lc_record_bt);
        recordButton.setOnClickListener(v -> {
            if (recorder != null) {
                stopAll();
            } else if (question != null) {
                permissionRequester = PermissionRequester.request(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                        "录音权限", "录下你的回答", this::startRecord);
            }
        });
        // Clears the container, so this button is its only child.
        container.removeAllViews();
        container.addView(recordButton);
    }

    /**
     * 换题时丢弃正在录的音
     */
    public void setQuestion(OneDirectoryUnderQuestioniEntity question) {
        // A recording still running is released without a result event; its file is left in the
        // cache.
        destroy();
        this.question = question;
    }

    private void startRecord() {
        // Recording the same question again overwrites the previous file.
        recordPath = new File(activity.getCacheDir(), "listen_say_" + question.id + ".aac").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, then
        // prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
        } catch (Exception e) {
            // On a prepare failure the recorder is released and the button reset, with no event
            // posted.
            destroy();
            return;
        }
        recorder.start();
        // Timed after start, so prepare time is not counted.
        startTime = SystemClock.elapsedRealtime();
        recordButton.setSelected(true);
        EventBus.getDefault().post(new RecordResultEvent(1, null, 0));
    }

    /**
     * 停止录音并发出录音结果
     */
    public void stopAll() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            destroy();
            return;
        }
        destroy();
        // Whole seconds, truncated: 2999 ms gives 2.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        EventBus.getDefault().post(new RecordResultEvent(2, recordPath, duration));
    }

    public void destroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Unselects the button even when no recorder was active.
        recordButton.setSelected(false);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
