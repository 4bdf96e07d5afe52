package event;

/**
 * 讲解视频取消了收藏
 */
public class FavoriteCancelledEvent {
}
