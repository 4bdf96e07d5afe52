/*
 * Exercises VideoPlayHelper's single video player as it is attached to one container, plays
 * together with its dubbing audio, pauses, and moves to a second container. The audio runs through
 * the VideoAudioPlayer singleton, so its playing state is read from getInstance and not from the
 * helper. ShadowMediaPlayer supplies the audio duration.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.util.VideoAudioPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayHelperTest {

    private static final String AUDIO = "http://127.0.0.1/talk.mp3";

    @Test
    public void videoStartsItsAudioAndMovesBetweenItems() {
        // 8000 ms of audio, which helper.duration reports as 8, in whole seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(8000, 0));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        VideoPlayHelper helper = new VideoPlayHelper(activity);
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        LinearLayout items = new LinearLayout(activity);
        items.addView(first);
        items.addView(second);
        activity.setContentView(items);

        // attachVideo makes the player first's first child and reads the audio duration at once,
        // before any looper time passes.
        helper.attachVideo(first, "http://127.0.0.1/a.mp4", AUDIO);
        assertEquals(helper.videoPlayer, first.getChildAt(0));
        assertEquals(8, helper.duration);
        // 视频半秒后开始，同时放配音
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(helper.videoPlayer.playing);
        assertTrue(VideoAudioPlayer.getInstance().isPlaying());

        // Pausing the media also stops the shared audio player.
        helper.onMediaPause();
        assertFalse(VideoAudioPlayer.getInstance().isPlaying());

        // 换到另一条：视频移过去，原来的位置可以再放
        helper.attachVideo(second, "http://127.0.0.1/b.mp4", AUDIO);
        // The player is taken out of first and first's tag is cleared, so first counts as free
        // again. The same player instance now holds the new url.
        assertEquals(0, first.getChildCount());
        assertNull(first.getTag());
        assertEquals("http://127.0.0.1/b.mp4", helper.videoPlayer.url);
        // After releasePlayers the player is no longer playing.
        helper.releasePlayers();
        assertFalse(helper.videoPlayer.playing);
    }
}
