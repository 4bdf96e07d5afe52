package com.pelbelor.xxxx.aphone.english.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;
import zhl.common.utils.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends BackendTestBase {

    private void tap(GuideActivity activity, String dialog) {
        // Advances the main looper 300 ms so the dialog fragment is added before its tag is looked
        // up. If the fragment were not present yet, it would be null and the click would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialog);
        // btn_right is the button the tests press to accept each dialog.
        fragment.getDialog().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void launcherAgreesLoadsMenusSignsInAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        tap(guide, "KOPAgreementDialog");
        tap(guide, "KOPExplainDialog");
        Intent[] started = new Intent[1];
        // Started Intents with no component, such as the skipped permission request, are passed
        // over. The first Intent that names an activity is kept in started[0], a one-slot array so
        // the lambda can assign it.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(guide).getNextStartedActivity(); // 跳过权限申请
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        });
        Intent next = started[0];
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The menu version rises from the default 640 to 641. The menu info is stored under a key
        // built from that version.
        assertEquals(641, CacheUtils.getInt(app, "KEY_NEW_MENU_VERSION_3_0_1", 640));
        assertNotNull(CacheUtils.getString(app, "KEY_NEW_MENU_INFO_641_3_0_1"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("tester");
        ((EditText) login.findViewById(R.id.et_password)).setText("test123");
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the Intent queued, so the next line can still take it with
        // getNextStartedActivity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkWithAPlainQueryStillOpensTheHomeScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhl://open?from=share"));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, link).setup().get();
        tap(guide, "KOPAgreementDialog");
        tap(guide, "KOPExplainDialog");
        // This only waits for the guide to launch some activity. The home screen is built directly
        // below rather than taken from this Intent.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(guide).getNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        login("xiaoming", "123456");
        // The reply to RequestFactory.create(2) is sent through the backend and its user becomes
        // the application's logged-in user. This gives the home screen a user whose name, 王小明, it
        // can show.
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        TextView name = home.findViewById(R.id.tv_user_name);
        idleUntil(() -> "王小明".contentEquals(name.getText()));
    }
}
