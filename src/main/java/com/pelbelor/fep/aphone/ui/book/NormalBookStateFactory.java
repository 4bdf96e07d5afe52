/*
 * The default tap-to-listen mode, held as one shared instance: entering it stops reciting on each
 * page, and a sentence tap plays that sentence's audio.
 */
package com.pelbelor.fep.aphone.ui.book;

import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

/**
 * 点读状态：点到句子播放它的标准音
 */
public class NormalBookStateFactory implements BookState {

    private static final NormalBookStateFactory INSTANCE = new NormalBookStateFactory();

    public static NormalBookStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(BookImageClickView page) {
        page.stopRecite();
    }

    @Override
    public void onSentenceClick(BookImageClickView page, BookPageDataEntity data) {
        // Pages without a media controller ignore the tap; otherwise the file path comes from
        // AppConfig for the sentence's audio_id.
        if (page.getMediaPlayerController() != null) {
            page.getMediaPlayerController().play(AppConfig.getAudioPath(data.audio_id));
        }
    }
}
