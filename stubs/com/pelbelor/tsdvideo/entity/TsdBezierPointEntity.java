/*
 * Stand-in for the trace point entity of the app's trace-video library (not served): a pen
 * position at a time of the audio.
 */
package com.pelbelor.tsdvideo.entity;

public class TsdBezierPointEntity {
    public float x;
    public float y;
    public long time;
}
