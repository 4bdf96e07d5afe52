/*
 * Exercises the personal-data screen reached from MeSettingActivity. openUserInfo clicks the
 * person row, checks that MeUserInfoActivity is the started screen, and builds it from that
 * intent. It keeps the controller so a test can later pause and resume the same instance. Saves
 * are verified by reading the user back through RequestFactory.create(2) after the screen's label
 * changes. The other cases cover the hobby-tag round trip through ChooseTagActivity, a save made
 * after tokens are cleared, and that some drawables decode as bitmaps.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelbelor.fep.aphone.activity.me.ChooseTagActivity;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** Settings opens the personal data screen, which shows the signed-in user and saves its edits. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileActivityTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
        // Installs the user from request 2 as the app-level user, so it matches the account just
        // signed in.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
    }

    /**
     * Set by openUserInfo and used for the pause/resume cycle in
     * savedTagsCompleteTheHobbyOnReturn.
     */
    private ActivityController<MeUserInfoActivity> controller;

    /**
     * The settings screen is only used to produce the intent; the info screen is built from that
     * exact intent, extras included.
     */
    private MeUserInfoActivity openUserInfo() {
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_person).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MeUserInfoActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MeUserInfoActivity.class, next).setup();
        return controller.get();
    }

    @Test
    public void savedTagsCompleteTheHobbyOnReturn() {
        // Switches to a second account, replacing the user set in @Before. This profile starts at
        // 50% complete with the hobby hint shown.
        login("tester", "test123");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        MeUserInfoActivity activity = openUserInfo();
        ProgressBar progress = activity.findViewById(R.id.complete_user_info_bar);
        idleUntil(() -> progress.getProgress() == 50);
        assertTrue(activity.findViewById(R.id.tv_hobby_yet_improved).isShown());

        activity.findViewById(R.id.ll_me_hobby).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ChooseTagActivity tags = Robolectric.buildActivity(ChooseTagActivity.class, next).setup().get();
        ViewGroup system = tags.findViewById(R.id.tfl_system_tag);
        // The tag screen lists four system tags. The second is picked and confirmed, and the test
        // waits until the tag screen finishes after saving.
        idleUntil(() -> system.getChildCount() == 4);
        system.getChildAt(1).performClick();
        tags.findViewById(R.id.btn_confirm).performClick();
        idleUntil(tags::isFinishing);

        // The pause/resume cycle on the same instance is what the test relies on to refresh the
        // profile. With a hobby now saved, the bar rises from 50 to 75 and the hint hides.
        controller.pause().resume();
        idleUntil(() -> progress.getProgress() == 75);
        assertFalse(activity.findViewById(R.id.tv_hobby_yet_improved).isShown());
    }

    private String text(MeUserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void artShownThroughFrescoIsAnImageFile() {
        // 无头像时的头像、AI 分享的默认头像、刮词引导：Fresco 按 res:/// 解码，形状 XML 解不出图
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Each drawable must decode to a bitmap. A null result fails with the resource's entry
        // name as the message.
        for (int id : new int[]{R.drawable.live_user_head, R.drawable.default_head, R.drawable.scratch_guide}) {
            assertNotNull(resources.getResourceEntryName(id), BitmapFactory.decodeStream(resources.openRawResource(id)));
        }
    }

    @Test
    public void showsTheUserAndSavesTheChosenSex() {
        MeUserInfoActivity activity = openUserInfo();
        assertEquals("男", text(activity, R.id.tv_sex_value));
        assertFalse(activity.findViewById(R.id.tv_sex_yet_improved).isShown());
        assertEquals("13800000001", text(activity, R.id.tv_bind_tel_value));
        assertEquals("四年级(1)班", text(activity, R.id.tv_class));
        assertEquals("合肥市第一小学", text(activity, R.id.tv_school));

        activity.findViewById(R.id.ll_me_sex).performClick();
        // Idles so the sex dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing list item 1 is expected to save sex code 2, which the server read-back
        // confirms.
        shadowOf(dialog.getListView()).performItemClick(1);
        idleUntil(() -> "女".equals(text(activity, R.id.tv_sex_value)));
        assertEquals(2, ((UserEntity) ok(RequestFactory.create(2))).sex);
    }

    /**
     * Opens the birthday picker and confirms a date. updateDate takes a zero-based month, so month
     * 5 is displayed and saved as June.
     */
    private void pickBirthday(MeUserInfoActivity activity) {
        activity.findViewById(R.id.ll_me_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2015, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thePickedBirthdayIsSavedAndShown() {
        MeUserInfoActivity activity = openUserInfo();
        pickBirthday(activity);
        idleUntil(() -> "2015-06-01".equals(text(activity, R.id.tv_birthday_value)));
        assertEquals("2015-06-01", ((UserEntity) ok(RequestFactory.create(2))).birthday_str);
    }

    @Test
    public void aSaveWithoutTheUsersTokenShowsTheRefusal() {
        MeUserInfoActivity activity = openUserInfo();
        // Tokens are cleared after the screen has loaded, so only the save goes out without them.
        // The shown birthday must stay at the value loaded earlier.
        manager().clearTokens(activity);
        pickBirthday(activity);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("2014-05-01", text(activity, R.id.tv_birthday_value));
    }
}
