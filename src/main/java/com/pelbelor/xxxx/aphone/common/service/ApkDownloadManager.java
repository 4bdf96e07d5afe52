/*
 * Downloads an app update package with the system DownloadManager, shows its progress in a custom
 * notification, and when it finishes posts a second notification that opens the installer.
 * startDownload resets the progress state, enqueues the request, stores the download id under
 * "apk_download_id" and starts a Timer that calls updateProgress every 500 ms. updateProgress
 * queries the download and redraws the progress notification only when the whole percent rises. On
 * success, failure or a vanished download it cancels the notification and the timer. The
 * singleton's fields hold the builder, manager, timer and counters, and updateProgress runs on the
 * timer's own thread.
 */
package com.pelbelor.xxxx.aphone.common.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.reciver.NotificationBroadecastReciver;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.ui.ToastUtils2;
import com.pelbelor.xxxx.aphone.util.LogUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.TraceLog;
import zhl.common.utils.AppStorage;

public class ApkDownloadManager {

    private static final String APK_CHANNEL_ID = "ZHL.APK_CHANNEL_ID";

    /**
     * Id of the progress notification; the finished notification uses a different id, taken from
     * this class's hashCode.
     */
    private static final int NOTIFY_ID = 0x01;

    /**
     * Delay between progress polls; at 500 ms a download is checked about twice a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private String downloadName = "apk_download";

    private long downloadedBytes = 0;

    /**
     * Filled with the downloaded and total sizes in megabytes, both to two decimals.
     */
    private String progressFormat = "已下载(%.2f/%.2fMB)";

    private String progressTip = "";

    NotificationCompat.Builder builder;

    NotificationManager notificationManager;

    /**
     * prepareProgress raises this once per download, so each download's click PendingIntent gets
     * its own request code.
     */
    private int requestCode = 0;

    /**
     * Set by prepareProgress and cleared by cancelNotification; while it is false,
     * showProgressNotification draws nothing, so a tick after cancellation does not bring the
     * notification back.
     */
    private boolean isDownloading = false;

    private String apkPath;

    /**
     * Highest percent already shown; it starts at -1 so the first poll at 0% still passes the
     * greater-than check.
     */
    private int lastPercent = -1;

    /**
     * Created lazily in getInstance.
     */
    private static ApkDownloadManager instance;


