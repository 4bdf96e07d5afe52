package event;

/**
 * 是否设置过密码的状态已更新（CacheUtil 的 IF_SET_PWD_KEY）
 */
public class PasswordStatusEvent {
}
