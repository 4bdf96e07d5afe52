/*
 * File name and data sent as one upload request body.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 上传文件
 */
public class ReqUploadFile {
    public String file_name;
    public String file_data;
}
