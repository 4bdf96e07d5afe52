/*
 * Fills the login form and submits it against the server. Correct credentials load user 1001 into
 * OwnApplicationLike and start FrameHomeActivity. A wrong password shows the error text in
 * tv_error and starts nothing.
 */
package com.pelbelor.xxxx.aphone.personal.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestBase {

    /**
     * Builds a fresh LoginActivity per call and only taps login. The result arrives later, so
     * callers poll with idleUntil.
     */
    private LoginActivity signIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signsInLoadsTheUserAndOpensHome() {
        LoginActivity activity = signIn("xiaoming", "123456");
        // Uses peek rather than get so the intent is still queued for the class-name check.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, OwnApplicationLike.getUserInfo().user_id);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = signIn("xiaoming", "654321");
        TextView error = activity.findViewById(R.id.tv_error);
        // Waits for any error text to appear before comparing the exact message.
        idleUntil(() -> error.getText().length() > 0);
        assertEquals("用户名或密码错误", error.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
