/*
 * Stand-in for the JiaoZi video player (fm.jiecao.jcvideoplayer_lib, not served here): a container
 * that holds a video url, one player playing at a time, and reports start/pause/resume/progress/
 * completion to its status listener. No video is decoded.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    public interface OnMediaPlayerStatusChangedListener {
        void onMediaComplete();

        void onMediaPause();

        void onMediaProgressChanged(int progress);

        void onMediaResume();

        void onMediaStart();
    }

    static JCVideoPlayer current;

    public String url = "";
    public boolean playing;
    OnMediaPlayerStatusChangedListener listener;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public void setOnMediaPlayerStatusChangedListener(OnMediaPlayerStatusChangedListener listener) {
        this.listener = listener;
    }

    public void setUp(String url, int screen, Object... objects) {
        // The screen and objects arguments are ignored, while JiaoZi uses them for the screen mode
        // and title.
        this.url = url;
    }

    /** 放这个视频，先停掉正在放的 */
    public void startVideo() {
        if (current != this) {
            releaseAllVideos();
        }
        current = this;
        playing = true;
        if (listener != null) {
            listener.onMediaStart();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.playing = false;
            current = null;
        }
    }
}
