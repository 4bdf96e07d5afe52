/*
 * Downloads a list of resource files one at a time on a background thread. It keeps one manager
 * per task id in a static map and writes state and progress into that id's DownloadTask. After
 * each file and at the end it posts an empty DownloadEvent, and receivers read the details through
 * DownloadTask.find(id). Calling download again starts a thread that first waits for the older
 * one, which sees it has been replaced and stops quietly.
 */
package com.pelbelor.fep.aphone.download;

import android.content.Context;

import com.pelbelor.fep.aphone.config.AppConfig;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;
import com.pelbelor.fep.aphone.event.DownloadEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 按任务id下载一组资源文件（type 1图片，2音频，3视频）到本地（AppConfig的路径），每次状态变化发DownloadEvent
 */
public class DownloadManager {

    /**
     * Guarded by the class lock, because get and the removal at the end of a run both synchronize
     * on DownloadManager.class.
     */
    private static final Map<Long, DownloadManager> MANAGERS = new HashMap<>();

    private final long id;
    /**
     * volatile because cancel is called on another thread while the worker polls this value.
     */
    private volatile boolean canceled;
    /**
     * The only thread allowed to write progress and state. A thread that sees this field replaced
     * returns without posting.
     */
    private volatile Thread worker;

    private DownloadManager(long id) {
        this.id = id;
    }

    public static synchronized DownloadManager get(long id) {
        DownloadManager manager = MANAGERS.get(id);
        if (manager == null) {
            manager = new DownloadManager(id);
            MANAGERS.put(id, manager);
        }
        return manager;
    }

    public void download(List<ResourceFileEn> files, Context context) {
        // Clears an earlier cancel, so the new run starts again from the first file.
        canceled = false;
        // Registers a new task under this id, replacing any earlier one, in LOADING state with
        // progress 0.
        final DownloadTask task = DownloadTask.create(id);
        // A copy, so changes the caller makes to its list later do not reach the loop.
        final List<ResourceFileEn> list = new ArrayList<>(files);
        final Thread previous = worker;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (previous != null) {
                        // Waiting here keeps the old and new threads from writing the same .tmp
                        // file at the same time.
                        previous.join();
                    }
                    for (int i = 0; i < list.size() && !isCanceled(); i++) {
                        save(list.get(i));
                        if (worker != Thread.currentThread()) {
                            return;
                        }
                        // Integer percent after each file. With 3 files this gives 33, 66 and then
                        // 100.
                        task.setProgress((i + 1) * 100 / list.size());
                        EventBus.getDefault().post(new DownloadEvent());
                    }
                    if (worker != Thread.currentThread()) {
                        return;
                    }
                    // A stop by cancel gives PAUSE. A loop that ran to the end gives SUCCESS, and
                    // so does an empty list.
                    task.setState(canceled ? DownloadEvent.DownloadState.PAUSE : DownloadEvent.DownloadState.SUCCESS);
                } catch (Exception e) {
                    if (worker != Thread.currentThread()) {
                        return;
                    }
                    // A non-200 reply or a failed rename in save ends the whole run, and the
                    // remaining files are not tried.
                    task.setState(DownloadEvent.DownloadState.FAILURE);
                }
                synchronized (DownloadManager.class) {
                    // Reached after PAUSE, SUCCESS or FAILURE, so the next get builds a fresh
                    // manager. A replaced thread returns earlier and does not reach this step.
                    MANAGERS.remove(id);
                }
                EventBus.getDefault().post(new DownloadEvent());
            }
        });
        worker.start();
    }

    private boolean isCanceled() {
        // Also true when a newer download has replaced this thread, so the old thread stops
        // without any call to cancel.
        return canceled || worker != Thread.currentThread();
    }

    public void cancel() {
        canceled = true;
    }

    /**
     * 先写到.tmp，下载完整后改名，取消时删掉
     */
    private void save(ResourceFileEn file) throws Exception {
        // Type 1 is placed by its url and type 3 by its id as video; any other type, including 2,
        // goes to the audio path by id.
        File target = new File(file.type == 1 ? AppConfig.getExamRecordPath(file.url)
                : file.type == 3 ? AppConfig.getVideoPath(file.id) : AppConfig.getAudioPath(file.id));
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(file.url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new Exception("下载失败: " + connection.getResponseCode());
            }
            // try-with-resources closes both streams before the rename or delete below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                // Checked once per 8 KB chunk, so a cancel takes effect within one read.
                while ((n = in.read(buffer)) != -1 && !isCanceled()) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
        // After a cancel the partial .tmp is deleted; the target is replaced only when the read
        // loop reached the end of the stream.
        if (isCanceled()) {
            tmp.delete();
        } else if (!tmp.renameTo(target)) {
            throw new Exception("保存失败: " + target);
        }
    }
}
