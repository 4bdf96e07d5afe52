/*
 * Collects a Chinese name and an English name for a user passed in through the intent, either
 * during registration or when editing. The user can ask the server (request 251) to suggest an
 * English name from the trimmed Chinese one. Saving sends request 15 twice in sequence, first
 * real_name and then nick_name, with currentKey recording which field is pending. After the second
 * success, a registering user moves on to SetBirthdayActivity; an editing user gets a
 * UserUpdateEvent posted and the screen closes. In registration mode the back key asks for
 * confirmation before going home, while skip goes home at once.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.fep.aphone.event.UserUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.fep.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.yryy.aphone.R;

import java.util.HashMap;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;

public class GetEnglishNameActivity extends BaseActivity implements RequestCallback {

    public static final String EXTRA_ENTITY = "KEY_ENTITY";
    public static final String EXTRA_TYPE = "KEY_TYPE";  //是注册还是修改
    public static final int TYPE_REGISTER = 0; //注册进来
    public static final int TYPE_MODIFY = 1; //修改

    @ViewInject(R.id.et_chinese_name)
    EditText chineseNameEdit;

    @ViewInject(R.id.btn_get_english_name)
    Button getEnglishNameButton;

    @ViewInject(R.id.et_english_name)
    EditText englishNameEdit;

    @ViewInject(R.id.btn_next)
    Button nextButton;

    @ViewInject(R.id.tv_skip)
    TextView skipView;


    @ViewInject(R.id.tv_back)
    TextView backView;

    private UserEntity userEntity;

    /**
     * Defaults to TYPE_MODIFY when the extra is missing (see initData).
     */
    private int editType;

    /**
     * The field the pending request 15 updates; it drives the two-step save in onSuccess.
     */
    private String currentKey;

    /**
     * Built once in initData and shown only from onBackPressed in registration mode.
     */
    private CommonDialog exitDialog;

    public static void start(Context ct, UserEntity entity, int editType) {
        Intent intent = new Intent(ct, GetEnglishNameActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        intent.putExtra(EXTRA_TYPE, editType);
        ct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_english_name);
        ViewUtils.inject(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        getEnglishNameButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userEntity = (UserEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        editType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // With no user, every input and button is disabled, so the save path, which writes into
        // userEntity, cannot be reached through them.
        if (userEntity == null) {
            showToast("数据有误，请重试");
            nextButton.setEnabled(false);
            getEnglishNameButton.setEnabled(false);
            skipView.setEnabled(false);
            chineseNameEdit.setEnabled(false);
            englishNameEdit.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(userEntity.real_name)) {
                chineseNameEdit.setText(userEntity.real_name);
                // Moves the cursor to the end of the prefilled text.
                chineseNameEdit.setSelection(chineseNameEdit.getText().toString().length());
            }
            if (!TextUtils.isEmpty(userEntity.nick_name)) {
                englishNameEdit.setText(userEntity.nick_name);
                englishNameEdit.setSelection(englishNameEdit.getText().toString().length());
            }
        }
        // Modify mode labels the button as done and hides skip. Register mode hides back, so
        // leaving goes through skip or onBackPressed's dialog.
        if (editType == TYPE_MODIFY) {
            nextButton.setText("完成");
            skipView.setVisibility(View.GONE);
        } else {
            nextButton.setText("下一步");
            backView.setVisibility(View.GONE);
        }
        // Only builds the dialog; onBackPressed shows it.
        showSkipDialog();
    }

    private void showSkipDialog() {
        exitDialog = new CommonDialog(this);
        exitDialog.setMessage("你确定要跳过完善资料么？")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens the home screen and closes this one.
                        FrameHomeActivity.start(GetEnglishNameActivity.this);
                        finish();
                        exitDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }

                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_get_english_name:
                // The trimmed Chinese name is checked for emptiness first, then with
                // isValidChineseName, whose toast gives the rule as 2–7 Chinese characters.
                if (chineseNameEdit.getText().toString().trim().length() == 0) {
                    showToast("你还没有中文名哦");
                } else if (!DateFormatUtils.isValidChineseName(chineseNameEdit.getText().toString().trim())) {
                    showToast("中文名只限于2-7个汉字哦");
                } else {
                    // The result fills the English name field in onSuccess.
                    executeWithLoading(RequestFactory.create(251, chineseNameEdit.getText().toString().trim()), this);
                }
                break;
            case R.id.btn_next:
                if (chineseNameEdit.getText().toString().trim().length() == 0) {
                    showToast("你还没有输入中文名哦");
                } else if (!DateFormatUtils.isValidChineseName(chineseNameEdit.getText().toString().trim())) {
                    showToast("中文名只限于2-7个汉字哦");
                } else if (englishNameEdit.getText().toString().trim().length() == 0) {
                    showToast("你还没有输入英文名哦");
                } else {
                    // userEntity is changed locally before the server confirms. A failure leaves
                    // the edited names in the object.
                    userEntity.real_name = chineseNameEdit.getText().toString().trim();
                    userEntity.nick_name = englishNameEdit.getText().toString().trim();
                    currentKey = "real_name";
                    // Only real_name is sent now; nick_name is sent after this request succeeds.
                    executeWithLoading(RequestFactory.create(15, currentKey, userEntity.real_name, ""), this);
                }
                break;
            case R.id.tv_skip:
                FrameHomeActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only TYPE_REGISTER shows the dialog; any other type closes normally.
        if (editType == TYPE_REGISTER) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult response) {
        // Hidden before dispatch; the chained nick_name request calls executeWithLoading again,
        // which shows it anew.
        hideLoading();
        if (response.isSuccess()) {
            switch (request.getType()) {
                case 251:
                    // The 251 result is expected to be a map keyed "english_name". A missing or
                    // empty value gives the failure toast.
                    HashMap<String, String> resultMap = (HashMap<String, String>) response.getData();
                    String nick_name = resultMap.get("english_name");
                    if (!TextUtils.isEmpty(nick_name)) {
                        englishNameEdit.setText(nick_name);
                        englishNameEdit.setSelection(englishNameEdit.getText().toString().length());
                    } else {
                        showToast("获取英文名失败，请重试");
                    }
                    break;
                case 15:
                    // Runs after each of the two saves. Since userEntity already holds both form
                    // names, the stored user gets the new nick_name even before it is saved on the
                    // server.
                    OwnApplicationLike.loginUser(userEntity);
                    // Worked trace: the first success sees "real_name", switches to "nick_name"
                    // and sends it; the second success takes the else branch.
                    if (currentKey.equals("real_name")) {
                        currentKey = "nick_name";
                        executeWithLoading(RequestFactory.create(15, currentKey, userEntity.nick_name, ""), this);
                    } else {
                        if (editType == TYPE_REGISTER) {
                            // This activity is not finished on the registration path.
                            SetBirthdayActivity.start(this, userEntity, editType);
                        } else {
                            EventBus.getDefault().post(new UserUpdateEvent(UserUpdateEvent.UpdateType.UPDATE_NAME));
                            finish();
                        }
                    }
                    break;
            }

        } else {
            // A failed result stops the chain. Pressing next again restarts it from real_name.
            showToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 request, String error) {
        hideLoading();
        showToast(error);
    }
}
