/*
 * The type code picks which dialog state changed, and handled tells receivers whether it has
 * already been acted on.
 */
package events;

/**
 * 首页弹窗状态：1 解除通知提示的抑制，2 广告弹窗关闭（handled 为已处理）
 */
public class DialogStateEvent {
    public int type;
    public boolean handled;

    public DialogStateEvent(int type, boolean handled) {
        this.type = type;
        this.handled = handled;
    }
}
