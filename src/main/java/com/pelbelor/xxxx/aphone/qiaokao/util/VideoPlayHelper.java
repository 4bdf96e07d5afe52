/*
 * Keeps a single muted video player view and moves it into whichever frame attachVideo() is given.
 * The sound comes from a separate audio URL played by the VideoAudioPlayer singleton. The video
 * player's status callbacks keep that audio in step: start plays it from 0, pause and resume
 * mirror the video, progress changes seek it, and completion stops it. Scrolling and pause() stop
 * both players, and releasePlayers() also releases the audio singleton.
 */
package com.pelbelor.xxxx.aphone.qiaokao.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.VideoAudioPlayer;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;

/**
 * <p>
 * 描述：说说视频播放帮助类
 */
public class VideoPlayHelper implements JCVideoPlayer.OnMediaPlayerStatusChangedListener {

    /**
     * Tag put on a frame that holds the player; a frame that already has a tag is skipped by
     * attachVideo().
     */
    private static final String TAG_HAVE_VIDEO = "isHaveVideoTag";
    JCVideoPlayerStandard videoPlayer;
    String videoUrl = "";//音频URL
    int duration;//音频时长

    public VideoPlayHelper(Context context) {
        //初始化视频播放器 及状态切换监听
        videoPlayer = new JCVideoPlayerStandard(context);
        // Video sound is off because the audio track is played separately by VideoAudioPlayer.
        JCVideoPlayerManager.setIsSoundOff(true);//关闭视频自带声音
        videoPlayer.setOnMediaPlayerStatusChangedListener(this);
    }

    public void clearProgress() {
        JCUtils.clearSavedProgress(videoPlayer.getContext(), videoPlayer.url);
    }

    public void stopAllPlayers() {
        VideoAudioPlayer.getInstance().stop();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 挂载视频播放器
     *
     * @param videoParentView
     * @param videoUrl
     */
    public void attachVideo(View videoParentView, String videoUrl, String audioUrl) {
        clearProgress();
        FrameLayout framelayout = (FrameLayout) videoParentView;
        //帧布局中没有view时添加
        if (framelayout.getTag() == null) {
            framelayout.setTag(TAG_HAVE_VIDEO);
            // The one player view can have only one parent, so it is detached from its old frame,
            // and that frame's tag is cleared so it can take the player again later.
            FrameLayout viewGroup = (FrameLayout) videoPlayer.getParent();
            if (viewGroup != null) {
                stopAllPlayers();
                //若父控件不为空,则先从原来父控件移除播放器
                viewGroup.setTag(null);
                viewGroup.removeView(videoPlayer);
            }
            //添加到新的父控件
            framelayout.addView(videoPlayer);
            videoPlayer.setUp(videoUrl, 0, "");
            // startVideo runs 500 ms after setUp rather than right away.
            videoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.startVideo();
                }
            }, 500);
            // The field holds the audio URL, which onMediaStart hands to VideoAudioPlayer; the
            // duration lookup below blocks on a synchronous prepare().
            this.videoUrl = audioUrl;
            duration = getDurationSeconds(audioUrl);
        }
    }

    /**
     * 获取音频时长(单位:s)
     *
     * @param url
     * @return
     */
    private int getDurationSeconds(String url) {
        int duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration / 1000;
    }

    /**
     * 暂停：停下视频和它的声音
     */
    public void pause() {
        stopAllPlayers();
    }

    /**
     * 列表滚动：播放器所在的帧滚出可见区域时停止播放
     */
    public void onScrolled(View list, int dx, int dy) {
        View frame = (View) videoPlayer.getParent();
        // getLocalVisibleRect returns false when no part of the frame is on screen, and only then
        // is playback stopped.
        if (frame != null && !frame.getLocalVisibleRect(new android.graphics.Rect())) {
            stopAllPlayers();
        }
    }

    public void onScrollStateChanged(View list, int newState) {
        onScrolled(list, 0, 0);
    }

    public void releasePlayers() {
        stopAllPlayers();
        // 释放播放器
        VideoAudioPlayer.getInstance().release();
    }

    /**
     * 播放视频
     */
    public void resumeVideo() {
        if (videoPlayer.getParent() != null) {
            videoPlayer.startVideo();
        }
    }

    @Override
    public void onMediaComplete() {
        LogUtil.e("执行：onMediaComplete");
        VideoAudioPlayer.getInstance().stop();
    }

    @Override
    public void onMediaPause() {
        LogUtil.e("执行：onMediaPause");
        VideoAudioPlayer.getInstance().pause();
    }

    @Override
    public void onMediaProgressChanged(int progress) {
        LogUtil.e("进度变化：" + progress + "," + System.currentTimeMillis());
        // The reported progress is passed straight to seekTo so the separate audio follows video
        // seeks.
        VideoAudioPlayer.getInstance().seekTo(progress);
    }

    @Override
    public void onMediaResume() {
        LogUtil.e("执行：onMediaResume");
        VideoAudioPlayer.getInstance().resume();
    }

    @Override
    public void onMediaStart() {
        LogUtil.e("执行：onMediaStart:" + System.currentTimeMillis());
        // Every video start begins the audio at position 0 with a no-op finish callback.
        VideoAudioPlayer.getInstance().play(videoUrl, new ZHLMediaPlayer.FinishCallback() {
            @Override
            public void finishCallback() {
            }
        }, 0);
    }
}
