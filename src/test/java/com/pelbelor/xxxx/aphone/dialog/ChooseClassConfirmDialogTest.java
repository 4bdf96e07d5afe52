/*
 * Drives ChooseClassConfirmDialog under Robolectric and checks which event its confirm button
 * posts for three kinds of class: one whose teacher_name is the "无" placeholder with no students,
 * one with listed teachers, and one with no teacher at all. setUp logs in a user whose real_name
 * feeds the dialog's default message and registers the test on the default EventBus, so every
 * posted event lands in events. tearDown must unregister, because the bus is a shared singleton
 * and would otherwise keep posting to old test instances. Each test builds its data with
 * classInfo, opens the dialog through show and presses the button through click.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.eventbus.MeUpdateEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import event.ClassApplyEvent;

@RunWith(RobolectricTestRunner.class)
public class ChooseClassConfirmDialogTest {
    /**
     * Holds every event posted on the default bus in posting order, so tests read the first one
     * with get(0); each test instance starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * The greenrobot bus finds this subscriber by its onEvent name, and the Object parameter makes
     * it receive every event type posted.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        UserEntity user = new UserEntity();
        user.real_name = "王小明";
        OwnApplicationLike.loginUser(user);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * teacher_name_list is the comma split of teacher, so "李老师, 张老师" gives two entries and the
     * second keeps its leading space; the test still expects "张老师" to match. A null teacher leaves
     * both fields null.
     */
    private ClassInfoEntity classInfo(String teacher, int students) {
        ClassInfoEntity info = new ClassInfoEntity();
        info.class_id = 11;
        info.class_name = "四年级(1)班";
        info.teacher_name = teacher;
        info.teacher_name_list = teacher == null ? null : Arrays.asList(teacher.split(","));
        info.student_count = students;
        return info;
    }

    /**
     * Idling the main looper runs the pending fragment transaction, so getDialog() and its views
     * exist when the test reads them.
     */
    private ChooseClassConfirmDialog show(ClassInfoEntity info) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChooseClassConfirmDialog dialog = ChooseClassConfirmDialog.newInstance(info);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Idles after the click so any toast or bus post the handler queued has run before the
     * assertions.
     */
    private void click(ChooseClassConfirmDialog dialog) {
        dialog.getDialog().findViewById(R.id.btn_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyClassIsJoinedDirectly() {
        // With teacher "无" and zero students, the tip names the class and a single click posts a
        // ClassApplyEvent of type 1 with class_id 11 as its first arg, without asking for any
        // input.
        ChooseClassConfirmDialog dialog = show(classInfo("无", 0));
        assertEquals("您将申请加入 四年级(1)班", ((TextView) dialog.getDialog().findViewById(R.id.tv_tip1)).getText().toString());
        click(dialog);
        ClassApplyEvent event = (ClassApplyEvent) events.get(0);
        assertEquals(1, event.getType());
        assertEquals(11, event.getArgs()[0]);
    }

    @Test
    public void teacherNameMustMatch() {
        ChooseClassConfirmDialog dialog = show(classInfo("李老师, 张老师", 3));
        EditText msg = dialog.getDialog().findViewById(R.id.et_msg);
        // An empty field gives the fill-in toast and a wrong name gives the incorrect-name toast,
        // and neither posts anything; only a listed name posts the type 1 apply event.
        click(dialog);
        assertEquals("请填写教师名称", ShadowToast.getTextOfLatestToast());
        msg.setText("王老师");
        click(dialog);
        assertEquals("教师名称不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        msg.setText("张老师");
        click(dialog);
        assertEquals(1, ((ClassApplyEvent) events.get(0)).getType());
    }

    @Test
    public void noTeacherSendsTheApplicationMessage() {
        // With no teacher the message box is prefilled from the user's real_name and the class
        // name. Clearing it is refused with a toast, while custom text is posted as an
        // UPDATE_CLASS MeUpdateEvent whose ClassInfoEntity carries that text in applay_msg.
        ChooseClassConfirmDialog dialog = show(classInfo(null, 5));
        EditText msg = dialog.getDialog().findViewById(R.id.et_msg);
        assertEquals("我是王小明，我申请加入四年级(1)班。", msg.getText().toString());
        msg.setText("");
        click(dialog);
        assertEquals("请填写你的申请信息", ShadowToast.getTextOfLatestToast());
        msg.setText("老师好，我是小明");
        click(dialog);
        MeUpdateEvent event = (MeUpdateEvent) events.get(0);
        assertEquals(MeUpdateEvent.EventType.UPDATE_CLASS, event.type);
        assertEquals("老师好，我是小明", ((ClassInfoEntity) event.data).applay_msg);
    }
}
