/*
 * A file to download: id, URL, size and type code.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 待下载的资源文件：type 2 音频，3 视频，21 教辅资料
 */
public class ResourceFileEn {
    public int id;
    public String url;
    public long size;
    public int type;
}
