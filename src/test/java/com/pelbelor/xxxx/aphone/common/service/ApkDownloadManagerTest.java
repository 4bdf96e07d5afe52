/*
 * Drives ApkDownloadManager through a whole APK download under Robolectric, with the test itself
 * doing the work of the system download service. startDownload registers a request whose id is
 * read back from CacheUtils under apk_download_id. The test fetches that request's URI from the
 * backend server, writes the bytes to the registered destination, then sets the request's sizes
 * and status and calls updateProgress to drive the notifications. resetStaticCaches runs before
 * and after every test because the singleton and FileProvider's cache are static and would
 * otherwise carry state from one test into the next.
 */
package com.pelbelor.xxxx.aphone.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import zhl.common.request.BackendTestBase;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadManagerTest extends BackendTestBase {

    // 单例缓存着上一个测试应用的 DownloadManager，FileProvider 缓存着上一个测试的存储目录：每个测试前后清掉
    @Before
    @After
    public void resetStaticCaches() throws Exception {
        // The singleton sits in a private static field named instance, so it can only be reached
        // by reflection.
        java.lang.reflect.Field instance = ApkDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // 上一个测试留下的进度定时器还在后台跑，会改动这个测试的通知：先停掉
        ApkDownloadManager previous = (ApkDownloadManager) instance.get(null);
        if (previous != null) {
            // cancelTimers is private and must be invoked on the old instance before the field is
            // nulled, since after that nothing here can reach its timers.
            java.lang.reflect.Method cancelTimers = ApkDownloadManager.class.getDeclaredMethod("cancelTimers");
            cancelTimers.setAccessible(true);
            cancelTimers.invoke(previous);
        }
        instance.set(null, null);
        // FileProvider keeps its cache in a static sCache map; clearing it stops a later test from
        // resolving paths against an earlier test's storage directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadsTheServedApkShowsProgressAndOffersTheInstall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApkDownloadManager manager = ApkDownloadManager.getInstance();
        manager.startDownload(server.baseUrl() + "/files/zhlyryy.apk");

        // 测试充当系统下载服务：按登记的请求从替身服务器取文件写到目标位置
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The manager is expected to have stored the enqueued id under this key; -1 is only the
        // fallback when nothing was stored.
        long id = CacheUtils.getLong(app, "apk_download_id", -1);
        // The ShadowRequest exposes the URI and destination the manager registered, and later
        // takes the size and status values that updateProgress reads back.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(downloads).getRequest(id));
        byte[] apk;
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        File target = new File(request.getDestination().getPath());
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), apk);
        // The bytes written must equal the stub file under stubs/backend/files, which shows the
        // registered URI points at the served APK.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/zhlyryy.apk")), apk);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Half the total size with STATUS_RUNNING is the in-progress case, and updateProgress must
        // post notification id 1 for it.
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        manager.updateProgress();
        assertNotNull(shadowOf(notifications).getNotification(1));

        // Once the request is complete, updateProgress must post a notification titled 下载完成; every
        // posted notification is scanned because this test does not fix that one's id.
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        manager.updateProgress();
        boolean installOffered = false;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            installOffered |= "下载完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue(installOffered);
        // The destination the manager chose must be zhlyryy/apk/zhlyryy.apk under external
        // storage.
        assertEquals(target.getAbsolutePath(), new File(android.os.Environment.getExternalStorageDirectory(), "zhlyryy/apk/zhlyryy.apk").getAbsolutePath());
    }
}
