/*
 * Each event creates its Info once and never replaces it; book_id stays null until someone writes
 * it.
 */
package event;

/**
 * 所选课本变了
 */
public class BookUpdateEvent {
    // 上报用：收到的界面填入书 id
    public final Info info = new Info();

    public static class Info {
        public String book_id;
    }
}
