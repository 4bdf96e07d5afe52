package event;

/**
 * 教辅书收藏状态变了
 */
public class CollectChangedEvent {
}
