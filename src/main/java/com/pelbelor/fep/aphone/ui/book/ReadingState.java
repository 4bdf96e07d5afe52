/*
 * Reading mode: entering it starts recite marking on each page, and a sentence tap plays its audio
 * unless the caller has flagged a recording in progress.
 */
package com.pelbelor.fep.aphone.ui.book;

import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

/**
 * 熟读评测状态：每页从本课第一句开始标出要读的句子；不在录音时点句子可以听标准音
 */
public class ReadingState implements BookState {

    /**
     * Set by the caller around recording; each new ReadingState starts with it false.
     */
    private boolean recording;

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void apply(BookImageClickView page) {
        page.startRecite();
    }

    @Override
    public void onSentenceClick(BookImageClickView page, BookPageDataEntity data) {
        if (!recording && page.getMediaPlayerController() != null) {
            page.getMediaPlayerController().play(AppConfig.getAudioPath(data.audio_id));
        }
    }
}
