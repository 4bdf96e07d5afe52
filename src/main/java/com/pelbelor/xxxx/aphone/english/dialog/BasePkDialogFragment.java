/*
 * Base class for PK dialogs that plays short raw-resource sounds. One MediaPlayer is reused across
 * calls and released in onDestroy.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import zhl.common.base.BaseDialogFragment;

public class BasePkDialogFragment extends BaseDialogFragment {
    protected MediaPlayer mediaPlayer;

    /**
     * Resetting an existing player returns it to the idle state, where setDataSource is allowed
     * again. On an IOException the method returns without starting playback.
     */
    protected void playRawAudio(int rawResId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(rawResId);
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // Stops only if audio is playing, then releases the player. Setting it to null makes
            // the next playRawAudio build a new one.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
