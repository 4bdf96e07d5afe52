/*
 * Edits one field of the logged-in user: the English name (type 1) or the real name (type 2),
 * prefilled from OwnApplicationLike.getUserInfo(). submit validates the text, posts a
 * NameEditEvent and sends request 15 with the field key and value. The returned user replaces the
 * stored one, UserInfoNotifier broadcasts the change and the screen closes. afterRegistered only
 * suppresses the success toast.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import com.pelbelor.fep.aphone.event.NameEditEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.fep.aphone.util.CommonUtils;
import com.pelbelor.fep.aphone.util.UserInfoNotifier;
import com.pelbelor.yryy.aphone.R;

import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestConfig;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;

/**
 * 修改个人信息(英文名、姓名)
 */

public class MeEditeUserinfoActivity extends BaseActivity implements RequestCallback {

    @ViewInject(R.id.tv_back)
    private TextView backView;

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.et_value)
    private EditText inputView;

    @ViewInject(R.id.btn_submit)
    private View submitView;

    @ViewInject(R.id.tv_tip)
    private TextView tipView;

    /**
     * 1 edits the English name and 2 the real name. Any other value leaves the title and hint
     * unset and makes submit do nothing.
     */
    private int editType;

    /**
     * Read from the intent; when true, a successful save closes the screen without a toast.
     */
    private boolean afterRegistered = false;

    public static void start(Context ct, int type) {
        Intent intent = new Intent(ct, MeEditeUserinfoActivity.class);
        intent.putExtra("EditType", type);
        ct.startActivity(intent);
    }

    /**
     * 补充完善个人信息
     *
     * @param afterRegistered   是否为注册之后完善其他个人信息
     */

    public static void startAfterRegistered(Context ct, int type, boolean afterRegistered) {
        Intent intent = new Intent(ct, MeEditeUserinfoActivity.class);
        intent.putExtra("EditType", type);
        intent.putExtra("isAfterRegistered", afterRegistered);
        ct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_userinfo_activity);
        ViewUtils.inject(this);
        initData();
        initViews();
    }

    @Override
    public void initViews() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to 1 when the extra is missing.
        editType = getIntent().getIntExtra("EditType", 1);
        afterRegistered = getIntent().getBooleanExtra("isAfterRegistered", false);
        switch (editType) {
            case 1:
                titleView.setText("修改英文名");
                // Prefills only when the stored name is non-empty according to
                // CommonUtils.isEmpty.
                if (!CommonUtils.isEmpty(OwnApplicationLike.getUserInfo().nick_name)) {
                    inputView.append(OwnApplicationLike.getUserInfo().nick_name);
                }
                inputView.setHint("请输入英文名");
                inputView.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                tipView.setText("请填写你的英文名，展示自己的独特和个性吧");
                break;
            case 2:
                titleView.setText("修改姓名");
                if (!CommonUtils.isEmpty(OwnApplicationLike.getUserInfo().real_name)) {
                    inputView.append(OwnApplicationLike.getUserInfo().real_name);
                }
                inputView.setHint("请输入真实姓名");
                // The real-name case keeps the layout's default input type.
                tipView.setText(R.string.me_update_realname_len);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks use the trimmed text, but the untrimmed value is sent, so " Tom " is saved with
        // its spaces.
        String value = inputView.getText().toString();
        switch (editType) {
            case 1:
                if (TextUtils.isEmpty(value.trim())) {
                    showToast("英文名不能为空");
                } else {
                    // Input is set to TYPE_NULL while the request runs and restored on failure; on
                    // success the screen closes instead.
                    inputView.setInputType(InputType.TYPE_NULL);
                    // Posted before the server answers, so listeners see the new name even if the
                    // save fails. The first argument is 1 for the English name and 0 for the real
                    // name.
                    EventBus.getDefault().post(new NameEditEvent(1, value));
                    executeWithLoading(RequestFactory.create(15, "nick_name", value, ""), this);
                }
                break;
            case 2:
                if (!DateFormatUtils.isValidChineseName(value.trim())) {
                    showToast("真实姓名只能是2-7个汉字，请重新输入");
                } else {
                    // Unlike the English-name case, the input type is left unchanged here.
                    EventBus.getDefault().post(new NameEditEvent(0, value));
                    executeWithLoading(RequestFactory.create(15, "real_name", value, ""), this);
                }
                break;
        }
    }


    @Override
    public void onSuccess(Request2 request, AbsResult response) {
        AbsResult apiRequest = response;
        if (apiRequest.isSuccess()) {
            switch (request.getType()) {
                case 15:
                    // The response data is cast to UserEntity and becomes the stored user.
                    OwnApplicationLike.loginUser((UserEntity) apiRequest.getData());
                    UserInfoNotifier.notifyChange(UserInfoNotifier.NotifyType.USER_INFO_CHANGE, 0, 0);
                    // The toast is shown only outside the post-registration flow; the screen
                    // closes either way.
                    if (!afterRegistered) {
                        if (editType == 1) {
                            CommonUtils.toast(context, "修改英文名成功");
                        } else if (editType == 2) {
                            CommonUtils.toast(context, "修改中文名成功");
                        }
                    }
                    finish();
                    break;

            }
        } else {
            showToast(response.getMessage());
            // Only the English-name path changed the input type in submit, so only it is restored.
            if (editType == 1) {
                inputView.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            }
        }
        // Runs after both branches, so loading is hidden whether or not the result succeeded.
        hideLoading();
    }

    @Override
    public void onFailure(Request2 request, String error) {
        hideLoading();
        showToast(error);
        if (editType == 1) {
            inputView.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }
    }
}
