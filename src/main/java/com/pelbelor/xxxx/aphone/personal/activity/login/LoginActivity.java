/*
 * Signs a user in and moves to the home screen. A button tap sends account and password to
 * OauthManager on a worker thread, and the result is handled back on the UI thread. On success the
 * user data request is executed, and this activity is its RequestCallback. onSuccess stores the
 * returned UserEntity through OwnApplicationLike.loginUser, opens FrameHomeActivity and finishes.
 * If a stored token already has accessLogin 1, onCreate skips the form and goes straight to
 * loading the user.
 */
package com.pelbelor.xxxx.aphone.personal.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.OauthManager;
import zhl.common.oauth.OauthResult;
import zhl.common.oauth.TokenEntity;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestConfig;
import zhl.common.request.RequestFactory;

/**
 * 登录：账号密码换取用户令牌，再取用户信息，进入首页；已登录时直接取用户信息进入首页
 */
public class LoginActivity extends BaseActivity implements RequestCallback {

    private EditText etAccount;
    private EditText etPassword;
    private TextView tvError;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application or a service. An Activity caller starts it in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_login_activity);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        tvError = findViewById(R.id.tv_error);
        findViewById(R.id.btn_login).setOnClickListener(this);
        TokenEntity token = OauthApplicationLike.getToken();
        // With no token, or with accessLogin other than 1, the form just waits for the login
        // button.
        if (token != null && token.accessLogin == 1) {
            loadUser();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login(etAccount.getText().toString(), etPassword.getText().toString());
        }
    }

    private void login(String account, String password) {
        showLoadingDialog();
        RequestConfig config = new RequestConfig();
        // The login call runs on a plain worker thread so it does not block the UI thread. The
        // config object is created before the thread starts and read inside it for the service key
        // and client id.
        new Thread(() -> {
            OauthResult<TokenEntity> result = OauthManager.getInstance(getApplicationContext())
                    .login(account, password, config.getOauthServiceKey(), config.getOauthClientId());
            // Views and dialogs may only be touched on the UI thread, so the outcome is posted
            // back before either branch runs.
            runOnUiThread(() -> {
                if (result.isSuccess()) {
                    loadUser();
                } else {
                    // On failure the loading dialog is closed here. On success it stays up until
                    // onSuccess or onFailure of the user request closes it.
                    hideLoadingDialog();
                    tvError.setText(result.getMessage());
                    toast(result.getMessage());
                }
            });
        }).start();
    }

    private void loadUser() {
        execute(RequestFactory.create(2), this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        hideLoadingDialog();
        // Both a true result flag and a non-null payload are needed, since the payload is cast to
        // UserEntity and stored as the logged-in user.
        if (result.getR() && result.getT() != null) {
            OwnApplicationLike.loginUser((UserEntity) result.getT());
            FrameHomeActivity.start(this);
            // Finishing removes the login screen from the back stack, so Back from home does not
            // return here.
            finish();
        } else {
            tvError.setText(result.getMsg());
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoadingDialog();
        // A request failure only shows the message inline, and the user stays on the form to
        // retry.
        tvError.setText(msg);
    }
}
