/*
 * Walks ForgetPwdActivity's two-step reset against the test backend. It requests a code, submits a
 * wrong code and then the right one to reach the password step, sets a new password, and proves it
 * works by signing in. A second test checks the refusals shown on screen for an empty phone, an
 * unknown number and a password lacking letters. The click helper ties each button press to the
 * toast it must produce.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends BackendTestBase {

    private void click(ForgetPwdActivity activity, int id, String expectedToast) {
        // Clearing toasts first means an identical toast from an earlier press cannot satisfy this
        // wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // The reply arrives asynchronously, so the helper idles until the latest toast text equals
        // the expected one.
        idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeThenNewPasswordThenSignInWithIt() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)
                        .putExtra("phoneNum", "13800000001")).setup().get();
        click(activity, R.id.btn_resend, "验证码请求成功，请注意查收短信");

        ((EditText) activity.findViewById(R.id.et_vcode)).setText("111111");
        click(activity, R.id.btn_next, "验证码错误");
        // A rejected code keeps the first step on screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_first_step).getVisibility());

        ((EditText) activity.findViewById(R.id.et_vcode)).setText("246810");
        activity.findViewById(R.id.btn_next).performClick();
        // An accepted code produces no toast here, so the wait is on the second step becoming
        // visible instead.
        idleUntil(() -> activity.findViewById(R.id.ll_second_step).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc1234");
        click(activity, R.id.btn_finish, "密码设置成功，请使用新密码登录");
        assertTrue(activity.isFinishing());
        // Signing in with abc1234 shows the backend really stored the new password.
        login("xiaoming", "abc1234");
    }

    @Test
    public void emptyPhoneAndWeakPasswordAreRefusedOnTheScreen() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(activity, R.id.btn_resend, "请输入手机号");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("12345");
        click(activity, R.id.btn_next, "手机号码不存在");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        click(activity, R.id.btn_finish, "密码须为6-16位，同时包含字母和数字");
    }
}
