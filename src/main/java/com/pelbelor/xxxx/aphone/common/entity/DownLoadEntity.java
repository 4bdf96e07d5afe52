/*
 * Pairs a file's download address with the local path to save it to.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 一个待下载文件：地址与保存路径
 */
public class DownLoadEntity {
    public String url;
    public String savePath;

    public DownLoadEntity(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }
}
