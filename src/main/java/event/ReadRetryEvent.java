package event;

/**
 * 绘本重新跟读
 */
public class ReadRetryEvent {
}
