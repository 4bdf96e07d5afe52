/*
 * Stand-in for the anchor entity of the app's trace-video library (not served): a link from a
 * video to another task video.
 */
package com.pelbelor.tsdvideo.entity;

public class AnchorEntity {
    public String name;
    public int task_id;
    public int task_video_id;
}
