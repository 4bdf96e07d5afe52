/*
 * The payload is an untyped Object passed through unchanged, and it may be null.
 */
package event;

/**
 * 刷新首页当前的学科页，data 交给页面的 refresh
 */
public class HomeRefreshEvent {
    public Object data;

    public HomeRefreshEvent(Object data) {
        this.data = data;
    }
}
