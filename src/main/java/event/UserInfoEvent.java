package event;

/**
 * 当前用户信息已重新取到
 */
public class UserInfoEvent {
}
