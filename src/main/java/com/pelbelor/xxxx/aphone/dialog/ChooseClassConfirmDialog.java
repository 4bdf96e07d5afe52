/*
 * Confirms a request to join a class, in one of three modes chosen from the class data. In direct
 * join, one press sends the class id. In teacher check, the user must type a name from the class's
 * teacher list before the id is sent. In application, the user writes a message that is stored on
 * the entity and sent as a class update. newInstance works out canJoinDirectly and onCreate works
 * out hasTeacher. onCreateDialog picks the layout for the mode, initData fills in the text, and
 * onClick checks the input and posts the EventBus event.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.eventbus.MeUpdateEvent;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import de.greenrobot.event.EventBus;
import event.ClassApplyEvent;

import zhl.common.base.BaseDialogFragment;

public class ChooseClassConfirmDialog extends BaseDialogFragment {
    public static final String ARG_CLASS_INFO = "argument_0";
    public static final String ARG_CAN_JOIN_DIRECTLY = "argument_1";

    @ViewInject(R.id.btn_cancle)
    Button cancelButton;
    @ViewInject(R.id.btn_go)
    Button goButton;
    @ViewInject(R.id.tv_tip1)
    private TextView tip1View;
    @ViewInject(R.id.tv_tip2)
    private TextView tip2View;
    @ViewInject(R.id.et_msg)
    private EditText messageEdit;
    @ViewInject(R.id.iv_close)
    private ImageView closeView;

    private Dialog dialog;

    private ClassInfoEntity classInfo;
    /**
     * Worked out once in newInstance and stored in the arguments, so it is not recomputed from the
     * entity.
     */
    private boolean canJoinDirectly = false; //该班是否可以直接加入
    /**
     * True when teacher_name is non-empty and not "无"; it never holds together with
     * canJoinDirectly.
     */
    private boolean hasTeacher = false; //该班是否有老师

    public ChooseClassConfirmDialog() {

    }

    public static ChooseClassConfirmDialog newInstance(ClassInfoEntity classInfo) {
        ChooseClassConfirmDialog dialog = new ChooseClassConfirmDialog();
        // True only with no admin name, zero students, and a teacher name that is empty or "无"; a
        // student_count of 1 alone makes it false.
        boolean canJoinDirectly = DisplayUtil.isEmpty(classInfo.admin_user_name) && classInfo.student_count == 0
                && (DisplayUtil.isEmpty(classInfo.teacher_name) || "无".equals(classInfo.teacher_name));
        Bundle args = new Bundle();
        args.putSerializable(ARG_CLASS_INFO, classInfo);
        args.putBoolean(ARG_CAN_JOIN_DIRECTLY, canJoinDirectly);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                //关闭对话框
                dismiss();
                break;
            case R.id.btn_cancle:
                //关闭对话框
                dismiss();
                break;
            case R.id.btn_go:
                // Posts code 1 with only the class id; no typed text is checked in this mode.
                if (canJoinDirectly) {//没有管理员、学生和老师的班
                    EventBus.getDefault().post(new ClassApplyEvent(1, new Object[]{classInfo.class_id}));
                    dismiss();
                } else {
                    if (hasTeacher) {
                        //判断输入的老师是否在班级下面
                        boolean teacherOk = false;
                        if (classInfo.teacher_name_list != null) {
                            for (String name : classInfo.teacher_name_list) {
                                if (messageEdit.getText().toString().equals(name.trim())) {
                                    teacherOk = true;
                                    break;
                                }
                            }
                        }
                        // Empty input is checked after the loop, so it gets the missing-name
                        // message and not the wrong-name one.
                        if (DisplayUtil.isEmpty(messageEdit.getText().toString())) {
                            toast("请填写教师名称");
                            return;
                        }
                        if (!teacherOk) {
                            toast("教师名称不正确，请重新输入");
                            return;
                        }
                        EventBus.getDefault().post(new ClassApplyEvent(1, new Object[]{classInfo.class_id}));
                        dismiss();
                    } else { //没有老师的
                        if (DisplayUtil.isEmpty(messageEdit.getText().toString())) {
                            toast("请填写你的申请信息");
                            return;
                        }
                        // The typed message goes on the shared entity, which is posted whole as
                        // UPDATE_CLASS and not as a ClassApplyEvent.
                        classInfo.applay_msg = messageEdit.getText().toString();

                        EventBus.getDefault().post(new MeUpdateEvent(MeUpdateEvent.EventType.UPDATE_CLASS, classInfo));
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classInfo = (ClassInfoEntity) getArguments().getSerializable(ARG_CLASS_INFO);
        canJoinDirectly = getArguments().getBoolean(ARG_CAN_JOIN_DIRECTLY);
        // A teacher_name of "无" counts as having no teacher, the same rule newInstance uses.
        hasTeacher = !DisplayUtil.isEmpty(classInfo.teacher_name) && !"无".equals(classInfo.teacher_name);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dim_dialog);
            // Direct join is tested first, then teacher check; layouts 1, 3 and 2 go to direct,
            // teacher check and application.
            if (canJoinDirectly) {
                dialog.setContentView(R.layout.me_class_choose_confirm_dialog1);
            } else if (hasTeacher) {
                dialog.setContentView(R.layout.me_class_choose_confirm_dialog3);
            } else {
                dialog.setContentView(R.layout.me_class_choose_confirm_dialog2);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Fills the @ViewInject fields from the chosen layout; initEvents and initData need
            // them, so this comes first.
            ViewUtils.inject(this, dialog.getWindow().getDecorView());
            initEvents();
            initData();
        }

        return dialog;
    }

    @Override
    public void initEvents() {
        // Cancel, go and close all lead to onClick, where cancel and close both just dismiss.
        cancelButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // applay_msg is reset each time the dialog is built. Only the direct and application modes
        // then fill in text; teacher check leaves the box empty for the name.
        classInfo.applay_msg = "";
        StringBuilder builder = new StringBuilder();
        if (canJoinDirectly) {
            tip1View.setText("您将申请加入 " + classInfo.class_name);
            // fromHtml colours only the prefix before the colon.
            tip2View.setText(Html.fromHtml("<font color='#ffB257'>重要提示：</font>请加入您真实所在的班级，若加入班级被同学投诉，我们将会扣除5000智慧币作为惩罚！"));
            builder.append(OwnApplicationLike.getUserInfo().real_name);
            builder.append("申请加入班级");
            classInfo.applay_msg = builder.toString();
        } else {
            if (!hasTeacher) {
                // The box is cleared and then the self-introduction text is appended, ready for
                // the user to edit.
                messageEdit.setText("");
                builder.append("我是");
                builder.append(OwnApplicationLike.getUserInfo().real_name);
                builder.append("，");
                builder.append("我申请加入");
                builder.append(classInfo.class_name);
                builder.append("。");
                messageEdit.append(builder.toString());
            }
        }
    }
}
