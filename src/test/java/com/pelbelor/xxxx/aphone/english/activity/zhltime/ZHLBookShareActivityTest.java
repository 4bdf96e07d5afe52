/*
 * Tests the poster and sharing in ZHLBookShareActivity. open optionally signs in, always installs
 * a local user with a real name, and passes a book with a best score through KEY_BOOK. The first
 * test checks the poster texts, waits for the app title from share content, and expects a tap on
 * the WeChat button to record a WEIXIN share. The second stops the server, so share content cannot
 * load, and expects a failure toast and no share.
 */
package com.pelbelor.xxxx.aphone.english.activity.zhltime;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class ZHLBookShareActivityTest extends BackendTestBase {

    @Before
    public void enableClicks() {
        // Runs before each test, ahead of any activity being built.
        butterknife.internal.ButterKnifeClicks.enable();
    }

    /**
     * signedIn false skips the backend login, but loginUser still installs the user, so the poster
     * name is set either way.
     */
    private ZHLBookShareActivity open(boolean signedIn) {
        if (signedIn) {
            login("xiaoming", "123456");
        }
        UserEntity user = new UserEntity();
        user.real_name = "王小明";
        OwnApplicationLike.loginUser(user);
        ZHLTimeBookEntity book = new ZHLTimeBookEntity();
        book.book_name = "The Little Bear";
        // The poster shows this as 87 points: 8700 / 100 = 87.
        book.practice_score_max = 8700;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZHLBookShareActivity.class);
        intent.putExtra(ZHLBookShareActivity.KEY_BOOK, book);
        return Robolectric.buildActivity(ZHLBookShareActivity.class, intent).setup().get();
    }

    private static String text(ZHLBookShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void posterShowsTheBookScoreAndSharesToWeChat() {
        // ShareAction.shared is static, so it is cleared first; that way index 0 is this test's
        // share.
        ShareAction.shared.clear();
        ZHLBookShareActivity activity = open(true);
        assertEquals("王小明", text(activity, R.id.tv_name));
        assertEquals("今天完成了《The Little Bear》的 英文跟读练习！", text(activity, R.id.tv_finish_book));
        assertEquals("最优成绩：87分", text(activity, R.id.tv_score));

        // The app title comes with the share content after a request, so the code waits until it
        // is non-empty.
        idleUntil(() -> text(activity, R.id.tv_app_title).length() > 0);
        assertEquals("我在同步学完成了英文绘本跟读", text(activity, R.id.tv_app_title));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.share_wx_chart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).platform);
    }

    @Test
    public void withoutShareContentSharingIsRefused() {
        ShareAction.shared.clear();
        login("xiaoming", "123456");
        // The server stops after logging in, so the share-content request fails. open(false)
        // avoids signing in again against the stopped server.
        server.stop();
        ZHLBookShareActivity activity = open(false);
        // The failed fetch shows a toast, so the tap waits for it; otherwise it could run before
        // the failure is known.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        activity.findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享内容获取失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShareAction.shared.size());
    }
}
