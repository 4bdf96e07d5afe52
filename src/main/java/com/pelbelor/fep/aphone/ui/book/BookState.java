/*
 * A book-page mode: apply runs on every bound page when the mode takes effect, and onSentenceClick
 * runs on each sentence tap.
 */
package com.pelbelor.fep.aphone.ui.book;

import com.pelbelor.fep.aphone.entity.BookPageDataEntity;
import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

/**
 * 点读书页的状态：进入状态时对每一页做的事，以及点到一个句子时做的事
 */
public interface BookState {

    void apply(BookImageClickView page);

    void onSentenceClick(BookImageClickView page, BookPageDataEntity data);
}
