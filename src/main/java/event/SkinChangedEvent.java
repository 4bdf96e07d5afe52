/*
 * Holds a reference to the newly selected skin entity for receivers to apply.
 */
package event;

import com.pelbelor.tsdvideo.entity.RspSkin;

/**
 * 讲解视频换了皮肤
 */
public class SkinChangedEvent {
    public RspSkin skin;

    public SkinChangedEvent(RspSkin skin) {
        this.skin = skin;
    }
}
