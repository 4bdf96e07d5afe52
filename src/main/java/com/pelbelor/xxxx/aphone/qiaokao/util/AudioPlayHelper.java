/*
 * Drives one shared audio player from a scrolling list, binding it to the views of whichever item
 * was last clicked. A click either toggles play and pause on the current item or moves the helper
 * to a new item and starts its audio. The playback listener reacts to player events: it swaps the
 * play icon, sets the seek bar's range, and starts a 100 ms timer. That timer pushes the current
 * position to the seek bar and time text on the UI thread. The shared state is the selected item's
 * id and view references, all cleared back to no selection by release().
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 描述：音频播放帮助类
 */
public class AudioPlayHelper {
    /**
     * Singleton from AudioPlayer.getInstance(), so every play, pause and state query here goes
     * through one app-wide player.
     */
    public AudioPlayer audioPlayer;
    /**
     * Empty callback handed to every play() call, so finishing playback does nothing beyond what
     * the listener's finish() does.
     */
    public ZHLMediaPlayer.FinishCallback completionCallback;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * playIcon, seekBar and durationText point at the views of the selected item and stay null
     * until the first successful click.
     */
    public ImageView playIcon;
    public SeekBar seekBar;
    public TextView durationText;
    /**
     * Id of the selected item; 0 means nothing is selected, which is what release() restores.
     */
    public int playingId;
    public FragmentActivity activity;
    public AudioPlayHelper(FragmentActivity activity) {
        this.activity = activity;
        audioPlayer = AudioPlayer.getInstance();
        //设置状态切换监听
        audioPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            @Override
            public void start() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.pause_green);
                }
                if (seekBar != null) {
                    // The bar's maximum is the player's duration, the same scale the timer later
                    // feeds in through getCurrentPosition().
                    seekBar.setMax(audioPlayer.getDuration());
                }
                // Each start event builds a fresh timer, so resuming after a pause restarts the
                // progress updates.
                startProgressTimer();
            }

            @Override
            public void pause() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.play_green);
                }
            }

            @Override
            public void finish() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.play_green);
                }
                if (seekBar != null) {
                    // Rewinding the bar on finish lets the next same-item click replay from the
                    // start through the MEDIA_FINISHED branch.
                    seekBar.setProgress(0);
                }

            }

            @Override
            public void stop() {

            }
        });

        completionCallback =  new ZHLMediaPlayer.FinishCallback() {
            @Override
            public void finishCallback() {

            }
        };
    }

    /**
     * 播放音频
     *
     * @param v
     */
    public void onPlayClick(View v, QuickMultipleEntity multipleEntity) {
        //点击同一个item
        if (multipleEntity.studyDynamicEntity.id == playingId) {
            // Same item clicked again: finished audio replays from 0, paused audio resumes,
            // playing audio pauses, and any other state starts a fresh play.
            if (audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_FINISHED) {
                audioPlayer.play(multipleEntity.studyDynamicEntity.audio_url, completionCallback, 0);
            } else if (audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
                audioPlayer.resume();
            } else if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play(multipleEntity.studyDynamicEntity.audio_url, completionCallback, 0);
            }
            return;
        }
        //切换到不同的item
        if (playingId != 0) {
            // Puts the previously selected item's icon and bar back to idle before the references
            // move to the new item.
            playIcon.setImageResource(R.drawable.play_green);
            seekBar.setProgress(0);
        }

        // The views are looked up among the clicked view's siblings; if it has no parent, the old
        // references and playingId stay while the new audio still plays.
        ViewGroup itemView = (ViewGroup) v.getParent();
        if (itemView != null) {
            playIcon = itemView.findViewById(R.id.iv_audio_play);
            seekBar = itemView.findViewById(R.id.sb_audio_progress);
            durationText = itemView.findViewById(R.id.tv_audio_during);
            playingId = multipleEntity.studyDynamicEntity.id;
        }
        // Reset comes before play so the singleton drops the previous item's source.
        audioPlayer.reset();
        audioPlayer.play(multipleEntity.studyDynamicEntity.audio_url, completionCallback, 0);
    }
    //注册播放状态切换监听
    public void registerListener(){
        // Installs a listener that behaves exactly like the one set in the constructor.
        audioPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            @Override
            public void start() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.pause_green);
                }
                if (seekBar != null) {
                    seekBar.setMax(audioPlayer.getDuration());
                }
                startProgressTimer();
            }

            @Override
            public void pause() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.play_green);
                }
            }

            @Override
            public void finish() {
                if (playIcon != null) {
                    playIcon.setImageResource(R.drawable.play_green);
                }
                if (seekBar != null) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void stop() {

            }
        });
    }

    public void pause() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    public void resume() {
        if (audioPlayer != null && audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED) {
            audioPlayer.resume();
        }
    }

    public void release() {

       // With playingId back at 0, the next click always takes the different-item path.
       playingId=0;

        // 释放播放器
        if (audioPlayer != null) {
            // A playing player is paused first and then released.
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();

            }
            audioPlayer.release();
        }

        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

    }

    /**
     * 启动定时器，实时监听进度条
     */
    private void startProgressTimer() {
        // Replaces the timer and task fields; an earlier timer cancels itself on its first tick
        // where the player is not playing.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; once playback stops, the timer ends itself, so nothing
                // ticks while paused.
                if (!audioPlayer.isPlaying()) {
                    timer.cancel();
                    return;
                }

                // Views may only be touched on the UI thread, so the update is posted through the
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != seekBar) {
                            seekBar.setProgress(audioPlayer.getCurrentPosition());
                        }
                        if (null != durationText) {
                            durationText.setText(formatTime(audioPlayer.getCurrentPosition()));
                        }
                    }
                });
            }
        };
        // First tick is immediate, then one every 100 ms.
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * Example: a 125 s file gives min 2 and sec 5, returned as "02：05" with the full-width colon
     * from the literal.
     */
    public String formatDuration(String audioUrl){
        int duration = getDurationSeconds(audioUrl);
        int min = duration / 60;
        int sec = duration % 60;
        String min_ = min >= 10 ? String.valueOf(min) : ("0" + String.valueOf(min));
        String sec_ = sec >= 10 ? String.valueOf(sec) : ("0" + String.valueOf(sec));
        return min_+"："+sec_;
    }

    /**
     * Example: 75500 ms becomes 75 s, which formats as "01:15".
     */
    private String formatTime(int millSec) {
        int seconds = millSec / 1000;
        return padTwoDigits(seconds / 60) + ":" + padTwoDigits(seconds % 60);
    }
    private String padTwoDigits(int value){
        // Only 0 to 9 get a leading zero; negative and larger values are printed as they are.
        return (value >= 0) && (value <= 9) ? "0" + value : "" + value;
    }

    /**
     * 获取音频时长(单位:s)
     *
     * @param url
     * @return
     */
    private int getDurationSeconds(String url) {
        int duration = 0;
        // prepare() is synchronous, so this call blocks until the source is loaded; only
        // IOException is caught, and any other exception propagates after finally releases the
        // player.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        // Integer division truncates, so 5999 ms gives 5; a failed load gives 0.
        return duration / 1000;
    }
}
