/*
 * Lets the user pick a birthday, shows the age and constellation derived from it, and saves it
 * with request type 15. The UserEntity arrives as a serializable extra, is edited in place by
 * initData and the date picker, and on a successful save is stored through
 * OwnApplicationLike.loginUser. In the register flow a success moves on to SetSexActivity with the
 * same type; in the modify flow it posts an UPDATE_BIRTHDAY event and finishes. Birthdays are
 * seconds since the epoch, held in an int field.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.event.UserUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.fep.aphone.util.BirthdayUtils;
import com.pelbelor.yryy.aphone.R;

import java.util.Calendar;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.utils.DateFormatUtils;

/**
 * 实现描述：用户生日更新
 */
public class SetBirthdayActivity extends BaseActivity implements RequestCallback {
    /**
     * These type values equal SetSexActivity's, so the type can be forwarded to it unchanged
     * during registration.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_MODIFY = 1;

    public static final String EXTRA_TYPE = "KEY_TYPE";
    public static final String EXTRA_ENTITY = "KEY_ENTITY";

    @ViewInject(R.id.tv_age)
    TextView ageText;

    @ViewInject(R.id.tv_constellation)
    TextView constellationText;

    @ViewInject(R.id.tv_back)
    TextView backText;

    @ViewInject(R.id.btn_next)
    Button nextButton;

    /**
     * 当前是注册还是修改生日，修改完成后返回到资料，注册完成后进入到下一个页面
     */
    private int type;

    private UserEntity user;


    /**
     * Both extras are read back in initData; the entity is recovered with getSerializableExtra.
     */
    public static void start(Context context, UserEntity user, int type) {
        Intent intent = new Intent(context, SetBirthdayActivity.class);
        intent.putExtra(EXTRA_ENTITY, user);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_birthday);
        ViewUtils.inject(this);
        initData();
        initListeners();
    }

    @Override
    public void initListeners() {
        ageText.setOnClickListener(this);
        constellationText.setOnClickListener(this);
        backText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        user = (UserEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // When the type extra is missing, the modify flow is assumed.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MODIFY);
        // Without an entity there is nothing to save, so the age picker, constellation hint and
        // save button are disabled; the back text still closes the screen.
        if (user == null) {
            showToast("数据有误请重试");
            ageText.setEnabled(false);
            constellationText.setEnabled(false);
            nextButton.setEnabled(false);
            return;
        } else {
            // A negative birthday is clamped to 0, the same floor the picker enforces with
            // setMinDate(0).
            if (user.birthday < 0) {
                user.birthday = 0;
            }
        }

        // Age and constellation are written back into the entity as well as shown, so the saved
        // and forwarded entity carries them.
        user.age = BirthdayUtils.getAge(user.birthday);
        ageText.setText(user.age + " 岁");
        user.constellation = BirthdayUtils.getConstellation(user.birthday);
        constellationText.setText(user.constellation);
        // Modify shows the confirm label; registration shows "下一步" and hides the back text.
        if (type == TYPE_MODIFY) {
            nextButton.setText(R.string.confirm_modify);
        } else {
            nextButton.setText("下一步");
            backText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_next:
                // Type 15 updates one profile field: here the name "birthday" and the seconds as
                // text, e.g. "946684800". onSuccess matches on the same 15.
                Request2 request = RequestFactory.create(15, "birthday",
                        String.valueOf(user.birthday), "");
                SetBirthdayActivity.this.executeLoadingRequest(request, SetBirthdayActivity.this);
                break;
            case R.id.tv_age:
                showDatePicker();
                break;
            case R.id.tv_constellation:
                // There is no break here, so control falls into default, which only breaks.
                showToast("选择完日期，星座就会自动生成哦");
            default:
                break;
        }
    }

    /**
     * 出生日期选择，不能超过当前时间的23:59:59，不能小于0
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the stored date. The 1000L makes the product a long, because
        // 1,000,000,000 seconds times 1000 would overflow an int.
        calendar.setTimeInMillis(user.birthday * 1000L);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // This is midnight local time on the chosen day. The millisecond field
                        // keeps its current value, but the division by 1000 drops it.
                        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        long timestamp = calendar.getTimeInMillis() / 1000;
                        // setMaxDate already blocks future days, and this check rejects any
                        // timestamp past the current second. Choosing today gives today's
                        // midnight, which is not past now, so it is accepted.
                        if (timestamp > (System.currentTimeMillis() / 1000)) {
                            showToast("请选择有效时间");
                        } else {
                            user.birthday = (int) timestamp;
                            // The formatted date, e.g. "2010-05-20", is kept alongside the
                            // seconds.
                            user.birthday_str = DateFormatUtils.format(user.birthday * 1000L, "yyyy-MM-dd");
                            user.age = BirthdayUtils.getAge(user.birthday);
                            ageText.setText(user.age + " 岁");
                            user.constellation = BirthdayUtils.getConstellation(user.birthday);
                            constellationText.setText(user.constellation);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        //最大可选到今天的23:59:59
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The maximum is today at 23:59:59, so today itself can be chosen; the minimum of 0 is the
        // epoch.
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.getDatePicker().setMinDate(0);
        dialog.show();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult requestConfig) {
        // Closes the dialog opened by executeLoadingRequest before the result is checked.
        hideLoadingDialog();
        if (requestConfig.isSuccess()) {
            switch (request.getType()) {
                case 15:
                    // The updated entity becomes the logged-in user before either navigation.
                    OwnApplicationLike.loginUser(user);
                    if (type == TYPE_REGISTER) {
                        // Registration continues to the sex screen; this activity is not finished.
                        SetSexActivity.start(this, user, type);
                    } else {
                        EventBus.getDefault().post(new UserUpdateEvent(UserUpdateEvent.UpdateType.UPDATE_BIRTHDAY));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // When the server rejects the request, its message is shown and the screen stays open
            // for a retry.
            showToast(requestConfig.getMsg());
        }
    }

    @Override
    public void onFailure(Request2 request, String message) {
        // On a transport failure only the message is shown; the entity keeps its edited values.
        hideLoadingDialog();
        showToast(message);
    }
}
