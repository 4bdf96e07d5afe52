/*
 * Same shape as the recommend group: a rank number with its book list.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.util.List;

/**
 * 书架上一个级别的书籍
 */
public class BookSelfListRespEnsBean {
    public int rank;
    public List<BookSelfBooksBean> books;
}
