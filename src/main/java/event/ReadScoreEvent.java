/*
 * Carries an integer score for one book, keyed by bookId.
 */
package event;

/**
 * 绘本跟读得分（分数乘 100）
 */
public class ReadScoreEvent {
    public int bookId;
    public int score;

    public ReadScoreEvent(int bookId, int score) {
        this.bookId = bookId;
        this.score = score;
    }
}
