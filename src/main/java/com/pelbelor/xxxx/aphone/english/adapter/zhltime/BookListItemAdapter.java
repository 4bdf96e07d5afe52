/*
 * Binds one shelf cell from a BookSelfBooksBean. It chooses the title field by the book type given
 * at construction, formats the read count through ChineseNumberFormat.formatWan, and loads the
 * cover with Glide.
 */
package com.pelbelor.xxxx.aphone.english.adapter.zhltime;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfBooksBean;
import com.pelbelor.xxxx.aphone.util.ChineseNumberFormat;

/**
 * 书架一格：封面、书名、阅读数，已读的显示标记；语文绘本（3）显示中文书名
 */
public class BookListItemAdapter extends BaseQuickAdapter<BookSelfBooksBean, BaseViewHolder> {
    private final int bookType;

    public BookListItemAdapter(int bookType) {
        super(R.layout.book_list_item);
        this.bookType = bookType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookSelfBooksBean item) {
        helper.setText(R.id.tv_book_name, bookType == 3 ? item.book_name_cn : item.book_name);
        helper.setText(R.id.tv_read_num, ChineseNumberFormat.formatWan(item.read_num));
        // GONE rather than INVISIBLE frees the marker's space. Both branches are set so a recycled
        // cell never keeps a previous book's marker.
        helper.getView(R.id.iv_read).setVisibility(item.is_read == 1 ? View.VISIBLE : View.GONE);
        ImageView cover = helper.getView(R.id.iv_book_cover);
        // The placeholder shows until the cover loads, which also replaces the old cover in a
        // recycled cell.
        Glide.with(mContext).load(item.cover_image_url).placeholder(R.drawable.ic_load_book).into(cover);
    }
}
