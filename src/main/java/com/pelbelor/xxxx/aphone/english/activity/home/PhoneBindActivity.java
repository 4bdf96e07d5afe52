/*
 * Binds a phone number to a third-party login and returns the result to the caller. The user
 * enters an 11-digit phone, asks for a 4-digit SMS code (request 3, which starts a 60-second
 * countdown) and submits both (request 220). The reply's if_set_pwd either binds at once (request
 * 219) or switches the screen into a set-password mode first. On a successful bind the activity
 * sets RESULT_OK with a ThreeIsBindEntity and finishes. The settingPwd, counting and bound flags,
 * shared by the click handler, text watchers and callbacks, pick the button rules and exit path.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ThreeLoginEntity;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.ThreeIsBindEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.ui.ConfirmDialog;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.ClearEditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.PasswordUtils;
import com.pelbelor.xxxx.aphone.util.ShareUrlUtil;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;
import com.pelbelor.xxxx.aphone.util.constant.UrlConstants;

import java.util.Map;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestCallback;
import zhl.common.request.Request2;
import zhl.common.utils.AppStorage;

public class PhoneBindActivity extends BaseActivity implements RequestCallback {

    /**
     * Extra key for the incoming ThreeLoginEntity, read in initComponentValue.
     */
    public static final String KEY_ENTITY = "key_entity";
    /**
     * Result key under which onSuccess returns the ThreeIsBindEntity after request 219 succeeds.
     */
    public static final String KEY_THREE_ENTITY = "key_three_entity";
    public static final int REQUSET_CODE = 100;
    /**
     * Starts the screen for a result, so the caller gets RESULT_OK and KEY_THREE_ENTITY in its
     * result callback under REQUSET_CODE.
     */
    public static void restart(Activity activity, ThreeLoginEntity threeLoginEntity) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra(KEY_ENTITY, threeLoginEntity);
        activity.startActivityForResult(intent, REQUSET_CODE);
    }

    /**
     * Set only when the get-code link is tapped; bindPhone refuses to bind while it is still
     * empty.
     */
    private String phoneNumber;
    /**
     * True while the countdown thread runs; the thread stops when this becomes false, and
     * refreshBindState leaves rightLayout alone meanwhile.
     */
    private boolean counting;
    /**
     * Becomes true only after request 219 succeeds; until then, back and close ask for
     * confirmation instead of leaving.
     */
    private boolean bound;
    private ThreeLoginEntity threeEntity;
    /**
     * Seconds left before another code may be requested, written by the countdown thread and read
     * in the runnables it posts.
     */
    private int countdown;
    private UserEntity userEntity;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.iv_close)
    ImageView closeIcon;
    @ViewInject(R.id.ll_first_step)
    LinearLayout firstStepLayout;
    @ViewInject(R.id.ll_Vcode)
    LinearLayout vcodeLayout;
    @ViewInject(R.id.tv_bind_hint)
    TextView bindHintView;
    @ViewInject(R.id.et_phone)
    ClearEditText phoneEdit;
    @ViewInject(R.id.et_vcode)
    ClearEditText vcodeEdit;
    @ViewInject(R.id.btn_next)
    Button nextButton;
    @ViewInject(R.id.tv_get_code)
    AppCompatTextView getCodeView;
    @ViewInject(R.id.tv_count_down)
    AppCompatTextView countDownView;
    @ViewInject(R.id.tv_agreement_service)
    TextView serviceAgreementView;
    @ViewInject(R.id.tv_agreement_private)
    TextView privacyAgreementView;
    @ViewInject(R.id.agreement_layout)
    LinearLayout agreementLayout;


    /**
     * Shown only once the phone field holds exactly 11 characters and no countdown is running.
     */
    @ViewInject(R.id.fl_right)
    FrameLayout rightLayout;

    /**
     * Code-step rule: next is enabled only for an 11-character phone plus a 4-character code, e.g.
     * 11 and 3 leaves it disabled. It does nothing in password mode.
     */
    private void refreshCodeButtonState() {
        if (settingPwd) return;
        if ((phoneEdit.length() == 11) && (vcodeEdit.length() == 4)) {
            //设置可用
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }
    /**
     * Called on every phone edit, so it covers both modes: the code step needs 11 and 4
     * characters, the password step needs 11 and a non-empty password.
     */
    private void refreshBindState() {
        if(!settingPwd) {
            // While counting, the right-hand area keeps its state, so editing the phone during a
            // countdown neither shows nor hides it.
            if (!counting) {
                if (phoneEdit.length() == 11) {
                    rightLayout.setVisibility(View.VISIBLE);
                } else {
                    rightLayout.setVisibility(View.GONE);
                }
            }
            if((phoneEdit.length() == 11) && (vcodeEdit.length() == 4)) {
                //设置可用
                nextButton.setEnabled(true);
            }else {
                nextButton.setEnabled(false);
            }
        } else {
            if((phoneEdit.length() == 11) && (pwdEdit.length() > 0)) {
                nextButton.setEnabled(true);
            }else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Password-step rule, run from the password watcher; it does nothing until switchToSetPassword
     * has set settingPwd.
     */
    private void refreshPwdButtonState() {
        if(!settingPwd) return;
        if((phoneEdit.length() == 11) && (pwdEdit.length() > 0)) {
            //设置可用
            nextButton.setEnabled(true);
        }else {
            nextButton.setEnabled(false);
        }
    }
    /**
     * Kept in a field so the listeners below can dismiss the dialog; it is assigned before the
     * user can press either button.
     */
    ConfirmDialog dialog = null;
    /**
     * Asks whether to abandon registration; confirming dismisses the dialog and finishes without a
     * result, cancelling only dismisses it.
     */
    public void exist(){
        dialog = DisplayUtil.showConfirmDialog(this, "您的注册尚未完成，确定取消本次注册？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Leaving before the bind succeeds always goes through the confirmation dialog.
        if(!bound) {
            exist();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                // The close icon follows the same rule as the back key.
                if(bound) finish();
                else exist();
                break;
            case R.id.tv_get_code:
                //获取验证码
                getCodeRequestCount++;
                if (getCodeRequestCount > 1) StatisticsUtil.onGetCodeAgain();
                phoneNumber = phoneEdit.getText().toString();
                if (phoneNumber.length() > 0) {
                    if (!AppStorage.isPhoneNumber(phoneNumber)) {
                        AppStorage.showToast(this, R.string.phonenum_wrongful_toast);
                    } else {

                        // A fresh UserEntity carrying the phone and requestType 6 is the body of
                        // request 3; onSuccess starts the countdown when the code is sent.
                        userEntity = new UserEntity();
                        userEntity.phone = phoneNumber;
                        userEntity.requestType = 6;
                        executeLoadingCanStop(RequestFactory.create(3, userEntity), this);

                    }
                } else {
                    AppStorage.showToast(this, R.string.phonenum_empty_toast);
                }

                break;
            case R.id.btn_next:
                String str = nextButton.getText().toString();
                // Only a button whose label contains the login text reports the login click and
                // bind submit, with the code-send outcome and last error.
                if (!TextUtils.isEmpty(str) && str.contains(getString(R.string.login_btn))) {
                    StatisticsUtil.onLoginClick();
                    StatisticsUtil.onBindSubmit(bindTitle,codeSend,errorMsg);
                }
                // In password mode the button binds directly; otherwise it checks the phone and
                // code and sends request 220, whose if_set_pwd reply picks the next step.
                if(settingPwd) {
                    bindPhone();
                } else {
                    String vCode = vcodeEdit.getText().toString().trim();
                    String phone = phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        AppStorage.showToast(this, R.string.phonenum_empty_toast);
                        return;
                    } else if (TextUtils.isEmpty(vCode)) {
                        toast(R.string.identifying_code_empty_toast);
                        return;
                    }
                    executeLoadingCanStop(RequestFactory.create(220, phone, vCode),
                            this);
                }
                break;
            case R.id.tv_agreement_private:
                CommonWebViewActivity.start(this, ShareUrlUtil.getUrl(UrlConstants.PRIVACY_POLICY), true);
                break;
            case R.id.tv_agreement_service:
                CommonWebViewActivity.start(this, ShareUrlUtil.getUrl(UrlConstants.USER_AGREEMENT), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initComponentEvent() {
        super.initComponentEvent();
        closeIcon.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);
        serviceAgreementView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshBindState();
            }
        });
        vcodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCodeButtonState();
            }
        });
        // pwdEdit is injected with the other views even though it is declared at the end of the
        // class.
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshPwdButtonState();
            }
        });
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        // May be null or lack app_id; then the bind title and platform name stay empty strings.
        threeEntity = (ThreeLoginEntity) getIntent().getSerializableExtra(KEY_ENTITY);
        if(threeEntity != null && !TextUtils.isEmpty(threeEntity.app_id)) {
            // The code treats app_id 13 as QQ and 17 as WeChat; any other value leaves the titles
            // empty.
            if (threeEntity.app_id.equals("13")) {
                StatisticsUtil.onBindPageShow("QQ绑定");
                bindTitle = "QQ绑定";
                platformName = "QQ";
            } else if (threeEntity.app_id.equals("17")) {
                StatisticsUtil.onBindPageShow("微信绑定");
                bindTitle = "微信绑定";
                platformName = "微信";
            }
        }

        // Replaced again when a code is requested.
        userEntity = new UserEntity();
        getCodeView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.GONE);
        bound = false;
        refreshBindState();
        // Focuses the first unfinished field: a phone shorter than 11 gets focus, else a code
        // shorter than 4, else the phone.
        if(phoneEdit.getText().toString().trim().length() < 11) {
            phoneEdit.requestFocus();
            DisplayUtil.showSoftInput(phoneEdit, this);
        } else if(vcodeEdit.getText().toString().trim().length() < 4) {
            vcodeEdit.requestFocus();
            DisplayUtil.showSoftInput(vcodeEdit, this);
        }  else{
            phoneEdit.requestFocus();
            DisplayUtil.showSoftInput(phoneEdit, this);
        }
    }
    /**
     * Validates, then copies the phone and password into the incoming ThreeLoginEntity and sends
     * it as request 219. The password is empty when the server reported one already set.
     */
    private void bindPhone() {
        String code = vcodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppStorage.showToast(this, R.string.phonenum_empty_toast);
            return;
        }
        // Checks that a code was requested in this session, since phoneNumber is only filled by
        // the get-code tap.
        if(TextUtils.isEmpty(phoneNumber)) {
            toast("请输入正确的验证码");
            return;
        }
        if(settingPwd && TextUtils.isEmpty(pwd)) {
            toast(R.string.login_pwd_hint);
            return;
        }
        if(settingPwd && !PasswordUtils.isValid(pwd)) {
            toast(PasswordUtils.getRuleHint());
            return;
        }
        // Needs threeEntity from the intent; restart always supplies one.
        threeEntity.password = pwd;
        threeEntity.phone = phone;

        executeLoadingCanStop(RequestFactory.create(219, threeEntity), this);
    }

    /**
     * Swaps the get-code link for a label showing 60s, then ticks down once a second on a
     * background thread. Example: after one second countdown is 59 and "59s" is posted; when it
     * reaches 0 the link returns and counting becomes false.
     */
    private void startCountDown() {

        countdown = 60;
        counting = true;
        getCodeView.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setText(countdown + "s");
        // Created on the calling thread, so posted runnables run there and can touch views, unlike
        // the counting thread.
        final Handler mHandler = new Handler();
        new Thread() {
            @Override
            public void run() {
                // The flag is checked after each tick, so the loop ends on the tick that reaches
                // zero.
                while (counting) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                    if (countdown <= 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips view updates once the activity is finishing, since the
                                // thread may outlive the screen.
                                if (!isFinishing() && countDownView != null && getCodeView != null) {
                                    countDownView.setText("");
                                    countDownView.setVisibility(View.GONE);
                                    getCodeView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        counting = false;
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && countDownView != null) {
                                    countDownView.setText(countdown + "s");
                                }
                            }
                        });
                    }

                }

            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        ViewUtils.inject(this);
        initComponentEvent();
        initComponentValue();
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        // Only a failed code request records the error, so the later bind-submit statistic reports
        // it.
        if (request.getType() == 3) {
            codeSend = false;
            errorMsg = msg;
        }
        hideLoadingDialog();
        toast(msg);
    }

    /**
     * False for the code step, true once switchToSetPassword runs; nothing sets it back.
     */
    private boolean settingPwd = false;
    /**
     * Filled from app_id in initComponentValue and used only for statistics.
     */
    private String bindTitle = "", platformName = "";

    @Override
    public void onSuccess(Request2 request, final AbsResult absResult) {
        ReaderResult result = (ReaderResult) absResult;
        // A reply with a false result flag shows the server message, whatever the request type.
        if (result.getR()) {
            switch (request.getType()) {
                case 220:
                    hideLoadingDialog();
                    // The flag is read from the reply map as a Double; a missing value stops here
                    // with a toast and no further step.
                    Double settingPWD = (Double)((Map)absResult.getT()).get("if_set_pwd");
                    if(settingPWD == null) {
                        toast("if_set_pwd don't null");
                        return;
                    }
                    // 0 means no password yet, so the password step is shown; 1 means a password
                    // exists, so the bind goes ahead with an empty one.
                    switch (settingPWD.intValue()) {
                        case 0:
                            switchToSetPassword();
                            break;
                        case 1:
                            bindPhone();
                            break;
                        default:
                            toast("if_set_pwd error");
                            break;
                    }
                    break;
                case 219:
                    StatisticsUtil.onBindSuccess(platformName);
                    ThreeIsBindEntity threeIsBind = (ThreeIsBindEntity) absResult.getT();
                    // The reply lacks the platform id, so it is copied from the incoming entity
                    // before being returned.
                    threeIsBind.app_id = (threeEntity.app_id);
                    hideLoadingDialog();
                    // Marked bound before finish so no later back or close asks for confirmation.
                    bound = true;
                    Intent intent = new Intent();
                    intent.putExtra(KEY_THREE_ENTITY, threeIsBind);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // A code was sent: records success for statistics, starts the countdown and moves
                // focus to the code field.
                case 3:
                    codeSend = true;
                    toast("验证码请求成功，请注意查收短信");
                    startCountDown();
                    hideLoadingDialog();
                    vcodeEdit.requestFocus();
                    break;
                default:
                    break;
            }

        } else {
            toast(result.getMsg());
            hideLoadingDialog();
        }
    }


    /**
     * Turns the code step into the password step: the phone is locked and greyed, the code row
     * hidden and the password field shown. The refresh then applies the password rule.
     */
    private void switchToSetPassword() {
        titleView.setText("设置密码");
        bindHintView.setText("");
        pwdEdit.setHint("请设置您的登录密码");
        // Both flags are cleared so the number checked by request 220 can no longer be edited.
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        phoneEdit.setTextColor(ContextCompat.getColor(this, R.color.gray));
        vcodeLayout.setVisibility(
                View.GONE);
        pwdEdit.setVisibility(View.VISIBLE);
        settingPwd = true;
        pwdEdit.requestFocus();
        refreshPwdButtonState();
    }

    @ViewInject(R.id.et_pwd)
    ClearEditText pwdEdit;
    /**
     * Incremented before validation, so invalid taps count too.
     */
    private int getCodeRequestCount = 0;
    /**
     * True after the last code request succeeded, false after one failed; reported on bind submit.
     */
    private boolean codeSend = false;
    private String errorMsg = "";
}
