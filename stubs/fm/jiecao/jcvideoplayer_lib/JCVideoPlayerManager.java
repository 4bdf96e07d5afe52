/*
 * Stand-in for the JiaoZi player manager (not served here): whether videos play with their own
 * sound.
 */
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {

    public static boolean soundOff;

    public static void setIsSoundOff(boolean off) {
        soundOff = off;
    }
}
