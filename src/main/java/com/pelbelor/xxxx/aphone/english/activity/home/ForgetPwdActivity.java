/*
 * Runs a two-step password reset: the first panel takes a phone number and SMS code, and the
 * second takes a new password. onClick checks the input and sends numbered requests through
 * RequestFactory: 3 asks for a code, 4 checks the code and 5 sets the password. onSuccess branches
 * on request.getType() using those same numbers. A successful check stores the returned
 * MessageValidateEntity and swaps panels, and that entity is later sent with the new password, so
 * step 4 must succeed before step 5. A successful code request also starts a background countdown
 * that keeps the resend button disabled for about a minute.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.BaseStatisticsActivity;
import com.pelbelor.xxxx.aphone.entity.MessageValidateEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.PasswordUtils;

import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.utils.AppStorage;

public class ForgetPwdActivity extends BaseStatisticsActivity implements RequestCallback {

    @ViewInject(R.id.tv_back)
    private TextView tvBack;
    @ViewInject(R.id.ll_first_step)
    private LinearLayout llFirstStep;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_vcode)
    private EditText etVcode;
    @ViewInject(R.id.btn_resend)
    private Button btnResend;
    @ViewInject(R.id.btn_next)
    private Button btnNext;
    @ViewInject(R.id.ll_second_step)
    private LinearLayout llSecondStep;
    @ViewInject(R.id.et_pwd)
    private EditText etPwd;
    @ViewInject(R.id.btn_finish)
    private Button btnFinish;
    /**
     * Set only by a successful type 4 response. It stays null until then and is passed unchanged
     * into the type 5 request.
     */
    private MessageValidateEntity validateEntity;
    /**
     * Holds the number read from the phone field at the last resend or next click.
     */
    private String phoneNum = "";
    /**
     * Seconds left on the resend timer; the timer thread writes it and the posted UI runnables
     * read it.
     */
    private int countdown;
    /**
     * Keeps the timer loop alive; the loop itself clears it once countdown reaches zero.
     */
    private boolean counting;

    /**
     * The phoneNum extra is read back in initComponentValue to prefill the phone field.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("phoneNum", mobile);
        context.startActivity(intent);
    }

    /**
     * Trace: countdown starts at 60, and each pass sleeps one second and then decrements, so the
     * label shows 59 down to 1. At 0 the button is re-enabled with the plain label and the loop
     * ends, about 60 seconds after the start.
     */
    private void startCountdown() {
        countdown = 60;
        counting = true;
        btnResend.setEnabled(false);
        btnResend.setText("重新发送(" + countdown + "s)");
        // new Handler() binds to the looper of the thread calling startCountdown, so the posted
        // label updates run there and not on the timer thread.
        final Handler handler = new Handler();
        Thread timerThread = new Thread() {
            public void run() {
                while (counting) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only printed; that pass still decrements, so the
                        // tick is counted anyway.
                        e.printStackTrace();
                    }
                    countdown--;
                    if (countdown > 0) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (btnResend != null) {
                                    // The runnable reads countdown when it runs, not when it was
                                    // posted.
                                    btnResend.setText("重新发送(" + countdown + "s)");
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                if (btnResend != null) {
                                    btnResend.setEnabled(true);
                                    btnResend.setText("重新发送");
                                }
                            }

                        });
                        // Clearing the flag here makes this the loop's last pass.
                        counting = false;
                    }
                }
            }
        };
        timerThread.start();
    }

    @Override
    public void initComponentEvent() {
        // All four controls route their clicks to this activity's onClick.
        btnResend.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
        // The screen always opens on the first step; the second panel stays hidden until a type 4
        // success.
        llFirstStep.setVisibility(View.VISIBLE);
        llSecondStep.setVisibility(View.GONE);
        btnResend.setText("发送验证码");

        Intent intent = getIntent();
        String mobile = intent.getStringExtra("phoneNum");
        // With a prefilled number, focus goes straight to the code field.
        if (!DisplayUtil.isEmpty(mobile)) {
            etPhone.setText(mobile);
            etVcode.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_resend:
                phoneNum = etPhone.getText().toString();
                // An empty number, then one rejected by AppStorage.isPhoneNumber, is stopped with
                // a toast before any request is sent.
                if (phoneNum.length() <= 0) {
                    toast("请输入手机号");
                } else if (!AppStorage.isPhoneNumber(phoneNum)) {
                    toast("手机号码不存在");
                } else {
                    UserEntity entity = new UserEntity();
                    entity.phone = phoneNum;
                    entity.requestType = 2;// 找回密码
                    // Sends the type 3 request with the phone number and requestType 2; its
                    // success starts the countdown.
                    Request2 request = RequestFactory.create(3, entity);
                    executeLoadingCanStop(request, this);
                }
                break;
            case R.id.btn_next:
                phoneNum = etPhone.getText().toString();
                if (phoneNum.length() <= 0) {
                    toast("请输入手机号");
                } else if (!AppStorage.isPhoneNumber(phoneNum)) {
                    toast("手机号码不存在");
                } else {
                    String identityCode = etVcode.getText().toString();
                    if (identityCode.length() <= 0) {
                        toast(R.string.identifying_code_empty_toast);
                    } else {
                        // Sends the type 4 request with the phone, an empty second argument, the
                        // typed code and 2; its success stores validateEntity and shows the second
                        // step.
                        Request2 request = RequestFactory.create(4, phoneNum, "",
                                identityCode, 2);
                        executeLoadingCanStop(request, this);
                    }
                }
                break;
            case R.id.btn_finish:
                String pwd = etPwd.getText().toString();
                // Rejects an empty password first, then one that fails PasswordUtils.isValid, and
                // shows PasswordUtils' rule hint for the latter.
                if (pwd.length() <= 0) {
                    toast(R.string.input_wanning_passworld);
                } else if (!PasswordUtils.isValid(pwd)) {
                    toast(PasswordUtils.getRuleHint());
                } else {
                    // Pairs the new password with the entity saved from the type 4 response.
                    Request2 request = RequestFactory.create(5, pwd, validateEntity);
                    executeLoadingCanStop(request, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_forget_pwd_activity);
        // Injection must run before initComponentEvent and initComponentValue, which both use the
        // injected views.
        ViewUtils.inject(this);
        initComponentEvent();
        initComponentValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // Any failure hides the loading dialog and shows the message; the current step and its
        // input stay as they were.
        hideLoadingDialog();
        toast(msg);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        ReaderResult sr = (ReaderResult) result;
        hideLoadingDialog();
        // When getR() is false, only the result's message is shown and no step changes.
        if (sr.getR()) {
            switch (request.getType()) {
                case 3:
                    toast("验证码请求成功，请注意查收短信");
                    startCountdown();
                    etVcode.requestFocus();
                    break;
                case 4:
                    validateEntity = (MessageValidateEntity) sr.getT();
                    llFirstStep.setVisibility(View.GONE);
                    llSecondStep.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Skips the toast and finish when the activity field is null.
                    if (activity == null)
                        break;
                    toast("密码设置成功，请使用新密码登录");
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            toast(sr.getMsg());
        }
    }

}
