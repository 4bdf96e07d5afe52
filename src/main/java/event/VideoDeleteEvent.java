package event;

/**
 * 收藏的讲解视频删除了
 */
public class VideoDeleteEvent {
}
