/*
 * The type code picks the action and args carries its optional payload. The one-argument
 * constructor leaves args null, so receivers must null-check it. getArgs returns the array itself
 * rather than a copy.
 */
package event;

/**
 * 班级搜索/加入事件：0 精确搜索，1 加入班级，2 关闭，3 更换班级
 */
public class ClassApplyEvent {
    private final int type;
    private final Object[] args;

    public ClassApplyEvent(int type) {
        this(type, null);
    }

    public ClassApplyEvent(int type, Object[] args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object[] getArgs() {
        return args;
    }
}
