/*
 * Lets a logged-in user change their password. The user's input is checked locally, then request
 * type 22 sends the old and new passwords through executeLoadingCanStop with this activity as the
 * callback. On success the user is logged out and sent to the login screen; any failure or
 * rejected result is shown as a toast, and the loading dialog is always hidden.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.download.AudioCacheHelper;
import com.pelbelor.xxxx.aphone.download.DownloadTask;
import com.pelbelor.xxxx.aphone.eventbus.LoginEvent;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.PasswordUtils;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

public class MeUpdatePwdActivity extends BaseStatisticsActivity implements RequestCallback {
    @ViewInject(R.id.tv_back)
    private View mBackView;
    @ViewInject(R.id.et_pwd_old)
    private EditText oldPwdInput;
    @ViewInject(R.id.et_pwd_new)
    private EditText newPwdInput;
    @ViewInject(R.id.btn_submit)
    private TextView submitButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeUpdatePwdActivity.class);
        // Adds FLAG_ACTIVITY_NEW_TASK when the caller is not a BaseActivity, since a non-activity
        // context needs it to start an activity.
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        mBackView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }
            case R.id.btn_submit: {
                String oldPwd = oldPwdInput.getText().toString();
                String pwd = newPwdInput.getText().toString();
                // Checks run in order: empty old password, empty new password, then
                // PasswordUtils.isValid on the new one. Each failure toasts and breaks without
                // sending a request. The old password is not checked against the rule.
                if (oldPwd.length() <= 0) {
                    toast("请输入旧密码");
                    break;
                }

                if (pwd.length() <= 0) {
                    toast("请输入新密码");
                    break;
                }

                if (!PasswordUtils.isValid(pwd)) {
                    // Prefixes "新" to the shared rule hint so the message refers to the new
                    // password.
                    toast("新" + PasswordUtils.getRuleHint());
                    break;
                }

                executeLoadingCanStop(RequestFactory.create(22, oldPwd, pwd), this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_pwd_activity);
        ViewUtils.inject(this);

        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void onFailure(Request2 request, String errorMsg) {
        // Hides the loading dialog and always shows the error.
        hideLoadingDialog();
        toast(errorMsg);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (((ReaderResult) result).getR()) {
            int type = request.getType();
            switch (type) {
                case 22: {
                    // After a successful change the session is ended and this screen closes, so
                    // the user must log in again with the new password.
                    DisplayUtil.showCenterToast(this, R.string.me_update_password_success);
                    logout();
                    finish();
                    break;
                }
            }
        } else {
            toast(result.getMsg());
        }
        hideLoadingDialog();
    }

    /**
     * 退出
     */
    private void logout() {
        // Posts LOGIN_OUT first, so subscribers such as a still-registered MeSettingActivity
        // react. It then clears the login state, stops audio caching and downloads, and opens the
        // login screen; the caller calls finish.
        EventBus.getDefault().post(new LoginEvent(LoginEvent.EventType.LOGIN_OUT, null));
        OwnApplicationLike.loginOut(this);
        AudioCacheHelper.clearAll();
        DownloadTask.cancelAll();
        LoginActivity.start(this);
    }
}
