/*
 * Subclass that only forwards both constructors, so it behaves exactly like the BookImageClickView
 * in the book package.
 */
package com.pelbelor.xxxx.aphone.ui.book_v5;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新版（v5）点读书的一页，与旧版同样显示整页图片
 */
public class BookImageClickView extends com.pelbelor.xxxx.aphone.ui.book.BookImageClickView {

    public BookImageClickView(Context context) {
        super(context);
    }

    public BookImageClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
