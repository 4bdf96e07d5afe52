/*
 * Keeps a fixed set of named TTF fonts in a directory under app storage, fetches any that are not
 * cached over Volley one at a time, and serves them as Typefaces. download() stores the listener
 * and the dialog choice, counts uncached fonts into pendingCount and calls downloadFrom.
 * downloadFrom starts a request for the first uncached name at or after the given index. Each
 * success either ends the run or calls downloadFrom again at the next index. The downloading flag
 * makes calls that overlap a run return at once, until completion or an error clears it.
 */
package com.pelbelor.xxxx.aphone.util;

import android.graphics.Typeface;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.FileDownloadRequest;
import com.pelbelor.xxxx.aphone.dialog.DownloadDialog;

import java.io.File;
import java.util.HashMap;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.AppStorage;

public class FontDownloader {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    private static final String TAG = "u1";

    private static final String FONT_URL_YAHEI = "http://font-files.example/group1/M03/07/C0/dr5jH2AOZkaIBB-jAAAAPF7-hLsAALg5wLmUVQAAABU406.ttf";
    private static final String FONT_URL_LORA = " http://font-files.example/group1/M08/07/C0/dr5jH2AOjJOIC1_qAAAAPCjn8-4AALg6gOCaT0AAABU849.ttf";

    public static final String FONT_NAME_YAHEI = "yahei";
    public static final String FONT_NAME_LORA = "Lora-Regular";

    private HashMap<String, String> fontUrls;
    private HashMap<String, Long> fontSizes;

    private static FontDownloader instance = null;
    private boolean dialogShowing;
    private DownloadDialog loadingDialog;
    private boolean showDialog = false;
    private boolean downloading = false;
    public FontDownloadListener listener;
    private String downloadDirName = "ttf_download";
    private int pendingCount = 0;
    private int completedCount = 0;
    /**
     * Created on construction if absent; every cached font is stored here as name + ".ttf".
     */
    private String fontDir = AppStorage.getStorageDir() + "/zhlyryy/ttf/";
    private FileDownloadRequest currentRequest;
    private RequestQueue requestQueue;

