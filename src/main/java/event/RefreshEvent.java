package event;

/**
 * 刷新页面数据
 */
public class RefreshEvent {
}
