package event;

/**
 * 所选课本变了
 */
public class BookUpdateEvent {
}
