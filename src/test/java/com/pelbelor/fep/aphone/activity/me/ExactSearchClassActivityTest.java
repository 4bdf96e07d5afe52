/*
 * Tests joining a class from the search result screen. The classes arrive as the EXTRA_CLASS
 * extra, and the row for the user's current class cannot be joined. Joining another class opens a
 * confirm dialog in which the teacher's name is typed. Once the backend accepts, both the
 * in-memory user and the user fetched from the backend show the new class id.
 */
package com.pelbelor.fep.aphone.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.dialog.ChooseClassConfirmDialog;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ExactSearchClassActivityTest extends BackendTestBase {

    /**
     * The class number and name are derived from the id. Only the teacher name has to match what
     * is typed into the dialog.
     */
    private ClassInfoEntity classInfo(int id, String teacher) {
        ClassInfoEntity info = new ClassInfoEntity();
        info.class_id = id;
        info.class_no = 100 + id;
        info.class_name = "四年级(" + id + ")班";
        info.school_name = "实验小学";
        info.student_count = 30;
        info.teacher_name = teacher;
        info.teacher_name_list = Collections.singletonList(teacher);
        return info;
    }

    @Test
    public void joiningAClassWithItsTeachersNameStoresTheNewClass() {
        login("xiaoming", "123456");
        // Loads the backend's user into the application so the current class id can be read from
        // it.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        int current = OwnApplicationLike.getUserInfo().class_id;
        ArrayList<ClassInfoEntity> classes = new ArrayList<>();
        classes.add(classInfo(current, "张老师"));
        // Adding 7 gives a class id that differs from the user's own class.
        classes.add(classInfo(current + 7, "李老师"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExactSearchClassActivity.class);
        intent.putExtra(ExactSearchClassActivity.EXTRA_CLASS, classes);
        ExactSearchClassActivity activity = Robolectric.buildActivity(ExactSearchClassActivity.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.lv_class);
        // populateItems makes the ListView create its rows so they can be read by index. Row 0 is
        // the current class and row 1 is the other class.
        shadowOf(list).populateItems();
        assertEquals("学校：实验小学", ((TextView) list.getChildAt(1).findViewById(R.id.tv_school_name)).getText().toString());
        assertFalse(list.getChildAt(0).findViewById(R.id.btn_join).isEnabled());
        list.getChildAt(1).findViewById(R.id.btn_join).performClick();
        // Idling the main looper lets the dialog fragment commit before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The confirm dialog is expected to be the only fragment, at index 0.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof ChooseClassConfirmDialog);
        ((EditText) dialog.getDialog().findViewById(R.id.et_msg)).setText("李老师");
        dialog.getDialog().findViewById(R.id.btn_go).performClick();
        idleUntil(activity::isFinishing);

        assertEquals("加入班级成功，正在更新信息", ShadowToast.getTextOfLatestToast());
        assertEquals(current + 7, OwnApplicationLike.getUserInfo().class_id);
        // Fetching the user again from the backend shows the change was stored there and not only
        // in memory.
        assertEquals(current + 7, ((UserEntity) ok(RequestFactory.create(2))).class_id);
    }
}
