/*
 * Stand-in for the skin entity of the app's trace-video library (not served): a background colour
 * (type SKIN_TYPE_COLOR) for the video.
 */
package com.pelbelor.tsdvideo.entity;

public class RspSkin {
    public static final int SKIN_TYPE_COLOR = 1;

    public int id;
    public int type;
    public String name;
    public String back_img_color;
    public int is_default;
}
