/*
 * Drives MissingResourceHandler on a host activity. show() opens a dialog saying the resource is
 * missing, and confirming it submits a score of 0 for a resource whose score is -1. When the
 * submit succeeds, a CourseResourceEvent carries the resource with score 0 and the host finishes.
 * With the server stopped, a toast appears and the host stays open. The test class registers
 * itself on EventBus, so its public onEvent stores the delivered event in received.
 */
package com.pelbelor.fep.aphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.pelbelor.fep.aphone.activity.me.AddUserTagActivity;
import com.pelbelor.fep.aphone.event.CourseResourceEvent;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class MissingResourceHandlerTest extends BackendTestBase {

    private CourseResourceEvent received;

    /**
     * Must stay public and named onEvent for EventBus to deliver to this test instance.
     */
    public void onEvent(CourseResourceEvent event) {
        received = event;
    }

    /**
     * Shows the handler with its third argument set to true, checks the dialog's message and
     * confirms it. AddUserTagActivity is used only as the host.
     */
    private AddUserTagActivity skip(CourseResourceEntity resource) {
        AddUserTagActivity host = Robolectric.buildActivity(AddUserTagActivity.class).setup().get();
        new MissingResourceHandler(host, resource, true).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("关卡资源不存在", ((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        return host;
    }

    @Test
    public void skippingAnUnsubmittedResourceSubmitsScoreZeroThenCloses() {
        login("xiaoming", "123456");
        EventBus.getDefault().register(this);
        try {
            CourseResourceEntity resource = new CourseResourceEntity();
            resource.homework_id = 12;
            // A score of -1 is the unsubmitted case this test covers, and the event must carry it
            // back as 0.
            resource.score = -1;
            AddUserTagActivity host = skip(resource);
            idleUntil(() -> received != null);
            assertEquals(0, received.resource.score);
            assertTrue(host.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // registered for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aFailedSubmitShowsTheReasonAndKeepsTheScreen() {
        login("xiaoming", "123456");
        // The server is stopped before the dialog is confirmed, so the submit fails; no
        // homework_id is set in this test.
        server.stop();
        CourseResourceEntity resource = new CourseResourceEntity();
        resource.score = -1;
        AddUserTagActivity host = skip(resource);
        // Any toast text counts. Its wording is not checked, only that a toast appears and the
        // host remains open.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }
}
