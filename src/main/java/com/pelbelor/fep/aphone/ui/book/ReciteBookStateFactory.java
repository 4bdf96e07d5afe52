/*
 * Recite mode, held as one shared instance: entering it starts recite marking on each page, and
 * onSentenceClick does nothing, so taps play no audio.
 */
package com.pelbelor.fep.aphone.ui.book;

import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

/**
 * 背诵状态：每页从本课第一句开始标出要背的句子，点句子不播放
 */
public class ReciteBookStateFactory implements BookState {

    private static final ReciteBookStateFactory INSTANCE = new ReciteBookStateFactory();

    public static ReciteBookStateFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(BookImageClickView page) {
        page.startRecite();
    }

    @Override
    public void onSentenceClick(BookImageClickView page, BookPageDataEntity data) {
    }
}
