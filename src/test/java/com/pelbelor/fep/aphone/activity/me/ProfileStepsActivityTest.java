/*
 * Each profile step screen is opened with the signed-in user and the same type extra, then checked
 * by reading the user back from the backend and from the application. A step saves when its next
 * button is pressed and then finishes. Input that fails validation shows a toast and leaves both
 * the screen and the backend unchanged. The tag screen loads its tags with the stored selection
 * and saves the whole new selection.
 */
package com.pelbelor.fep.aphone.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** The profile steps (English name, birthday, sex, tags) in modify mode, saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    /**
     * Generic over the step activity so every step gets the same KEY_ENTITY and KEY_TYPE extras.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("KEY_ENTITY", OwnApplicationLike.getUserInfo());
        intent.putExtra("KEY_TYPE", 1);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Fetches the user from the backend on every call, so assertions see what was saved rather
     * than the in-memory copy.
     */
    private UserEntity stored() {
        return ok(RequestFactory.create(2));
    }

    @Test
    public void suggestedEnglishNameAndChineseNameAreSaved() {
        GetEnglishNameActivity activity = open(GetEnglishNameActivity.class);
        EditText chinese = activity.findViewById(R.id.et_chinese_name);
        EditText english = activity.findViewById(R.id.et_english_name);
        chinese.setText("张丽");
        activity.findViewById(R.id.btn_get_english_name).performClick();
        // The suggestion arrives asynchronously. contentEquals compares the text of the Editable
        // directly.
        idleUntil(() -> "Lily".contentEquals(english.getText()));

        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(activity::isFinishing);
        // The Chinese name typed in becomes the real name, and the suggested name becomes the nick
        // name.
        assertEquals("张丽", stored().real_name);
        assertEquals("Lily", stored().nick_name);
        assertEquals("Lily", OwnApplicationLike.getUserInfo().nick_name);
    }

    @Test
    public void anEmptyChineseNameIsNotSent() {
        GetEnglishNameActivity activity = open(GetEnglishNameActivity.class);
        ((EditText) activity.findViewById(R.id.et_chinese_name)).setText(" ");
        // The input is a single space, which counts as empty, so nothing is saved.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("你还没有输入中文名哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("王小明", stored().real_name);
    }

    @Test
    public void pickedBirthdayIsSaved() {
        SetBirthdayActivity activity = open(SetBirthdayActivity.class);
        activity.findViewById(R.id.tv_age).performClick();
        // Clicking the age view opens a DatePickerDialog, which is the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June, which is why the saved string is
        // 2015-06-01.
        picker.updateDate(2015, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback update the constellation text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("双子座", ((TextView) activity.findViewById(R.id.tv_constellation)).getText().toString());

        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("2015-06-01", OwnApplicationLike.getUserInfo().birthday_str);
        // The numeric birthday on the backend must match the one held in memory after saving.
        assertEquals(OwnApplicationLike.getUserInfo().birthday, stored().birthday);
    }

    @Test
    public void chosenSexIsSaved() {
        SetSexActivity activity = open(SetSexActivity.class);
        // Male is preselected. Clicking the female row changes the choice, which is saved as sex
        // 2.
        assertTrue(activity.findViewById(R.id.tv_male).isSelected());
        activity.findViewById(R.id.ll_female).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        idleUntil(activity::isFinishing);
        assertEquals(2, stored().sex);
        assertEquals(2, OwnApplicationLike.getUserInfo().sex);
    }

    @Test
    public void tagsLoadWithTheStoredChoiceAndTheNewChoiceIsSaved() {
        // The tag screen is opened without extras and loads the current tags itself.
        ChooseTagActivity activity = Robolectric.buildActivity(ChooseTagActivity.class).setup().get();
        ViewGroup system = activity.findViewById(R.id.tfl_system_tag);
        // Waits until the four system tags are shown. The next test shows that the stored choice
        // is the first and third tags.
        idleUntil(() -> system.getChildCount() == 4);
        assertTrue(system.getChildAt(0).isSelected());
        assertFalse(system.getChildAt(1).isSelected());

        // Clicking toggles a tag: tag 0 goes off and tag 1 goes on. Tag 2 keeps its stored
        // selection, so tags 1 and 2 end up selected.
        system.getChildAt(0).performClick();
        system.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        idleUntil(activity::isFinishing);
        // This request returns the tag list with each if_select as stored on the backend.
        List<HobbyTagEntity> tags = ok(RequestFactory.create(247));
        assertEquals(0, tags.get(0).if_select);
        assertEquals(1, tags.get(1).if_select);
        assertEquals(1, tags.get(2).if_select);
    }

    @Test
    public void savingWithNoTagChosenIsRefused() {
        ChooseTagActivity activity = Robolectric.buildActivity(ChooseTagActivity.class).setup().get();
        ViewGroup system = activity.findViewById(R.id.tfl_system_tag);
        idleUntil(() -> system.getChildCount() == 4);
        system.getChildAt(0).performClick();
        // Turning off tags 0 and 2, the two stored selections, leaves no tag chosen.
        system.getChildAt(2).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请您至少选择一个标签才能修改哦", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The backend still has the first tag selected, so nothing was saved.
        assertEquals(1, ((List<HobbyTagEntity>) ok(RequestFactory.create(247))).get(0).if_select);
    }
}
