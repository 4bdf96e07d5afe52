/*
 * Drives segmented playback of one question's audio once the activity's playSegment installs an
 * instance as the player's listener. start highlights the chosen segment, seeks to its start and
 * launches an AudioSegmentTimer that checks the elapsed second about once a second. stop and
 * finish cancel that timer through the activity's segmentTimer field. When the audio ends, finish
 * does one of three things: replays the question in single-cycle mode, moves the pager to the next
 * question and plays it, or opens the next catalog with autoAdvance set.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.widget.ImageView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

import java.util.Map;

class AudioPlaybackCallback implements ZHLMediaPlayer.PlaybackListener {

    final ReadBookCampaignActivity activity;
    /**
     * Child count of the activity's button row, including the play button at index 0, so callers
     * pass the segment count plus one; highlightSegment walks indexes 1 up to this value minus
     * one.
     */
    final int segmentCount;
    /**
     * Maps each segment's start second to its 1-based button index; AudioSegmentTimer looks up
     * every elapsed second here.
     */
    final Map segmentIndexMap;
    final int durationSeconds;
    final int selectedSegment;
    final int segmentStartSeconds;

    AudioPlaybackCallback(ReadBookCampaignActivity activity, int segmentCount, Map segmentIndexMap, int durationSeconds, int selectedSegment, int segmentStartSeconds) {
        this.activity = activity;
        this.segmentCount = segmentCount;
        this.segmentIndexMap = segmentIndexMap;
        this.durationSeconds = durationSeconds;
        this.selectedSegment = selectedSegment;
        this.segmentStartSeconds = segmentStartSeconds;
    }

    @Override
    public void start() {
        activity.highlightSegment(segmentCount, selectedSegment);
        // The start is held in seconds, and seekTo is given milliseconds: 5 becomes 5000.
        activity.audioPlayer.seekTo(segmentStartSeconds * 1000);
        // Casting before multiplying keeps a large duration such as 1000000000 from overflowing
        // int. Ticks come every 1000 ms.
        AudioSegmentTimer segmentTimer = new AudioSegmentTimer(this, (long) durationSeconds * 1000, 1000, durationSeconds);
        segmentTimer.start();
        activity.segmentTimer = segmentTimer;
    }

    @Override
    public void stop() {
        if (activity.segmentTimer != null) {
            activity.segmentTimer.cancel();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void finish() {
        if (activity.segmentTimer != null) {
            activity.segmentTimer.cancel();
        }
        // -1 matches no button index, so every segment button is deselected.
        activity.highlightSegment(segmentCount, -1);
        //判断是不是自动播放
        if (!activity.autoAdvance) {
            ImageView playButton = activity.llAudioBts.getChildAt(0).findViewById(R.id.iv_play);
            playButton.setImageResource(R.drawable.lc_click_to_play);
            playButton.setTag(false);
            activity.autoAdvance = false;
        }
        // 播放完毕后重置分段位置，并自动切换到下一题
        activity.currentSegment = 1;
        activity.segmentStart = 0;
        // 判断当前的是不是循环播放
        if (activity.singleCycle) {
            activity.playButton.setImageResource(R.drawable.lc_click_to_stop);
            activity.playButton.setTag(true);
            activity.playSegment(activity.currentQuestion.audio_url, activity.segmentStart, segmentIndexMap, segmentCount, activity.currentSegment, durationSeconds);
        } else {
            int currentQuesIndex = activity.mPagerContainer.getCurrentItem() + 1;
            if (currentQuesIndex < activity.pagerAdapter.getCount()) {
                activity.mPagerContainer.setCurrentItem(currentQuesIndex);
                activity.playButton.setImageResource(R.drawable.lc_click_to_stop);
                activity.playButton.setTag(true);
                // setCurrentItem has rebuilt the segments for the new page: play with its map, count and duration.
                activity.playSegment(activity.currentQuestion.audio_url, activity.segmentStart, activity.segmentIndexMap, activity.segmentCount + 1, activity.currentSegment, activity.totalDurationMs);
            } else {
                // On the last page, the next catalog is opened with autoAdvance set, so
                // selectCatalog starts playback when that catalog's questions arrive from the
                // server. On the last catalog nothing more plays.
                if (activity.currentCatalogIndex < activity.catalogList.size() - 1) {
                    activity.autoAdvance = true;
                    activity.selectCatalog(activity.currentCatalogIndex + 1);
                }
            }
        }

    }
}
