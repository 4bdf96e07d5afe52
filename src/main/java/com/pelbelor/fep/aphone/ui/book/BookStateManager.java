/*
 * One shared holder of the current BookState and the registered pages; setState pushes the new
 * state onto every page, and addPage brings a page added later into the current state.
 */
package com.pelbelor.fep.aphone.ui.book;

import com.pelbelor.xxxx.aphone.ui.book.BookImageClickView;

import java.util.LinkedHashSet;

/**
 * 当前的书页状态和已绑定数据的页面；切换状态时对每页应用新状态
 */
public class BookStateManager {

    private static final BookStateManager INSTANCE = new BookStateManager();
    private final LinkedHashSet<BookImageClickView> pages = new LinkedHashSet<>();
    private BookState state;
    private BookImageClickView currentPage;

    public static BookStateManager getInstance() {
        return INSTANCE;
    }

    public BookState getState() {
        return state;
    }

    /**
     * state must not be null while pages are registered, since apply is called on it for each one.
     */
    public void setState(BookState state) {
        this.state = state;
        for (BookImageClickView page : pages) {
            state.apply(page);
        }
    }

    public void setCurrentPage(BookImageClickView page) {
        currentPage = page;
    }

    public void addPage(BookImageClickView page) {
        pages.add(page);
        if (state != null) state.apply(page);
    }

    public void removePage(BookImageClickView page) {
        pages.remove(page);
    }

    /** 界面关闭：放开所有页面 */
    public void release() {
        // The state is kept, so pages added after release still get the last state applied.
        pages.clear();
        currentPage = null;
    }
}
