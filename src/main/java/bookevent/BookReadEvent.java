/*
 * Event reporting that the picture book with bookId has been read.
 */
package bookevent;

/**
 * 绘本已读
 */
public class BookReadEvent {
    public int bookId;

    public BookReadEvent(int bookId) {
        this.bookId = bookId;
    }
}
