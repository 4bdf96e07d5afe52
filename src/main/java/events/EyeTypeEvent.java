/*
 * The state travels as a plain string set once in the constructor; nothing here checks it against
 * the listed values.
 */
package events;

/**
 * 大眼睛状态：type_new_task、type0_15、type15_30、type30
 */
public class EyeTypeEvent {
    private final String type;

    public EyeTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
