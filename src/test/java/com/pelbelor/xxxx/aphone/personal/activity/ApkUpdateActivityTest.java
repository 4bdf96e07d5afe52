/*
 * Drives ApkUpdateActivity through Robolectric with an ApkVersionInfoEntity whose download URL
 * points at the test server. It covers three paths: the optional update, where the download is
 * handed to the system DownloadManager and the activity finishes; the forced update, where the APK
 * is downloaded in the app, the button is relabelled and a second tap starts an install intent;
 * and a local file whose MD5 matches, which is installed without downloading. open builds the
 * entity and intent, and tapUpdate clicks update and then delivers the storage grant. All cases
 * share one external-storage root, and the cached APK is deleted before each case.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.HtmlEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import zhl.common.request.BackendTestBase;
import zhl.common.utils.AppStorage;
import zhl.common.utils.CacheUtils;
import zhl.common.utils.Md5Util;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateActivityTest extends BackendTestBase {

    /**
     * Both storage permissions, reported back as granted in tapUpdate's simulated permission
     * result.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** one storage root for all cases: FileProvider keeps the root it first saw */
    private static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "apk-update-test");

    /**
     * Points external storage at ROOT and deletes the APK at the same relative path the
     * local-install case writes to. Without the delete, a file left by
     * completeLocalApkIsInstalledWithoutDownloading would still be there for the next case.
     */
    @Before
    public void useOneStorageRoot() {
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        new File(ROOT, "zhlyryy/apk/zhlyryy.apk").delete();
    }

    /**
     * No md5 is given here. forced goes into if_forced_upgrade: the optional case passes 0 and the
     * forced cases pass 1.
     */
    private ApkUpdateActivity open(int forced) {
        return open(forced, null);
    }

    /**
     * Builds the entity the activity reads from the "apkEntity" extra. version_name is checked in
     * tv_version, and the single content_detail item is checked as the one child of ll_content.
     * setup() runs create, start and resume, so the views are populated when this returns.
     */
    private ApkUpdateActivity open(int forced, String md5) {
        ApkVersionInfoEntity entity = new ApkVersionInfoEntity();
        entity.version_code = 121;
        entity.version_name = "1.2.1";
        entity.app_url = server.baseUrl() + "/files/zhlyryy.apk";
        entity.if_forced_upgrade = forced;
        entity.md5 = md5;
        HtmlEntity item = new HtmlEntity();
        item.title = "1、";
        item.tip_content = "修复已知问题";
        entity.content_detail = Arrays.asList(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApkUpdateActivity.class).putExtra("apkEntity", entity);
        return Robolectric.buildActivity(ApkUpdateActivity.class, intent).setup().get();
    }

    /**
     * Clears whatever activities the click started, so later getNextStartedActivity calls only see
     * what follows the grant. The grant itself is delivered by calling onRequestPermissionsResult
     * directly with request code 1001.
     */
    private void tapUpdate(ApkUpdateActivity activity) {
        activity.findViewById(R.id.tv_update).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.onRequestPermissionsResult(1001, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void normalUpdateHandsTheApkToTheDownloadManagerAndCloses() {
        ApkUpdateActivity activity = open(0);
        assertEquals("1.2.1", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_exit).getVisibility());
        tapUpdate(activity);
        // Advances the main looper by 400 ms of virtual time so delayed work after the tap runs
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The enqueued request is looked up by the download id that the activity stored in
        // CacheUtils under "apk_download_id".
        DownloadManager.Request request = shadowOf(manager).getRequest(CacheUtils.getLong(app, "apk_download_id", -1));
        assertEquals(server.baseUrl() + "/files/zhlyryy.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void forcedUpdateDownloadsFromTheBackendThenInstalls() {
        ApkUpdateActivity activity = open(1);
        // In the forced case the exit button is gone, while the optional case asserts it is
        // visible.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_exit).getVisibility());
        tapUpdate(activity);
        TextView update = activity.findViewById(R.id.tv_update);
        // Polls until the in-app download has finished and the button shows the install label. The
        // second tapUpdate then takes the install branch rather than starting another download.
        idleUntil(() -> "点击安装".contentEquals(update.getText()));
        tapUpdate(activity);
        // The install intent must be ACTION_VIEW with the APK MIME type and a URI that ends in the
        // file name.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("zhlyryy.apk"));
    }

    @Test
    public void completeLocalApkIsInstalledWithoutDownloading() throws Exception {
        // Writes a three-byte file and passes its own MD5 to open, so the local copy matches what
        // the entity expects.
        File apk = new File(AppStorage.getRootPath() + "/zhlyryy/apk/zhlyryy.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "apk".getBytes());
        ApkUpdateActivity activity = open(1, Md5Util.md5("apk"));
        tapUpdate(activity);
        // Uses peek rather than get so the intent stays queued for the assertion below.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The file still holds the same bytes, so nothing was downloaded over it.
        assertEquals("apk", new String(Files.readAllBytes(apk.toPath())));
    }
}
