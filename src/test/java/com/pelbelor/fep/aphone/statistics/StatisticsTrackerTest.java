/*
 * Checks that StatisticsTracker writes a session's page and event rows to the local DAOs, and that
 * upload() sends a finished session's rows and then deletes them. Before uploading, the static
 * tracker instance is cleared by reflection so that the earlier session counts as finished.
 */
package com.pelbelor.fep.aphone.statistics;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.db.sqlite.Selector;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTrackerTest extends BackendTestBase {

    /**
     * Treats a null result as zero rows, so the polls work whether the DAO returns null or an
     * empty list for an empty table.
     */
    private int size(List<?> rows) {
        return rows == null ? 0 : rows.size();
    }

    private int events() {
        return size(StatisticsEventDao.getInstance().findAll(Selector.from(StatisticsEventEn.class)));
    }

    private int pages() {
        return size(StatisticsPageDao.getInstance().findAll(Selector.from(StatisticsPageEn.class)));
    }

    @Test
    public void aFinishedSessionIsSentWithItsPageAndEventsThenDeleted() throws Exception {
        login("xiaoming", "123456");
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        StatisticsTracker.startSession();
        StatisticsTracker.addEventWithoutPage(1, 7);
        StatisticsTracker.endSession();
        // addEventWithoutPage still leaves exactly one page row, as the assert after the wait
        // shows.
        idleUntil(() -> events() == 1);
        assertEquals(1, pages());

        // 重启应用：新的会话不上传，上一会话连同页面和事件提交后删除
        Field instance = StatisticsTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        StatisticsTracker.upload();
        idleUntil(() -> events() == 0
                && pages() == 0);
        // After upload, exactly one session row is left, while the page and event tables are both
        // empty.
        assertEquals(1, size(StatisticsSessionDao.getInstance().findAll(Selector.from(StatisticsSessionEn.class))));
    }
}