    private FontDownloader() {
        File file = new File(fontDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        fontUrls = new HashMap<>();
        fontUrls.put("yahei", FONT_URL_YAHEI);
        fontUrls.put("Lora-Regular", FONT_URL_LORA);

        fontSizes = new HashMap<>();
        // Expected byte sizes: a file shorter than its entry counts as a broken download.
        fontSizes.put("yahei", 15043584L);
        fontSizes.put("Lora-Regular", 12729412L);
    }

    static String getTag() {
        return TAG;
    }



    /**
     * fontName must be a key of fontSizes, because its Long is unboxed in the comparison. A short
     * file is deleted, so the next download fetches it again.
     */
    private boolean isFontCached(String fontName) {
        File file = new File(fontDir, fontName+".ttf");
        if (file.exists()&&file.length()<fontSizes.get(fontName)){
            file.delete();
            return false;
        }
        return file.exists();
    }


    public static FontDownloader getInstance() {
        if (instance == null) {
            synchronized (FontDownloader.class) {
                if (instance == null) {
                    instance = new FontDownloader();
                }
            }
        }
        return instance;
    }


    private void downloadFrom(int index, String... fontNames) {
        // This reset means completedCount only reaches pendingCount when exactly one font was
        // uncached. With more, the run ends in the all-cached branch below, once the names after
        // the last fetched font are all on disk.
        completedCount = 0;
        boolean isAllExist = true;
        for (int i = index; i < fontNames.length; i++) {
            boolean cached = isFontCached(fontNames[i]);
            Log.e("文件"+fontNames[i]+"是否存在", cached + "");
            if (cached) {
                continue;
            } else {
                isAllExist = false;
                if (showDialog && loadingDialog != null && !dialogShowing) {
                    if (listener != null) {
                        dialogShowing = true;
                        listener.showDialog(loadingDialog);
                    }
                }
                startDownload(i, fontUrls.get(fontNames[i]), fontDir+fontNames[i] + ".ttf", fontNames[i], fontNames);
                // Only one request is in flight at a time; the success callback resumes the scan.
                break;
            }
        }

        if (listener != null) {
            if (!isAllExist) {
                // Reports 1 on each call that starts a download, not the total in pendingCount.
                listener.onCountReady(1);
                listener.onDownLoadStart();
            } else {
                if (showDialog && loadingDialog != null) {
                    dialogShowing = false;
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (listener != null) {
                    listener.onComplete();
                }
                downloading = false;
            }
        }

    }

    private void initRequestQueue() {
        requestQueue = Volley.newRequestQueue(OauthApplicationLike.getOauthApplicationContext());
    }

    private void countMissing(String... fontNames) {
        pendingCount = 0;
        for (int i = 0; i < fontNames.length; i++) {
            if (!isFontCached(fontNames[i])) {
                pendingCount++;
            }
        }
    }


    private void startDownload(int index, String url, final String filePath, final String key, final String... fontNames) {
        currentRequest = new FileDownloadRequest(Request.Method.GET, url, filePath, true,
                new Response.Listener<File>() {


                    // Each success first tries to finish the run, e.g. with pendingCount 1 the
                    // first success dismisses the dialog and calls onComplete; otherwise the scan
                    // continues after index.
                    @Override
                    public void onResponse(File file) {
                        Log.e(getTag(),"onSuccess");
                        completedCount++;
                        if (completedCount == pendingCount) {
                            if (showDialog && loadingDialog != null) {
                                dialogShowing = false;
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (listener != null) {
                                listener.onComplete();
                            }
                            downloading = false;
                        } else {
                            downloadFrom(index + 1, fontNames);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("线程", Thread.currentThread().getName());
                        if (listener != null) {
                            listener.onError(key);
                        }

                        if (showDialog && loadingDialog != null) {
                            dialogShowing = false;
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        downloading = false;

                    }

                });

        // Progress is forwarded only when a dialog exists and showDialog is set.
        if (loadingDialog == null) {
            currentRequest.setLoadingListener(null);
        } else {
            currentRequest.setLoadingListener(new FileDownloadRequest.LoadingListener() {

                @Override
                public void onLoading(boolean speed, long transferredBytes, long totalSize) {
                    Log.e("线程", Thread.currentThread().getName());
                    if (showDialog) {
                        if (loadingDialog != null) {
                            loadingDialog.setProgress(transferredBytes, totalSize);
                        }
                    }
                }
            });
        }

        // Each request is tagged with the font name, e.g. "ttf_downloadyahei", so queued requests
        // can be found by tag.
        currentRequest.setTag(downloadDirName + key);

        // The queue is built lazily from the application context on the first request and reused
        // after that.
        if (requestQueue == null) {
            initRequestQueue();
        }

        requestQueue.add(currentRequest);
    }


    public void download(FontDownloadListener listener, boolean showDialog, String... fontNames) {
        if (downloading) {
            return;
        }
        downloading = true;
        this.listener = listener;

        this.showDialog = showDialog;
        if (showDialog) {
            // With showDialog the listener must be non-null and must supply a dialog. If the
            // dialog is null, downloading is cleared before the throw so a later call can try
            // again.
            loadingDialog = listener.getDialog();
            if (loadingDialog == null) {
                downloading = false;
                throw new RuntimeException("dialog can not null!");
            }
        } else {
            loadingDialog = null;
        }

        countMissing(fontNames);
        downloadFrom(0, fontNames);
    }


    /**
     * After this, the callbacks skip all dialog work, because each one checks loadingDialog for
     * null.
     */
    public void releaseDialog() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }


    /**
     * Falls back to Typeface.DEFAULT when the file is absent or shorter than its expected size.
     */
    public Typeface getTypeface(String fontName) {
        if (isFontCached(fontName)) {
            return Typeface.createFromFile(fontDir+"/"+fontName+".ttf");
        } else {
            return Typeface.DEFAULT;
        }
    }


    public interface FontDownloadListener {

        void onCountReady(int count);

        void onError(String fontName);

        void onComplete();

        DownloadDialog getDialog();

        void showDialog(DownloadDialog dialog);

        void onDownLoadStart();


    }
}
