/*
 * Shelf response combining one recommended group with a list of per-level groups, each group being
 * a rank and its books.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.util.List;

/**
 * 绘本书架：推荐书籍和各级别书籍
 */
public class BookSelfEntity {
    /** 0 全部，1 只换推荐书 */
    public int type;
    public BookSelfRecommendEntity recommend_picture_book_info_list_resp_ens;
    public List<BookSelfListRespEnsBean> get_picture_book_info_list_resp_ens;
}
