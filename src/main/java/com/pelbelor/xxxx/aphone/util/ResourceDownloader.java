/*
 * Downloads a list of resource files one after another on a background thread and skips files
 * already on disk unless forced. It reports start, overall progress and a final success, failure
 * or cancel to the listener on the main thread. Each file is written to a .part file and renamed
 * to its target only after its stream was read to the end. cancel only sets a flag, which the file
 * loop and the byte copy check between steps.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 依次下载一组资源文件到本地，进度为全部文件的百分比，结果在主线程回调
 */
public class ResourceDownloader {

    public interface ResourceDownloadListener {
        void onDownLoadStart();

        void onDownLoadProgressChanged(int progress);

        void onDownLoadSuccess();

        void onDownLoadFail();

        void onDownLoadCancel();
    }

    private final int id;
    private final Context context;
    private final List<ResourceFileEn> files;
    private final ResourceDownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * cancel writes this flag on the caller's thread and the download thread reads it, which is
     * why it is volatile; start resets it to false.
     */
    private volatile boolean cancelled;

    /**
     * id：文件自身 id 为 0 时用它存文件
     */
    public ResourceDownloader(int id, Context context, List<ResourceFileEn> files, ResourceDownloadListener listener) {
        this.id = id;
        this.context = context.getApplicationContext();
        this.files = files;
        this.listener = listener;
    }

    /**
     * 资源文件的本地位置：<应用文件目录>/resource/<type>/<id>_<文件名>
     */
    public static File getLocalFile(Context context, ResourceFileEn file) {
        File root = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        // Falls back to internal storage when no external files directory is available. Example:
        // type 3, id 7 and a URL ending in a.mp3 give resource/3/7_a.mp3 under that root.
        return new File(root, "resource/" + file.type + "/" + file.id + "_" + Uri.parse(file.url).getLastPathSegment());
    }

    public void start() {
        start(false);
    }

    /**
     * force 为 true 时已在本地的文件也重新下载
     */
    public void start(boolean force) {
        cancelled = false;
        listener.onDownLoadStart();
        new Thread(() -> {
            try {
                for (int i = 0; i < files.size() && !cancelled; i++) {
                    ResourceFileEn file = files.get(i);
                    // A file whose id is 0 takes the downloader's id; this changes the passed
                    // entry itself, so it keeps that id afterwards.
                    if (file.id == 0) file.id = id;
                    File target = getLocalFile(context, file);
                    if (force || !target.exists()) download(file.url, target, i);
                    // Progress after each finished or skipped file: with 4 files, finishing the
                    // second one (i = 1) posts 100 * 2 / 4 = 50.
                    post(100 * (i + 1) / files.size());
                }
                // The flag is checked again here, so a cancel during the last file is still
                // reported as cancel rather than success.
                handler.post(() -> {
                    if (cancelled) listener.onDownLoadCancel();
                    else listener.onDownLoadSuccess();
                });
            } catch (IOException e) {
                // One failing file ends the run, and the remaining files are not attempted.
                handler.post(() -> {
                    if (cancelled) listener.onDownLoadCancel();
                    else listener.onDownLoadFail();
                });
            }
        }).start();
    }

    private void download(String url, File target, int index) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 is thrown as an IOException and fails the whole run.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            File part = new File(target.getPath() + ".part");
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n = in.read(buffer); n != -1 && !cancelled; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress within a file is skipped when its length is unknown. With 4 files,
                    // halfway through the second one gives (100 + 50) / 4 = 37.
                    if (total > 0) post((int) ((100 * index + 100 * done / total) / files.size()));
                }
            }
            // On cancel the partial file is deleted, so no incomplete data stays next to the
            // target path.
            if (cancelled) {
                part.delete();
                return;
            }
            if (!part.renameTo(target)) throw new IOException("rename " + part);
        } finally {
            connection.disconnect();
        }
    }

    private void post(int progress) {
        handler.post(() -> {
            // A progress update that was posted before cancel but runs after it is dropped, so the
            // listener sees no progress once cancelled.
            if (!cancelled) listener.onDownLoadProgressChanged(progress);
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
