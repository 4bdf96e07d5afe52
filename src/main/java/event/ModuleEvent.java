/*
 * Starts with refresh set. Once any receiver calls reset, later needRefresh calls on the same
 * instance return false.
 */
package event;

/**
 * 模块学完：收到后刷新一次
 */
public class ModuleEvent {
    private boolean refresh = true;

    public boolean needRefresh() {
        return refresh;
    }

    public void reset() {
        refresh = false;
    }
}
