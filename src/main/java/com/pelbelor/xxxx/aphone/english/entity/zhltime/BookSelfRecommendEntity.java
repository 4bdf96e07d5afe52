/*
 * Shares its rank and books shape with BookSelfListRespEnsBean but is kept as its own type.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.util.List;

/**
 * 书架推荐书籍
 */
public class BookSelfRecommendEntity {
    public int rank;
    public List<BookSelfBooksBean> books;
}
