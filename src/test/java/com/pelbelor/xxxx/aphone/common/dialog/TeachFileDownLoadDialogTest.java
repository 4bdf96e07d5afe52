/*
 * Runs TeachFileDownLoadDialog against files the test server serves. It checks the download, the
 * open intent, a missing file, a file no app can open, and closing after the activity is
 * recreated. show builds a TeachDownLoadEntity with id 801 that points at /files/<name> on the
 * server. After 下载完成 appears, the tests idle another 250 ms before checking the open step, which
 * comes later than the progress text.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class TeachFileDownLoadDialogTest extends BackendTestBase {

    // FileProvider 缓存着上一个测试的文件目录：每个测试前后清掉
    @Before
    @After
    public void resetFileProviderCache() throws Exception {
        // sCache is a private static field, so it is reached by reflection, and clearing it both
        // before and after each test keeps entries from leaking into the next test in either
        // order.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private TeachFileDownLoadDialog show(FragmentActivity activity, String file) {
        TeachDownLoadEntity entity = new TeachDownLoadEntity();
        entity.resource_url_id = 801;
        entity.name = "勾股定理讲义";
        // The file name picks what the server returns: teach_801.pdf downloads, and no_such.pdf
        // makes the download fail.
        entity.resource_url = server.baseUrl() + "/files/" + file;
        TeachFileDownLoadDialog dialog = TeachFileDownLoadDialog.newInstance(entity);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void downloadsTheServedFileThenOpensIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeachFileDownLoadDialog dialog = show(activity, "teach_801.pdf");
        TextView progress = dialog.getView().findViewById(R.id.tv_pb_num);
        idleUntil(() -> "下载完成".contentEquals(progress.getText()));
        // The open intent is sent only after a delay following the finished text, so the looper is
        // moved on by 250 ms before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertFalse(dialog.isAdded());
        // A successful download stores the resource name under the string form of its id, 801.
        assertEquals("勾股定理讲义", CacheUtils.getString(RuntimeEnvironment.getApplication(), "801"));
    }

    @Test
    public void missingFileClosesTheDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeachFileDownLoadDialog dialog = show(activity, "no_such.pdf");
        // A missing file ends with the dialog removed and no activity started.
        idleUntil(() -> !dialog.isAdded());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void aFileNoAppOpensShowsAMessage() {
        // checkActivities(true) makes startActivity fail when no activity resolves the intent,
        // which drives the dialog into its no-app message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TeachFileDownLoadDialog dialog = show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "teach_801.pdf");
        idleUntil(() -> "下载完成".contentEquals(((TextView) dialog.getView().findViewById(R.id.tv_pb_num)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedDialogClosesItself() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        show(controller.get(), "teach_801.pdf");
        // After recreation the restored dialog removes itself, so the wait ends when the tag is
        // gone.
        controller.recreate();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("TeachFileDownLoadDialog") == null);
    }
}
