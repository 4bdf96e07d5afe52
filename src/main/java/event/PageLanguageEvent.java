/*
 * Carries the chosen language code together with the page number on which it was switched.
 */
package event;

/**
 * 绘本页切换语言：1 英语，2 双语
 */
public class PageLanguageEvent {
    public int language;
    public int pageNumber;

    public PageLanguageEvent(int language, int pageNumber) {
        this.language = language;
        this.pageNumber = pageNumber;
    }
}
