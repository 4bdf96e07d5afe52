package event;

/**
 * 单词已删除
 */
public class WordDeletedEvent {
}
