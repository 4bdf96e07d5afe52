/*
 * Downloads a list of resource files under one numeric download id and keeps one helper per id in
 * a static registry. startDownload sums the file sizes into a DownloadTask registered under the
 * same id. run then creates a ResourceDownloader whose callbacks update that task, post DownEvent
 * on EventBus and notify the DownloadListener. pause, resume and retry share a generation counter,
 * so callbacks from a cancelled run are ignored. startDownload must come before pause, resume or
 * retry, because they use the task, files and context it sets.
 */
package com.pelbelor.xxxx.aphone.download;

import android.content.Context;

import com.android.volley.Request;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;
import com.pelbelor.xxxx.aphone.eventbus.DownEvent;
import com.pelbelor.xxxx.aphone.util.ResourceDownloader;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.oauth.OauthApplicationLike;

/**
 * 音频缓存下载：一个下载 id 一组文件，经 ResourceDownloader 下载，状态记在 DownloadTask 并发 DownEvent；
 * release 放掉所有下载
 */
public class AudioCacheHelper {

    /**
     * Registry of live helpers, touched only inside the class lock in create, getInstance and
     * release. After release empties it, getInstance builds fresh helpers.
     */
    private static final List<AudioCacheHelper> HELPERS = new ArrayList<>();

    private final int id;
    private Request.Priority priority = Request.Priority.NORMAL;
    private DownloadListener downloadListener;
    private List<ResourceFileEn> files;
    private Context context;
    private DownloadTask task;
    private ResourceDownloader downloader;
    private int generation;

    private AudioCacheHelper(int id) {
        this.id = id;
    }

    /**
     * create always adds a new helper, even when one already exists for the id. getInstance
     * returns the first match in list order, so it returns the earliest one added.
     */
    public static synchronized AudioCacheHelper create(int id) {
        AudioCacheHelper helper = new AudioCacheHelper(id);
        HELPERS.add(helper);
        return helper;
    }

    /**
     * 该下载 id 已有的下载器，没有时新建
     */
    public static synchronized AudioCacheHelper getInstance(int id) {
        for (AudioCacheHelper helper : HELPERS) {
            if (helper.id == id) return helper;
        }
        return create(id);
    }

    public AudioCacheHelper setPriority(Request.Priority priority) {
        this.priority = priority;
        return this;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void startDownload(List<ResourceFileEn> files, Context context) {
        this.files = files;
        this.context = context;
        // The total comes from each file's size field. An empty list gives 0, and the task still
        // starts.
        long total = 0;
        for (ResourceFileEn file : files) {
            total += file.size;
        }
        // DownloadTask.create puts into a map, so it replaces any earlier task stored under this
        // id.
        task = DownloadTask.create(id, total);
        run();
    }

    public void pause() {
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        // Bumping the counter makes the cancelled run's Listener stale, so its late progress or
        // failure callbacks cannot overwrite the PAUSE state. Example: a run started with
        // generation 3 is paused, and generation becomes 4. That listener then sees 3 != 4 and
        // returns.
        generation++;
        task.setState(DownEvent.EventType.PAUSE);
    }

    public void resume() {
        run();
    }

    public void retry() {
        run();
    }

    private void run() {
        task.setState(DownEvent.EventType.LOADING);
        // The pre-increment hands the new Listener the new value, so it becomes the only current
        // one. Example: after the pause above, 4 becomes 5.
        downloader = new ResourceDownloader(id, context, files, new Listener(++generation));
        downloader.start();
    }

    /** 只处理当前这次下载的回调，暂停前那次的回调不再改任务 */
    private class Listener implements ResourceDownloader.ResourceDownloadListener {
        private final int run;

        Listener(int run) {
            this.run = run;
        }

        /**
         * Compares against the outer field as it is now, so it turns false as soon as pause or a
         * later run bumps generation.
         */
        private boolean current() {
            return run == generation;
        }

        @Override
        public void onDownLoadStart() {
            // Start is forwarded without the generation check, so every run, current or stale,
            // reaches the listener's onStart.
            if (downloadListener != null) {
                downloadListener.onStart();
            }
        }

        @Override
        public void onDownLoadProgressChanged(int progress) {
            if (!current()) return;
            task.setProgress(progress);
            EventBus.getDefault().post(new DownEvent(DownEvent.EventType.LOADING));
        }

        @Override
        public void onDownLoadSuccess() {
            if (!current()) return;
            // Progress is forced to 100 so that getFinishedSize reports the full total after
            // success.
            task.setProgress(100);
            task.setState(DownEvent.EventType.SUCCESS);
            EventBus.getDefault().post(new DownEvent(DownEvent.EventType.SUCCESS));
            if (downloadListener != null) {
                downloadListener.onFinished();
            }
        }

        @Override
        public void onDownLoadFail() {
            if (!current()) return;
            task.setState(DownEvent.EventType.FAILURE);
            EventBus.getDefault().post(new DownEvent(DownEvent.EventType.FAILURE));
        }

        @Override
        public void onDownLoadCancel() {
        }
    }

    /**
     * 资源文件的本地路径（与 ResourceDownloader 存放的位置相同）
     */
    public static String getLocalPath(int type, int id, String url) {
        // Builds a throwaway record holding only type, id and url, so
        // ResourceDownloader.getLocalFile resolves the same path it downloads to.
        ResourceFileEn file = new ResourceFileEn();
        file.type = type;
        file.id = id;
        file.url = url;
        return ResourceDownloader.getLocalFile(OauthApplicationLike.getOauthApplicationContext(), file).getPath();
    }

    public static synchronized void release() {
        // Cancels each running download but leaves the DownloadTask entries in place.
        // DownloadTask.release clears those separately.
        for (AudioCacheHelper helper : HELPERS) {
            if (helper.downloader != null) {
                helper.downloader.cancel();
            }
        }
        HELPERS.clear();
    }

    public static void clearAll() {
        release();
    }

    /**
     * 音频缓存文件的路径：缓存目录/audio/类型/id_文件名
     */
    public static String getAudioFilePath(int type, int id, String url) {
        // The name is the part after the last '/', or the whole url when it has no slash. Example:
        // type 2, id 15 and a url ending in "/a/b.mp3" give cacheDir/audio/2/15_b.mp3.
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new java.io.File(zhl.common.oauth.OauthApplicationLike.getOauthApplicationContext().getCacheDir(),
                "audio/" + type + "/" + id + "_" + name).getPath();
    }
}
