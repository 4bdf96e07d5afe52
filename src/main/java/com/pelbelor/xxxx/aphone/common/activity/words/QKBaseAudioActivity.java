/*
 * Ties the shared AudioPlayer instance to the activity lifecycle and turns its playback callbacks
 * into overridable hooks. onCreate installs the listener, subclasses call playSound or
 * playAssetSound and override the onAudio* hooks, and the player is paused in onPause and released
 * in onDestroy.
 */
package com.pelbelor.xxxx.aphone.common.activity.words;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;

import com.pelbelor.xxxx.aphone.common.base.QKBaseActivity;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;

import java.io.IOException;

public class QKBaseAudioActivity extends QKBaseActivity {

    protected AudioPlayer audioPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlayer();
    }

    /**
     * Releases the player before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        audioPlayer.pause();
    }

    protected boolean isPlaying() {
        return audioPlayer.isPlaying();
    }


    protected void pausePlayback() {
        audioPlayer.pause();
    }

    protected void resumePlayback() {
        audioPlayer.resume();
    }

    protected void stopPlayback() {
        audioPlayer.stop();
    }

    /**
     * Stops any current clip before starting the new one, so only one sound plays at a time; the
     * extra arguments are passed as null and 0.
     */
    protected void playSound(String url) {
        audioPlayer.stop();
        audioPlayer.play(url, null, 0);
    }

    /**
     * If the asset cannot be opened, the IOException is printed and nothing plays.
     */
    protected void playAssetSound(String assetFile) {
        AudioPlayer.getInstance().stop();
        AssetFileDescriptor fd = null;
        try {
            fd = getAssets().openFd(assetFile);
            audioPlayer.playAsset(fd, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A start callback runs onAudioPlayAnimate before onAudioStarted. A finish callback runs
     * onAudioStopped before onAudioFinished, so a subclass that resets its UI in onAudioStopped
     * covers both an explicit stop and a natural end.
     */
    private void initPlayer() {
        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setPlaybackListener(new ZHLMediaPlayer.PlaybackListener() {
            @Override
            public void start() {
                onAudioPlayAnimate();
                onAudioStarted();
            }

            @Override
            public void stop() {
                onAudioStopped();
            }

            @Override
            public void finish() {
                onAudioStopped();
                onAudioFinished();
            }

            @Override
            public void pause() {
                onAudioPaused();
            }
        });
    }

    /**
     * The hooks below do nothing by default; subclasses override only the ones they need.
     */
    protected void onAudioStarted() {

    }

    protected void onAudioFinished() {
    }

    protected void onAudioPaused() {

    }

    protected void onAudioStopped() {

    }

    protected void onAudioPlayAnimate() {

    }

}
