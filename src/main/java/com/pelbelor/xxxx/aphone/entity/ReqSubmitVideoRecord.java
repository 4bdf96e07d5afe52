/*
 * Request body for a video learning record, keyed by question, resource, task and task video.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 视频学习记录（633）
 */
public class ReqSubmitVideoRecord {
    public String ques_guid;
    public int res_id;
    public int task_id;
    public int task_video_id;
}
