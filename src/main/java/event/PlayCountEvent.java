package event;

/**
 * 讲解视频播放记录已提交，播放数加一
 */
public class PlayCountEvent {
}
