/*
 * The constructor always takes all three values; which of audioUrl and duration mean anything
 * depends on the state code.
 */
package recordevent;

/**
 * 听说录音的状态：1 开始录音，2 录音结束（audioUrl、duration 秒），3 播放录音
 */
public class RecordResultEvent {
    public int state;
    public String audioUrl;
    public int duration;

    public RecordResultEvent(int state, String audioUrl, int duration) {
        this.state = state;
        this.audioUrl = audioUrl;
        this.duration = duration;
    }
}
