/*
 * Pairs a setting key string with its new integer value.
 */
package settingevent;

/**
 * 阅读设置变化
 */
public class SettingEvent {
    public String key;
    public int value;

    public SettingEvent(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
