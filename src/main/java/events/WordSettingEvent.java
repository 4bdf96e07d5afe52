/*
 * There is no constructor: the sender fills all three fields, which otherwise default to 0 and
 * false.
 */
package events;

/**
 * 背单词设置变化：发音播放次数、认识后自动下一个、不认识自动加入生词本
 */
public class WordSettingEvent {
    public int audioPlayTimes;
    public boolean autoSwitchToNext;
    public boolean autoJoinToWordBook;
}
