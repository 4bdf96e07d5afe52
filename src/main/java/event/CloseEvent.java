package event;

/**
 * 句子创作完成：关闭创作对话框和详情页
 */
public class CloseEvent {
}
