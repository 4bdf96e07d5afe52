/*
 * Sentence home screen. It keeps the latest pinecone data from request 659 and plays a success
 * sound on a MediaPlayer that releases itself.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.sentences;

import android.media.MediaPlayer;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.math.entity.MathPineconeEntity;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

/**
 * 句子练习首页：松果数（兑换金币后刷新）和兑换成功音
 */
public class SentencesHomeActivity extends BaseSentencesActivity implements RequestCallback {

    /** 松果数（百倍） */
    public MathPineconeEntity pinecone;

    /**
     * 播放兑换成功音
     */
    public void playExchangeSuccessSound() {
        // create returns null when the sound cannot be prepared, and then nothing plays. Releasing
        // on completion limits each player to a single playback.
        MediaPlayer player = MediaPlayer.create(this, R.raw.math_practice_exchange_success);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /**
     * 重新取松果数
     */
    public void refreshPineCone() {
        execute(RequestFactory.create(659), this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // A failed result keeps the previous pinecone value. The cast assumes request 659 yields a
        // MathPineconeEntity.
        if (result.getR()) {
            pinecone = (MathPineconeEntity) result.getT();
        }
    }

    @Override
    public void onFailure(Request2 request, String error) {
        showToast(error);
    }
}
