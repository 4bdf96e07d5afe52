/*
 * Identifies one favorited video by question guid, task and task video id.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 收藏的讲解视频（620）
 */
public class RspAssignmentCollectVideoEntity {
    public String ques_guid;
    public int task_id;
    public int task_video_id;
}
