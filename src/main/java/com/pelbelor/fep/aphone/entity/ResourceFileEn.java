/*
 * DownloadManager saves type 1 by its url, type 3 as video and any other type as audio.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 待下载的资源文件：type 1图片，2音频，3视频
 */
public class ResourceFileEn {
    public int id;
    public String url;
    public long size;
    public int type;
}
