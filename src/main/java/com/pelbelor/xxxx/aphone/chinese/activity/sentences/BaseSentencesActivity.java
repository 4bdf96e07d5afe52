/*
 * Base activity for the sentence screens. onCreate loads two short sounds into a SoundPool with a
 * single stream, subclasses play them with playKeySound and playUploadSound, and onDestroy
 * releases the pool. It also gives subclasses a main-thread Handler and two flags.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.sentences;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 句子练习页面的基类：按键音
 */
public class BaseSentencesActivity extends BaseActivity {
    protected boolean isFirstLoad = true;
    protected boolean isFromBackground;

    private SoundPool soundPool;
    private int keySoundId;
    private int uploadSoundId;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With one stream, at most one of these sounds plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // load works asynchronously. A play call made before loading finishes can return without
        // playing anything.
        keySoundId = soundPool.load(this, R.raw.sentence_key_sound, 1);
        uploadSoundId = soundPool.load(this, R.raw.sentence_upload_sound, 1);
    }

    /**
     * 播放按键音
     */
    public void playKeySound() {
        // The null check makes calls after onDestroy do nothing instead of touching a released
        // pool.
        if (soundPool != null) {
            soundPool.play(keySoundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /**
     * 播放提交音
     */
    public void playUploadSound() {
        if (soundPool != null) {
            soundPool.play(uploadSoundId, 1f, 1f, 1, 0, 1f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
