/*
 * Carries the now-playing content as a plain Object, so the receiver must know its real type and
 * cast it.
 */
package event;

/**
 * 显示悬浮音频球，info 为正在播放的内容
 */
public class AudioBallEvent {
    public Object info;

    public AudioBallEvent(Object info) {
        this.info = info;
    }
}
