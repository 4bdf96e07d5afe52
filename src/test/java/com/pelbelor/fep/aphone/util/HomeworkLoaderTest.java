/*
 * Follows HomeworkLoader through four outcomes reported as ResourceStateEvent states: UPDATE, then
 * SUCCESS after reload() stores the pages, NO_DATA for an unknown book, and FAILURE with the
 * server stopped. The States subscriber keeps the states in arrival order, so each wait on its
 * size pairs one load call with one event.
 */
package com.pelbelor.fep.aphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.fep.aphone.event.ResourceStateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class HomeworkLoaderTest extends BackendTestBase {

    /**
     * Records only the state of each ResourceStateEvent; it must stay public with a method named
     * onEvent for EventBus to deliver to it.
     */
    public static class States {
        public final List<ResourceStateEvent.State> got = new ArrayList<>();

        public void onEvent(ResourceStateEvent e) {
            got.add(e.state);
        }
    }

    @Test
    public void changedBookAsksForUpdateReloadStoresItAndFailureIsReported() {
        login("xiaoming", "123456");
        States states = new States();
        EventBus.getDefault().register(states);
        // 本地缓存的是旧数据：服务端的不一样时先问是否更新，reload才覆盖
        HomeworkCache.getInstance().save(5, 1, 1, 0, 3, "[]");
        // The five arguments pick the book, and the same values are used for the cache, the loader
        // and the data store lookups.
        HomeworkLoader.get(5, 1, 1, 0, 3).load();
        idleUntil(() -> states.got.size() == 1);
        assertEquals(ResourceStateEvent.State.UPDATE, states.got.get(0));
        // After UPDATE nothing has been written to HomeworkDataStore yet, so findPages still
        // returns null.
        assertNull(HomeworkDataStore.getInstance().findPages(5, 1, 1, 0, 3));
        HomeworkLoader.get(5, 1, 1, 0, 3).reload();
        idleUntil(() -> states.got.size() == 2);
        assertEquals(ResourceStateEvent.State.SUCCESS, states.got.get(1));
        // The reloaded pages hold the sentence text served for this book as the first click entry
        // of the first page.
        assertEquals("I like apples.", HomeworkDataStore.getInstance().findPages(5, 1, 1, 0, 3).get(0).click_data.get(0).english_text);

        // 没有这本书：NO_DATA；服务端连不上：FAILURE
        HomeworkLoader.get(6, 1, 1, 0, 3).load();
        idleUntil(() -> states.got.size() == 3);
        assertEquals(ResourceStateEvent.State.NO_DATA, states.got.get(2));
        server.stop();
        // Book 5 now fails even though its pages are stored locally, and the event is FAILURE, not
        // SUCCESS or UPDATE.
        HomeworkLoader.get(5, 1, 1, 0, 3).load();
        idleUntil(() -> states.got.size() == 4);
        assertEquals(ResourceStateEvent.State.FAILURE, states.got.get(3));
        EventBus.getDefault().unregister(states);
    }
}
