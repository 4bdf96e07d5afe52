package event;

/**
 * AI 结果图片翻页
 */
public class AiPageEvent {
}
