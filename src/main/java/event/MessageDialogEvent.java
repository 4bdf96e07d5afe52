/*
 * Bundles the received message with its jump operation, so one object is enough to both show the
 * dialog and act on a tap. Both references are final and are set only by the constructor, which
 * does not check either one for null.
 */
package event;

import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;

/**
 * 收到消息，在首页弹框提示，点击按 jumpOp 跳转
 */
public class MessageDialogEvent {
    private final JumpOpEntity jumpOp;
    private final MessageEn message;

    public MessageDialogEvent(JumpOpEntity jumpOp, MessageEn message) {
        this.jumpOp = jumpOp;
        this.message = message;
    }

    public JumpOpEntity getJumpOp() {
        return jumpOp;
    }

    public MessageEn getMessage() {
        return message;
    }
}
