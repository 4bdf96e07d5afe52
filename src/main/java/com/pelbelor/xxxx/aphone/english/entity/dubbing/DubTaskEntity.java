/*
 * Describes one dubbing sentence task; everything except the public last_audio_url is final and
 * set once in the constructor, and the decoded file name is derived from the resource file name.
 */
package com.pelbelor.xxxx.aphone.english.entity.dubbing;

/**
 * 配音任务：一句录音的地址、下载到的本地 mp3 和这一句在视频里的开始时间、时长
 */
public class DubTaskEntity {
    public String last_audio_url;
    private final String resourceFileName;
    private final String time;
    private final String totalTime;

    public DubTaskEntity(String last_audio_url, String resourceFileName, String time, String totalTime) {
        this.last_audio_url = last_audio_url;
        this.resourceFileName = resourceFileName;
        this.time = time;
        this.totalTime = totalTime;
    }

    public String getResourceFileName() {
        return resourceFileName;
    }

    /**
     * 录音解码出的 pcm 文件
     */
    public String getResultDecodeFileName() {
        // Appends the suffix to the stored name, so "a.mp3" gives "a.mp3.pcm"; a null name yields
        // "null.pcm".
        return resourceFileName + ".pcm";
    }

    public String getTime() {
        return time;
    }

    public String getTotalTime() {
        return totalTime;
    }
}
