/*
 * Request body for toggling a video favorite, identified by task, video, resource and question
 * guid.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 收藏/取消收藏讲解视频（618）：status 为操作前的状态，1 已收藏（取消），0 未收藏（收藏）
 */
public class ReqCollect {
    public int task_id;
    public int task_video_id;
    public int learning_res_id;
    public String ques_guid;
    public int res_type;
    public int status;
}
