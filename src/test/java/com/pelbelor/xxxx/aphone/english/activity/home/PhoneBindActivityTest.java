/*
 * Exercises PhoneBindActivity, which receives a ThreeLoginEntity extra and binds a phone number
 * after a code check. It has two stages. In the code stage, next submits the code. Once the code
 * is accepted, et_pwd appears, ll_Vcode hides, and the same next button submits the password. That
 * submission either finishes with RESULT_OK and a ThreeIsBindEntity, or shows the password-rule
 * toast. The next helper waits on whichever outcome the caller names.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ThreeLoginEntity;
import com.pelbelor.xxxx.aphone.entity.ThreeIsBindEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindActivityTest extends BackendTestBase {

    /**
     * A null expectedToast means the code should be accepted, so the helper waits for the password
     * field to show; otherwise it waits for that exact toast. Resetting toasts first stops an
     * older identical toast from ending the wait early.
     */
    private void next(PhoneBindActivity activity, String expectedToast) {
        ShadowToast.reset();
        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> expectedToast == null ? activity.findViewById(R.id.et_pwd).getVisibility() == View.VISIBLE
                : expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongCodeIsRefusedThenRightCodeAsksForPasswordAndBinds() {
        login("wxuser", "wx1234");
        ThreeLoginEntity three = new ThreeLoginEntity();
        // The app_id goes into the screen and must come back unchanged on the bind result checked
        // at the end.
        three.app_id = "17";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBindActivity.class)
                .putExtra(PhoneBindActivity.KEY_ENTITY, three);
        PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_vcode);
        phone.setText("13800000003");
        activity.findViewById(R.id.tv_get_code).performClick();
        idleUntil(() -> "验证码请求成功，请注意查收短信".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("1357");
        // Four digits already enable next, so the wrong code reaches the backend instead of being
        // blocked on screen.
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        next(activity, "验证码错误");
        assertEquals(View.GONE, activity.findViewById(R.id.et_pwd).getVisibility());

        code.setText("2468");
        next(activity, null);
        // After the accepted code the code row is hidden, and the same next button now sends the
        // password.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_Vcode).getVisibility());
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(activity::isFinishing);
        // The caller receives RESULT_OK plus the bind entity serialized under KEY_THREE_ENTITY.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ThreeIsBindEntity bound = (ThreeIsBindEntity) shadowOf(activity).getResultIntent()
                .getSerializableExtra(PhoneBindActivity.KEY_THREE_ENTITY);
        assertEquals("17", bound.app_id);
    }

    @Test
    public void passwordBreakingTheRuleIsNotSent() {
        login("wxuser", "wx1234");
        ThreeLoginEntity three = new ThreeLoginEntity();
        three.app_id = "13";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBindActivity.class)
                .putExtra(PhoneBindActivity.KEY_ENTITY, three);
        PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000003");
        activity.findViewById(R.id.tv_get_code).performClick();
        // Any toast will do here, because the code request only has to complete before the code is
        // typed.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) activity.findViewById(R.id.et_vcode)).setText("2468");
        next(activity, null);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        // 123456 has digits but no letter, so the rule toast appears and the screen stays open.
        next(activity, "密码须为6-16位，同时包含字母和数字");
        assertTrue(!activity.isFinishing());
    }
}
