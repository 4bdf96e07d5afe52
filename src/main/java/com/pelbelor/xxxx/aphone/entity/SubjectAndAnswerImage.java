/*
 * One combined image for a trace video, tagged by its type code.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 轨迹视频的题目图（type 1）与答案图（type 2）
 */
public class SubjectAndAnswerImage {
    public int type;
    public String combine_image_url;
}
