/*
 * Both the source type and the word id are public ints set by the constructor.
 */
package events;

/**
 * 选中了一个单词：type 为来源，wordId 为单词id
 */
public class WordSelectEvent {
    public int type;
    public int wordId;

    public WordSelectEvent(int type, int wordId) {
        this.type = type;
        this.wordId = wordId;
    }
}
