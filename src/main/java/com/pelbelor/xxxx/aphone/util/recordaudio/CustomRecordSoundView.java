/*
 * Image view whose selected state marks recording, so a state-list drawable can change its look;
 * RecordAudioManager switches it.
 */
package com.pelbelor.xxxx.aphone.util.recordaudio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 录音按钮：录音中为选中状态
 */
public class CustomRecordSoundView extends AppCompatImageView {

    public CustomRecordSoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecording(boolean recording) {
        setSelected(recording);
    }
}
