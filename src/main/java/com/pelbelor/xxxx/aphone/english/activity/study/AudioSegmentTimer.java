/*
 * Keeps the playing segment highlighted: each one-second tick turns the remaining time into the
 * current playback second. When that second is a segment start in the callback's map, it selects
 * that segment's button.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.os.CountDownTimer;

class AudioSegmentTimer extends CountDownTimer {

    final AudioPlaybackCallback playback;
    final long durationSeconds;

    AudioSegmentTimer(AudioPlaybackCallback playback, long millisInFuture, long countDownInterval, long durationSeconds) {
        super(millisInFuture, countDownInterval);
        this.playback = playback;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long second = millisUntilFinished / 1000;
        //计算当前剩余时间，转化为音频播放的秒数
        long leftTime = (durationSeconds - second - 1);
        //获取当前时间，与片段的索引对比
        int timeKey = (int) (leftTime + playback.segmentStartSeconds);
        if (playback.segmentIndexMap.containsKey(timeKey)) {
            int segment = (Integer) playback.segmentIndexMap.get(timeKey);
            playback.activity.highlightSegment(playback.segmentCount, segment);
        }
    }

    @Override
    public void onFinish() {
    }
}
