/*
 * Lets the user choose male (1) or female (2), mirrors the choice in the icons, labels and avatar,
 * and saves user.sex with request type 15. The UserEntity comes from an extra and is edited in
 * place by selectSex. A successful save stores it through OwnApplicationLike.loginUser. Then it
 * either opens ChooseTagActivity during registration, or posts UPDATE_SEX and finishes when
 * modifying.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.event.UserUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.fep.aphone.util.BirthdayUtils;
import com.pelbelor.yryy.aphone.R;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;

/**
 * 实现描述：用户性别设置，在用户注册和用户设置中都会使用
 */
public class SetSexActivity extends BaseActivity implements RequestCallback {
    /**
     * These values equal SetBirthdayActivity's, which forwards its type here unchanged.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_MODIFY = 1;

    public static final String EXTRA_TYPE = "KEY_TYPE";
    public static final String EXTRA_ENTITY = "KEY_ENTITY";
    @ViewInject(R.id.iv_sex_avatar)
    ImageView avatarView;

    @ViewInject(R.id.tv_name)
    TextView nameText;

    @ViewInject(R.id.tv_age)
    TextView ageText;

    @ViewInject(R.id.ll_male)
    LinearLayout maleLayout;

    @ViewInject(R.id.ll_female)
    LinearLayout femaleLayout;

    @ViewInject(R.id.iv_male)
    ImageView maleIcon;

    @ViewInject(R.id.iv_female)
    ImageView femaleIcon;

    @ViewInject(R.id.tv_male)
    TextView maleText;

    @ViewInject(R.id.tv_female)
    TextView femaleText;

    @ViewInject(R.id.btn_next)
    Button nextButton;

    @ViewInject(R.id.tv_back)
    TextView backText;
    /**
     * 当前是注册还是修改性别，修改完成后返回到资料，注册完成后进入到下一个页面
     */
    private int type;

    private UserEntity user;

    public static void start(Context context, UserEntity user, int type) {
        Intent intent = new Intent(context, SetSexActivity.class);
        intent.putExtra(EXTRA_ENTITY, user);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sex);
        ViewUtils.inject(this);
        // Listeners must be attached before initData, because initData picks the default selection
        // through performClick, which reaches onClick only if the layouts already have a listener.
        initListeners();
        initData();
    }

    @Override
    public void initListeners() {
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        user = (UserEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // When the type extra is missing, the modify flow is assumed.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MODIFY);
        // With no entity, the choices and save button are disabled and no text is filled in; back
        // still closes the screen.
        if (user == null) {
            showToast("数据错误，请重试");
            maleLayout.setEnabled(false);
            femaleLayout.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            // The nickname is preferred; an empty or null nickname falls back to the real name.
            nameText.setText(TextUtils.isEmpty(user.nick_name) ? user.real_name : user.nick_name);

            // An age of 0 is taken as not yet computed and is derived from the birthday seconds
            // instead.
            ageText.setText(user.age == 0 ? formatAge(BirthdayUtils.getAge(user.birthday)) : formatAge(user.age));

            // 设置默认选中项
            if (user.sex != 2) {
                // Any value other than 2, including an unset 0, selects male. For example, sex 0
                // leads to a click on ll_male, then selectSex(1), so user.sex becomes 1.
                maleLayout.performClick();
            } else {
                femaleLayout.performClick();
            }

            if (type == TYPE_MODIFY) {
                nextButton.setText("完成");
            } else {
                nextButton.setText("下一步");
            }
        }
    }

    /**
     * Builds the age label; for example, 12 gives "年龄：12 岁".
     */
    private String formatAge(int age) {
        return "年龄：" + String.valueOf(age) + " 岁";
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_next:
                // Sends the field name "sex" with the code as text, "1" or "2"; onSuccess matches
                // the response on the same 15.
                Request2 request = RequestFactory.create(15, "sex",
                        String.valueOf(user.sex), "");
                SetSexActivity.this.executeLoadingRequest(request, SetSexActivity.this);
                break;

            case R.id.ll_male:
                selectSex(1);
                break;
            case R.id.ll_female:
                selectSex(2);
                break;
            default:
                break;
        }
    }

    /**
     * Selects one icon and text pair, deselects the other, swaps the avatar and stores the code.
     * Any argument other than 2 is normalized to 1 before it is stored.
     */
    private void selectSex(int sex) {
        if (sex == 2) {
            femaleIcon.setSelected(true);
            femaleText.setSelected(true);
            maleIcon.setSelected(false);
            maleText.setSelected(false);
            avatarView.setImageResource(R.drawable.img_girl);
        } else {
            maleIcon.setSelected(true);
            maleText.setSelected(true);
            femaleIcon.setSelected(false);
            femaleText.setSelected(false);
            avatarView.setImageResource(R.drawable.img_boy);
            sex = 1;
        }
        user.sex = sex;
    }

    @Override
    public void onSuccess(Request2 request, AbsResult requestConfig) {
        hideLoadingDialog();
        if (requestConfig.isSuccess()) {
            switch (request.getType()) {
                case 15:
                    // The updated entity becomes the logged-in user before either navigation.
                    OwnApplicationLike.loginUser(user);
                    if (type == TYPE_REGISTER) {
                        // Registration moves on to tag choice without finishing this screen.
                        ChooseTagActivity.start(this, true);
                    } else {
                        // In the modify flow, listeners are told the sex changed, and then the
                        // screen closes.
                        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateEvent.UpdateType.UPDATE_SEX));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // When the server rejects the request, its message is shown and the selection stays
            // for a retry.
            showToast(requestConfig.getMsg());
        }
    }

    @Override
    public void onFailure(Request2 request, String message) {
        // On a transport failure only the message is shown; user.sex keeps the chosen value.
        hideLoadingDialog();
        showToast(message);
    }
}
