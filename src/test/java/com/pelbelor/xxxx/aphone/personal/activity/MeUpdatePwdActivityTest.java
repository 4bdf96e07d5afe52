/*
 * Checks the change-password screen against the server's account. submit signs in, fills both
 * fields and taps submit. A wrong old password keeps the screen open and starts nothing. A correct
 * one finishes the screen, opens LoginActivity and clears the OAuth token. Empty or short input is
 * rejected with a toast.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class MeUpdatePwdActivityTest extends BackendTestBase {

    /**
     * Signs in with "123456" on every call, so the old-password field is checked against that
     * value.
     */
    private MeUpdatePwdActivity submit(String oldPwd, String newPwd) {
        login("xiaoming", "123456");
        MeUpdatePwdActivity activity = Robolectric.buildActivity(MeUpdatePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_pwd_old)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_pwd_new)).setText(newPwd);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        MeUpdatePwdActivity activity = submit("654321", "abc12345");
        // Waits for the refusal toast, since the check needs a server round trip.
        idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changedPasswordSignsOutToTheLoginScreen() {
        MeUpdatePwdActivity activity = submit("123456", "abc12345");
        idleUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(OauthApplicationLike.getToken());
        // The final login uses the new password against the server.
        login("xiaoming", "abc12345");
    }

    @Test
    public void emptyOrWeakPasswordsSendNothing() {
        MeUpdatePwdActivity activity = submit("", "abc12345");
        // Checked without idling, so an empty old password is refused before any request.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_pwd_old)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_pwd_new)).setText("abc");
        activity.findViewById(R.id.btn_submit).performClick();
        // Only the prefix of the rule text is compared; a three-character new password must
        // trigger it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("新密码须为"));
    }
}
