/*
 * Stand-in for the video entity of the app's trace-video library (not served): what the trace
 * view plays (subject/answer images, audio, trace points, watermark, print calibration).
 */
package com.pelbelor.tsdvideo.entity;

import java.util.List;

public class TsdVideoEntity {
    public List<String> subjectList;
    public List<String> answerList;
    public String audioPath;
    public List<TsdBezierPointEntity> points;
    public String waterMarkPath;
    public float calibrate_coor_x;
    public float calibrate_coor_y;
    public float print_content_width;
    public float print_content_height;
    public int template;
}
