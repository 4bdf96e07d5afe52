/*
 * Opens MessageMainActivity and checks the system-message list served for the signed-in user.
 * Messages arrive newest first in pages of ten. The next page loads when the list end is selected,
 * and the footer then reports that nothing is left. Only the first page is written to MessageDao.
 * A pull from the top refetches from the newest, and a stopped server leaves the error text in
 * rl_loading.
 */
package com.pelbelor.xxxx.aphone.personal.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.refresh.autoload.PullToRefreshLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dao.MessageDao;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.personal.activity.MessageMainActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class MessageSysFragmentTest extends BackendTestBase {

    @Before
    public void signIn() {
        login("xiaoming", "123456");
    }

    /**
     * Footers hold the load-more state, so they are excluded from the count. With 13 messages
     * shown, the footer sits at adapter index 13.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Simulates a drag as one down, one move and one up event, 100 ms apart at x=10, dispatched
     * directly to the view.
     */
    private static void pull(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void systemMessagesLoadPageByPageAndRefresh() throws Exception {
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.pullable_list_view);
        // 13 system messages: a page of 10, then the 3 older ones once the list's end comes into view
        idleUntil(() -> rows(list) == 10);
        // Selecting the last row brings the list end into view, which should load the next page.
        list.setSelection(9);
        idleUntil(() -> rows(list) == 13);
        list.setSelection(12);
        idleUntil(() -> "没有更多了".equals(((TextView) list.getAdapter().getView(13, null, list)).getText().toString()));
        assertEquals("系统通知13", ((MessageEn) list.getAdapter().getItem(0)).title);
        assertEquals("系统通知1", ((MessageEn) list.getAdapter().getItem(12)).title);
        // The DAO still holds only the first ten messages, although 13 rows are shown.
        assertEquals(10, MessageDao.getInstance().getMessages().size());

        // pulled down from the top, the list is fetched again from the newest
        MessageDao.getInstance().deleteAll();
        // The list must be back at the top for the pull to count as a refresh, so the test waits
        // for position 0 before dragging.
        list.setSelection(0);
        idleUntil(() -> list.getFirstVisiblePosition() == 0);
        PullToRefreshLayout refreshLayout = activity.findViewById(R.id.rl_refresh_view);
        // A 590 px downward drag starting near the top edge of the refresh layout.
        pull(refreshLayout, 10, 600);
        // Both conditions are needed: the DAO refilled after deleteAll, and the list reset to one
        // page of ten.
        idleUntil(() -> MessageDao.getInstance().getMessages().size() == 10 && rows(list) == 10);
        list.setSelection(9);
        idleUntil(() -> rows(list) == 13);
    }

    @Test
    public void failedFirstLoadShowsTheError() {
        // Stopping the server before creation makes the first load fail.
        server.stop();
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.rl_loading);
        idleUntil(() -> shownTexts(loading).contains("消息列表加载失败"));
    }
}
