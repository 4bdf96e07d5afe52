/*
 * Maps book type to the API value: 3 gives 2, while 0 or 5 gives 1.
 */
package com.pelbelor.xxxx.aphone.util.abctime;

/**
 * 绘本类型换成接口的picture_book_type
 */
public class PictureBookTypeUtil {

    /**
     * 书的类型3为语文绘本，接口取2；其余为英语绘本，取1
     */
    public static int getPictureBookType(int bookType) {
        return bookType == 3 ? 2 : 1;
    }
}
