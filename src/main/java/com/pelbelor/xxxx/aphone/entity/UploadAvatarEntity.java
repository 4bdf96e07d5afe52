/*
 * Id and URL of the uploaded avatar image.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 上传头像的结果
 */
public class UploadAvatarEntity {
    public int image_id;
    public String image_url;
}
