/*
 * Response fields of a file upload: the assigned image id and its address.
 */
package com.pelbelor.xxxx.aphone.english.entity.dubbing;

/**
 * 文件上传结果
 */
public class UploadRespEntity {
    public int image_id;
    public String image_url;
}
