/*
 * getInstance returns the shared NormalBookStateFactory singleton as the default BookState.
 */
package com.pelbelor.fep.aphone.ui.book;

/**
 * 书页的默认状态（点读）
 */
public class BookStateFactory {

    public static BookState getInstance() {
        return NormalBookStateFactory.getInstance();
    }
}
