package event;

/**
 * 书架页面消息
 */
public class EventMessage {
}
