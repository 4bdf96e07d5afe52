/*
 * Shows an alert with a seek bar that changes a MediaPlayerController's speed while the bar moves.
 * Call setMediaPlayer before show, because show reads the current speed at once.
 */
package com.pelbelor.fep.aphone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.SeekBar;

import com.pelbelor.fep.aphone.util.audio.MediaPlayerController;

/**
 * 调节点读语速：0.5到1.5倍，每格0.1
 */
public class SeekBarDialog {

    private MediaPlayerController mediaPlayer;

    public static SeekBarDialog newInstance() {
        return new SeekBarDialog();
    }

    public void setMediaPlayer(MediaPlayerController mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void show(Activity activity) {
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(10);
        // Maps speed to 0.1 steps above 0.5. Speed 1.0 gives round(10) - 5 = 5, the middle of the
        // 0..10 bar.
        seekBar.setProgress(Math.round(mediaPlayer.getSpeed() * 10) - 5);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The reverse mapping: progress 0 gives 0.5, 5 gives 1.0 and 10 gives 1.5.
                mediaPlayer.setSpeed((progress + 5) / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new AlertDialog.Builder(activity).setTitle("语速").setView(seekBar).show();
    }
}
