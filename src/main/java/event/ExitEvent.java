package event;

/**
 * 练习结束退出事件
 */
public class ExitEvent {
}
