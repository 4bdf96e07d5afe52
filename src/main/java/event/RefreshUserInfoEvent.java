package event;

/**
 * 用户信息（金币、头像）已变，刷新显示
 */
public class RefreshUserInfoEvent {
}
