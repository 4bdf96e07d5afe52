package event;

/**
 * 关闭当前界面
 */
public class FinishEvent {
}
