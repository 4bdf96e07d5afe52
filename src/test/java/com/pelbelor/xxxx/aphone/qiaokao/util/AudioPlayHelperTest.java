/*
 * Drives AudioPlayHelper through play and pause on one list row, with Robolectric's
 * ShadowMediaPlayer answering for the audio URL. The test builds a row holding the views the
 * helper finds by id (play icon, seek bar, duration text) plus a plain View used as the clicked
 * button. It toggles playback twice and checks the player state and the icon drawable each time.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayHelperTest {

    /**
     * ShadowMediaPlayer answers for this address from the media info registered in the test.
     */
    private static final String URL = "http://127.0.0.1/a.mp3";

    /**
     * Returns the resource id the icon's drawable was created from, which is how the test tells
     * play_green from pause_green.
     */
    private int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseAndDuration() {
        // Registers a duration of 65000 ms for the URL. Both formatDuration and the seek bar
        // maximum read this value.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(65000, 0));
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LinearLayout item = new LinearLayout(activity);
        ImageView play = new ImageView(activity);
        play.setId(R.id.iv_audio_play);
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setId(R.id.sb_audio_progress);
        TextView during = new TextView(activity);
        during.setId(R.id.tv_audio_during);
        // The clicked view shares a parent with the id-tagged views, the same shape as a real list
        // row.
        View button = new View(activity);
        item.addView(play);
        item.addView(seekBar);
        item.addView(during);
        item.addView(button);

        QuickMultipleEntity entity = new QuickMultipleEntity();
        entity.studyDynamicEntity = new QuickMultipleEntity.StudyDynamicEntity();
        entity.studyDynamicEntity.id = 7;
        entity.studyDynamicEntity.audio_url = URL;

        AudioPlayHelper helper = new AudioPlayHelper(activity);
        // 65000 ms is 65 s, which is 1 minute and 5 seconds, shown as two-digit parts joined by a
        // full-width colon.
        assertEquals("01：05", helper.formatDuration(URL));
        helper.onPlayClick(button, entity);
        // Draining the main looper lets the asynchronous prepare finish and playback start before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.audioPlayer.isPlaying());
        assertEquals(R.drawable.pause_green, icon(play));
        // The seek bar maximum is the duration in milliseconds, not seconds.
        assertEquals(65000, seekBar.getMax());

        // 再点同一条：暂停
        helper.onPlayClick(button, entity);
        // The pause is checked without idling the looper, so the second click applies it
        // synchronously.
        assertFalse(helper.audioPlayer.isPlaying());
        assertEquals(R.drawable.play_green, icon(play));
        // Frees the media player when the test ends.
        helper.release();
    }
}
