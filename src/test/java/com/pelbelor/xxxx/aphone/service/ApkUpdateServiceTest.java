/*
 * Starts ApkUpdateService once and checks that, when the backend offers a newer version, it opens
 * ApkUpdateActivity with the version entity under apkEntity and stores the update flag through
 * CacheUtils.
 */
package com.pelbelor.xxxx.aphone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.personal.activity.ApkUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.BackendTestBase;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateServiceTest extends BackendTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newerVersionOnTheBackendOpensTheUpdateScreen() {
        login("xiaoming", "123456");
        // create and then startCommand run onCreate and onStartCommand with flags 0 and start id
        // 1. The version check finishes asynchronously, hence the wait on the application's
        // started activities.
        Robolectric.buildService(ApkUpdateService.class).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The activity is started from the application context, so the intent is read from the
        // application's shadow, not from an activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ApkUpdateActivity.class.getName(), next.getComponent().getClassName());
        ApkVersionInfoEntity entity = (ApkVersionInfoEntity) next.getSerializableExtra("apkEntity");
        assertEquals(121, entity.version_code);
        // The download URL is built from the test server's base URL.
        assertEquals(server.baseUrl() + "/files/zhlyryy.apk", entity.app_url);
        assertTrue(CacheUtils.getBoolean(app, "KEY_IS_APK_UPDATE", false));
    }
}
