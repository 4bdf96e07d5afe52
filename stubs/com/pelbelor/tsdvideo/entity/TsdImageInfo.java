/*
 * Stand-in for the image info of the app's trace-video library (not served): an image to show,
 * local or remote.
 */
package com.pelbelor.tsdvideo.entity;

public class TsdImageInfo {
    public String img_url;
    public String img_local_path;
    public int img_type;
}
