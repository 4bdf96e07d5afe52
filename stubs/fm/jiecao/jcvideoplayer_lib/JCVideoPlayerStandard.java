/*
 * Stand-in for the JiaoZi standard player view (not served here): the player with its default UI.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * Builds no controls, unlike JiaoZi's standard player.
     */
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }
}
