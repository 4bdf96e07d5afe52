/*
 * Shows a list of classes handed in through the intent and lets the user ask to join one. Tapping
 * a row's join button opens one of two dialogs, chosen by the class's teacher name. A
 * ClassApplyEvent of type 1 with one Integer argument arriving on the EventBus sends request 186
 * with that argument. If it succeeds, request 2 follows; the returned user is stored through
 * OwnApplicationLike.loginUser, a type 2 ClassApplyEvent is posted and the screen closes. A
 * UserUpdateEvent also closes it.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.dialog.ChooseClassConfirmDialog;
import com.pelbelor.fep.aphone.dialog.EnterInfoDialog;
import event.ClassApplyEvent;
import com.pelbelor.fep.aphone.event.UserUpdateEvent;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.yryy.aphone.R;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;

public class ExactSearchClassActivity extends BaseActivity implements RequestCallback {

    /**
     * Intent extra key under which start stores the class list and initData reads it back.
     */
    public static final String EXTRA_CLASS = "CLASS";

    @ViewInject(R.id.tv_back)
    private TextView backView;

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.lv_class)
    private ListView classListView;

    /**
     * Read once from the intent and never changed; may be null, which the adapter treats as an
     * empty list.
     */
    private List<ClassInfoEntity> classList;

    /**
     * The list is stored as a Serializable extra, so every ClassInfoEntity in it must be
     * serializable when the intent is marshalled.
     */
    public static void start(Context ct, ArrayList<ClassInfoEntity> data) {
        Intent intent = new Intent(ct, ExactSearchClassActivity.class);
        intent.putExtra(EXTRA_CLASS, data);
        ct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exact_search_class);
        ViewUtils.inject(this);
        // Registered here and unregistered in onDestroy; both onEventMainThread handlers depend on
        // this registration.
        EventBus.getDefault().register(this);
        initData();
        initViews();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            classList = (List<ClassInfoEntity>) getIntent().getSerializableExtra(EXTRA_CLASS);
            // A class_id of 0 selects the join title; any other value selects the change title.
            titleView.setText(OwnApplicationLike.getUserInfo().class_id == 0 ? "加入班级" : "更换班级");
        } else {
            showToast("数据有误，请重试");
            finish();
        }
    }

    @Override
    public void initViews() {
        backView.setOnClickListener(this);
        // The adapter reads classList directly, so initData must run before this line.
        classListView.setAdapter(new ClassListAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Only type 1 is handled. Other types are ignored, including the type 2 event this activity
     * posts itself after joining.
     */
    public void onEventMainThread(ClassApplyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case 1:
                // Needs exactly one argument. It is cast to Integer and becomes the payload of
                // request 186, so any other type throws ClassCastException.
                if (event.getArgs() == null || event.getArgs().length != 1) {
                    showToast("数据错误");
                    return;
                }
                // The loading indicator stays up through the follow-up request 2. It is hidden
                // only when request 2 succeeds or any request fails.
                executeWithLoading(RequestFactory.create(186, (Integer) event.getArgs()[0]), this);
                break;
        }
    }

    //更改个人信息
    public void onEventMainThread(UserUpdateEvent entity) {
        // Any non-null update event closes the screen, whatever its update type.
        if (entity != null) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(Request2 request, AbsResult response) {
        // A failed result from either request hides loading and shows the server's message.
        if (response.isSuccess()) {
            switch (request.getType()) {
                case 186:
                    showToast("加入班级成功，正在更新信息");
                    // Plain execute is used because the loading shown for request 186 is still
                    // visible; case 2 hides it.
                    execute(RequestFactory.create(2), this);
                    break;
                case 2:
                    hideLoading();
                    UserEntity userEntity = (UserEntity) response.getData();
                    if (userEntity != null) {
                        // Replaces the stored user, so getUserInfo().class_id already holds the
                        // new class when the type 2 event reaches other screens.
                        OwnApplicationLike.loginUser(userEntity);
                        EventBus.getDefault().post(new ClassApplyEvent(2));
                        finish();
                    } else {
                        showToast("数据有误，请重试");
                    }
                    break;
            }
        } else {
            hideLoading();
            showToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(Request2 request, String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Adapter over classList that also handles clicks on each row's join button. The row position
     * travels in the button's tag.
     */
    private class ClassListAdapter extends BaseAdapter implements android.view.View.OnClickListener {

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        @Override
        public int getCount() {
            return classList == null ? 0 : classList.size();
        }

        public ClassInfoEntity getEntity(int position) {
            return classList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are class ids, so two entries with the same class share an id.
            return getEntity(position).class_id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassInfoEntity entity = getEntity(position);
            ClassItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ExactSearchClassActivity.this).inflate(R.layout.item_class_exact_search_result_list, parent, false);
                holder = new ClassItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ClassItemHolder) convertView.getTag();
            }
            // Shows class_no, but blanks it when class_id is 0. For example, class_id 0 with
            // class_no 123 shows the label with nothing after it.
            holder.codeView.setText("班号：" + (entity.class_id == 0 ? "" : String.valueOf(entity.class_no)));
            holder.nameView.setText("班级：" + (entity.class_name == null ? "" : entity.class_name));
            holder.schoolView.setText("学校：" + (entity.school_name == null ? "" : entity.school_name));
            // student_count is rendered in orange through HTML; for example, 30 shows as
            // "已加入：30人".
            holder.countView.setText(Html.fromHtml("已加入：<font color=\"#ff7800\">" + entity.student_count + "</font>人"));
            // The tag is reset on every bind because a recycled view may still hold another row's
            // position.
            holder.joinButton.setTag(position);
            // Disabled for the class the user already belongs to.
            holder.joinButton.setEnabled(entity.class_id != OwnApplicationLike.getUserInfo().class_id);
            holder.joinButton.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The position comes back from the Integer tag set in getView.
            ClassInfoEntity entity = getEntity((int) v.getTag());
            // An empty teacher name or "无" opens ChooseClassConfirmDialog; any other name opens
            // EnterInfoDialog with a second argument of 0.
            if (TextUtils.isEmpty(entity.teacher_name) || entity.teacher_name.equals("无")) {
                ChooseClassConfirmDialog.newInstance(entity).show(fragmentManager);
            } else {
                EnterInfoDialog.newInstance(entity, 0).show(fragmentManager);
            }
        }

        /**
         * Fields are filled by xUtils injection from the row view, so each id must exist in the
         * row layout.
         */
        class ClassItemHolder {

            @ViewInject(R.id.tv_class_code)
            TextView codeView;

            @ViewInject(R.id.tv_class_name)
            TextView nameView;

            @ViewInject(R.id.tv_school_name)
            TextView schoolView;

            @ViewInject(R.id.tv_student_count)
            TextView countView;

            @ViewInject(R.id.btn_join)
            Button joinButton;

            public ClassItemHolder(View parent) {
                ViewUtils.inject(this, parent);
            }
        }
    }
}
