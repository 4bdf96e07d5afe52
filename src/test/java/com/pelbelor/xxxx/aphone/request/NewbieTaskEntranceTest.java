/*
 * Checks the new-user gift bag entrance on the home tab. An open entrance shows the bag and a
 * bubble that hides after five seconds; a closed entrance or a failed request hides both. homeTab
 * builds FrameHomeActivity and waits until its QiaoXueQiaoKaoFragment has a view, and signIn logs
 * in and stores the returned user with OwnApplicationLike.loginUser. Posting a UserInfoEvent on
 * EventBus makes the tab query the entrance again, which is how the second test moves between
 * cases.
 */
package com.pelbelor.xxxx.aphone.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.qiaokao.QiaoXueQiaoKaoFragment;

import de.greenrobot.event.EventBus;
import event.UserInfoEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 首页顶部的新人大礼包入口（请求 718） */
@RunWith(RobolectricTestRunner.class)
public class NewbieTaskEntranceTest extends BackendTestBase {

    /**
     * The fragment is attached asynchronously, so the search repeats inside idleUntil until the
     * fragment exists and has created its view.
     */
    private View homeTab() {
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        View[] tab = new View[1];
        idleUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QiaoXueQiaoKaoFragment && fragment.getView() != null) {
                    tab[0] = fragment.getView();
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /**
     * Both tests call this before homeTab, so the activity starts with a logged-in user.
     */
    private void signIn() {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser((UserEntity) ((AbsResult) send(RequestFactory.create(2))).getT());
    }

    @Test
    public void anOpenEntranceShowsTheBagAndItsBubbleForFiveSeconds() {
        signIn();
        View tab = homeTab();
        View bag = tab.findViewById(R.id.iv_new_gift_bag);
        View bubble = tab.findViewById(R.id.tv_new_gift_bub);
        idleUntil(() -> bag.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // Advancing the clock five seconds hides the bubble and leaves the bag visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, bubble.getVisibility());
        assertEquals(View.VISIBLE, bag.getVisibility());
    }

    @Test
    public void aClosedEntranceOrAFailedRequestHidesTheBag() {
        signIn();
        View tab = homeTab();
        View bag = tab.findViewById(R.id.iv_new_gift_bag);
        idleUntil(() -> bag.getVisibility() == View.VISIBLE);

        // 没有这一类新人任务：入口关闭
        NewbieTaskEntranceRequest.newbieTaskType = 56;
        // newbieTaskType is static, so finally restores it to 55; without that, a failed wait
        // would leave 56 set for later tests.
        try {
            EventBus.getDefault().post(new UserInfoEvent());
            idleUntil(() -> bag.getVisibility() == View.GONE);
        } finally {
            NewbieTaskEntranceRequest.newbieTaskType = 55;
        }
        // After the type is restored, a new event opens the entrance again, so the closed state
        // does not stick.
        EventBus.getDefault().post(new UserInfoEvent());
        idleUntil(() -> bag.getVisibility() == View.VISIBLE);

        // With the server stopped the request fails, and both the bag and the bubble end up GONE.
        server.stop();
        EventBus.getDefault().post(new UserInfoEvent());
        idleUntil(() -> bag.getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_new_gift_bub).getVisibility());
    }
}