    /**
     * Stops both the Timer thread and its task and clears the references, so startProgressTimer
     * can always schedule a fresh pair.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * Creates the manager, the builder and, on Android 8.0 and above, the silent channel only when
     * they are missing, so repeated progress updates reuse them; cancelNotification nulls them so
     * the next download rebuilds them.
     */
    private Notification buildNotification() {
        Context context = OauthApplicationLike.getOauthApplicationContext();
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (null == builder) {
            builder = new NotificationCompat.Builder(context, APK_CHANNEL_ID);
            builder.setSmallIcon(R.drawable.icon_launcher);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setOnlyAlertOnce(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = "更新";
                String description = "apk下载";
                NotificationChannel channel = new NotificationChannel(APK_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(description);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setSound(null, null);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }

        }
        Notification notification = builder.build();
        return notification;
    }

    /**
     * Targets NotificationBroadecastReciver with action notification_clicked_apk and type -1.
     * Android 12 and above requires an explicit mutability flag, hence FLAG_IMMUTABLE there; older
     * versions use FLAG_ONE_SHOT so the intent fires once.
     */
    private PendingIntent createClickIntent(Context context) {
        Intent clickIntent = new Intent(context, NotificationBroadecastReciver.class);
        clickIntent.setAction("notification_clicked_apk");
        clickIntent.putExtra("type", -1);
        PendingIntent clickPe = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clickPe = PendingIntent.getBroadcast(context, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            clickPe = PendingIntent.getBroadcast(context, requestCode, clickIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        return clickPe;
    }

    public static ApkDownloadManager getInstance() {
        if (instance == null) {
            instance = new ApkDownloadManager();
        }
        return instance;
    }

    /**
     * Removes the notification and drops the manager and builder only when a download is marked
     * active, but always stops the timer.
     */
    private void cancelNotification() {
        if (isDownloading) {
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFY_ID);
                notificationManager = null;
                builder = null;
            }
            isDownloading = false;
        }

        cancelTimers();
    }

    /**
     * Must run before the first poll: it resets lastPercent so the new download starts from 0% and
     * it enables drawing.
     */
    private void prepareProgress() {
        lastPercent = -1;
        isDownloading = true;
        requestCode++;
    }


    /**
     * 判断是否有正在进行的下载任务
     *
     * @param context 上下文
     * @return true-有下载，false-无下载
     */
    public static boolean isDownloadInProgress(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no stored id the default 0 is queried; when no row comes back the method returns
        // false.
        long downloadApkId = CacheUtils.getLong(context, "apk_download_id", 0L);

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadApkId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                // Only running and paused count as in progress; pending, successful and failed all
                // give false.
                return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns at once unless a download is active. The RemoteViews is rebuilt on every call, so
     * each call must set both the bar value and the tip text; the bar's maximum of 100 matches the
     * percent computed in updateProgress.
     */
    private void showProgressNotification(int percent, String tip) {
        if (!isDownloading) {
            return;
        }

        buildNotification();
        Context context = OauthApplicationLike.getOauthApplicationContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_apk_update);
        builder.setContent(remoteViews);
        PendingIntent clickPe = createClickIntent(context);
        builder.setContentIntent(clickPe);
        remoteViews.setProgressBar(R.id.pb, 100, percent, false);
        remoteViews.setTextViewText(R.id.tv_tip, tip);

        Notification notification = builder.build();
        notificationManager.notify(NOTIFY_ID, notification);

    }

    /**
     * Builds an ACTION_VIEW intent for the package file and posts it as a high-priority,
     * full-screen, auto-cancelling notification instead of opening the installer directly. On
     * Android 7.0 and above, file URIs may not be handed to other apps, so the file is shared
     * through the FileProvider authority packageName + ".fileprovider" with read permission
     * granted; older versions use the plain file URI.
     */
    private boolean installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            TraceLog.trace("yy----AndroidN安装");
        } else {//否则使用之前的uri
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            TraceLog.trace("yy----低版本安装");
        }
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//判读版本是否在12.0以上
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, APK_CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "更新";
            String description = "apk下载";
            // This uses the same channel id as the progress channel; once a channel exists,
            // Android keeps its original importance, so IMPORTANCE_HIGH here does not change a
            // channel that was already created.
            NotificationChannel channel = new NotificationChannel(APK_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.setSound(null, null);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.setContentTitle("下载完成").setContentText("下载完成，点击安装").setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true).setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true).setTicker("下载完成，点击安装")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOnlyAlertOnce(true).setOngoing(true)
                .build();
        // Uses the class hashCode as the id, so this notification neither replaces NOTIFY_ID nor
        // is removed by cancelNotification.
        notificationManager.notify(this.getClass().hashCode(), notification);


        return false;
    }


    private DownloadManager downloadManager;

    private long downloadId;

    /**
     * prepareProgress has to come before startProgressTimer so that the immediate first tick is
     * drawn. The target path is fixed, so any older file there is deleted before the request is
     * enqueued.
     */
    public void startDownload(String url) {
        Context context = OauthApplicationLike.getOauthApplicationContext();
        ToastUtils2.show(context, "新版本下载中");

        prepareProgress();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setAllowedOverRoaming(false);
        // The system's own notification is hidden because this class draws its own progress
        // notification.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setTitle(context.getString(R.string.zhl_app_name));

        //Setting description of request
        request.setDescription("新版下载中...");
        request.setVisibleInDownloadsUi(true);

        apkPath = DisplayUtil.getStoragePath() + "/zhlyryy/apk/" + "zhlyryy.apk";
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationUri(Uri.fromFile(new File(apkPath)));


        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // If the service is unavailable, enqueue is skipped and the previous downloadId is stored
        // and polled.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        CacheUtils.putLong(context, "apk_download_id", downloadId);
        startProgressTimer();
    }


    // returns {downloadedBytes, totalBytes, status}
    /**
     * 查询下载状态
     *
     * @param downloadId 下载ID
     */
    public int[] queryDownloadStatus(long downloadId) {
        // When no row matches, the defaults -1, -1, 0 are returned, and updateProgress treats the
        // negative byte count as a removed download.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * 开始进度定时器
     */
    public void startProgressTimer() {
        // Cancelling first keeps a repeated call from leaving an older timer running alongside the
        // new one.
        cancelTimers();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                updateProgress();
            }
        };

        // A delay of 0 makes the first poll immediate; ticks run on the Timer's background thread,
        // not the main thread.
        timer.schedule(timerTask, 0, PROGRESS_INTERVAL_MS);

    }

    /**
     * 更新下载进度
     */
    public void updateProgress() {

        int[] bytesAndStatus = queryDownloadStatus(downloadId);
        int downloadedBytes = bytesAndStatus[0];
        int totalBytes = bytesAndStatus[1];
        int status = bytesAndStatus[2];
        // Example: 5242880 of 20971520 bytes gives 25, and the tip reads 5.00/20.00MB.
        int percent = (int) (downloadedBytes * 100f / totalBytes);
        switch (status) {
            case DownloadManager.STATUS_RUNNING:
                // Only a rise in the whole percent redraws, so a download produces at most 101
                // redraws, from 0 to 100.
                if (percent > lastPercent) {
                    lastPercent = percent;
                    // 只有进度变化才更新
                    progressTip = String.format(progressFormat, downloadedBytes / 1024f / 1024f, totalBytes / 1024f / 1024f);
                    showProgressNotification(percent, progressTip);
                }
                break;

            case DownloadManager.STATUS_SUCCESSFUL: {
                // Clears the notification and stops the timer first, so a finished download is not
                // polled again.
                cancelNotification();

                // In update-service mode, ApkUpdateService.clearCachedApk is called instead of
                // posting the install notification.
                if (!DisplayUtil.isUpdateServiceMode()) {
                    try {
                        // This path comes from AppStorage.getStorageDir, while startDownload
                        // writes under DisplayUtil.getStoragePath; both must resolve to the same
                        // directory for the file to be found.
                        File file = new File(AppStorage.getStorageDir() + "/zhlyryy/apk/" + "zhlyryy.apk");
                        if (file.exists()) {
                            installApk(OauthApplicationLike.getOauthApplicationContext(), file);
                        }
                    } catch (Throwable e) {
                        CacheUtils.putBoolean(OauthApplicationLike.getOauthApplicationContext(), "apk_downloaded", true);
                        LogUtil.log("StatisticsUtilyy----下载成功,保存");
                    }

                } else {
                    ApkUpdateService.clearCachedApk(OauthApplicationLike.getOauthApplicationContext());
                }

            }
            break;

            case DownloadManager.STATUS_FAILED:
                // A failed download only clears the notification and the timer; no retry is made.
                cancelNotification();
                break;

            default:
                // 查不到这个下载（已被移除）
                if (downloadedBytes < 0) {
                    cancelNotification();
                }
                break;
        }
    }

}
