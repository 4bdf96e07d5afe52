/*
 * Event for an AI recognition with no result; noNet marks a missing network.
 */
package aievent;

/**
 * AI 识别未得到结果：noNet 为 true 时是没有网络
 */
public class AiNetStatusEvent {
    public boolean noNet;
}
