package event;

/**
 * 关闭界面事件
 */
public class CloseActivityEvent {
}
