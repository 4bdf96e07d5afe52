/*
 * Builds MeSettingActivity for a signed-in user before each case and checks the outcome of each
 * action. On opening, a newer server version starts ApkUpdateActivity and shows the iv_new badge.
 * The share row produces exactly one share with the entry's description and thumbnail. Confirming
 * cache clearing shows a zero size, and confirming logout ends at LoginActivity with the user
 * reset. confirm and nextScreen are the shared helpers for dialogs and started screens.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 设置页：版本检查、缓存清理、退出登录 */
@RunWith(RobolectricTestRunner.class)
public class MeSettingActivityTest extends BackendTestBase {

    /**
     * Rebuilt in open before every case, after the user is installed.
     */
    private MeSettingActivity activity;

    @Before
    public void open() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        activity = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
    }

    private void confirm() {
        // Idles first so the confirmation dialog has been created before it is fetched and its
        // positive button clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String nextScreen() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes one started intent per call and returns null once none are left; the polling
        // loops rely on that null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() {
        String[] opened = new String[1];
        // The one-slot array lets the lambda keep the class name it consumed, because a second
        // nextScreen call would not return it again.
        idleUntil(() -> (opened[0] = nextScreen()) != null);
        assertEquals(ApkUpdateActivity.class.getName(), opened[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_new).getVisibility());
    }

    /** 分享给好友：后台给两项分享内容，只打开一个面板，分享带上该项的描述和图片 */
    @Test
    public void sharingOpensOnePanelCarryingTheEntrysContentAndImage() {
        // ShareAction.shared is static, so it is cleared to count only the shares from this click.
        ShareAction.shared.clear();
        activity.findViewById(R.id.rl_share).performClick();
        idleUntil(() -> !ShareAction.shared.isEmpty());
        assertEquals(1, ShareAction.shared.size());
        assertEquals("课本同步的听说读写练习", ShareAction.shared.get(0).web.description);
        assertEquals("https://share.example/app.png", ShareAction.shared.get(0).web.thumb.url);
    }

    @Test
    public void clearingTheCacheEmptiesIt() {
        activity.findViewById(R.id.rl_clear_cache).performClick();
        confirm();
        idleUntil(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // The size label must read zero after the toast appears.
        assertEquals("0兆", ((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void loggingOutOpensTheLoginScreen() {
        activity.findViewById(R.id.tv_exit).performClick();
        confirm();
        // Logout may start several screens. Each poll drains all of them and succeeds once the
        // login screen is among them.
        idleUntil(() -> {
            for (String next = nextScreen(); next != null; next = nextScreen()) {
                if (next.equals(LoginActivity.class.getName())) return true;
            }
            return false;
        });
        // A user_id of 0 shows the app-level user was reset.
        assertEquals(0L, OwnApplicationLike.getUserInfo().user_id);
    }
}
