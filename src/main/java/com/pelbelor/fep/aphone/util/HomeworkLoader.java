/*
 * Fetches a book's page list with request type 241 and turns the answer into a ResourceStateEvent.
 * Each instance fixes one book by grade, term, book type, unit type and type; load runs the
 * request with this instance as the callback, and onSuccess compares the new JSON with
 * HomeworkCache to decide whether to store it. The event carries grade, term, book type and unit
 * type, but not type.
 */
package com.pelbelor.fep.aphone.util;

import com.pelbelor.fep.aphone.dao.HomeworkCache;
import com.pelbelor.fep.aphone.dao.HomeworkDataStore;
import com.pelbelor.fep.aphone.entity.BookPageEntity;
import com.pelbelor.fep.aphone.event.ResourceStateEvent;

import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.JsonHp;

/**
 * 加载一本书的页面数据（请求241），存入HomeworkCache/HomeworkDataStore，结果以ResourceStateEvent发出：
 * 无页面NO_DATA，已有缓存且数据变了UPDATE（reload时直接覆盖），请求失败FAILURE，否则SUCCESS
 */
public class HomeworkLoader implements RequestCallback {

    private final int gradeId, term, bookType, unitType, type;
    /**
     * Set by reload and never cleared, so later load calls on the same instance also overwrite.
     */
    private boolean force;

    private HomeworkLoader(int gradeId, int term, int bookType, int unitType, int type) {
        this.gradeId = gradeId;
        this.term = term;
        this.bookType = bookType;
        this.unitType = unitType;
        this.type = type;
    }

    public static HomeworkLoader get(int gradeId, int term, int bookType, int unitType, int type) {
        return new HomeworkLoader(gradeId, term, bookType, unitType, type);
    }

    /**
     * 这本书当天还没有向服务器核对过时为true；核对的机会当天只给一次
     */
    public static boolean needsUpdate(int gradeId, int term, int bookType, int unitType, int type) {
        // All five fields hash to one int key under refresh type 241.
        int key = java.util.Objects.hash(gradeId, term, bookType, unitType, type);
        boolean need = CacheFlagUtils.needRefresh(241, key);
        // Marked before the caller loads, so a second call on the same day returns false even if
        // that load fails.
        CacheFlagUtils.markRefreshed(241, key);
        return need;
    }

    public void load() {
        RequestManager.execute(RequestFactory.create(241, gradeId, term, bookType, unitType, type), this);
    }

    public void reload() {
        force = true;
        load();
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        if (!result.getR()) {
            post(ResourceStateEvent.State.FAILURE);
            return;
        }
        List<BookPageEntity> pages = (List<BookPageEntity>) result.getT();
        String data = JsonHp.getGson().toJson(pages);
        String cached = HomeworkCache.getInstance().find(gradeId, term, bookType, unitType, type);
        if (pages == null || pages.isEmpty()) {
            post(ResourceStateEvent.State.NO_DATA);
        } else if (!force && cached != null && !cached.equals(data)) {
            post(ResourceStateEvent.State.UPDATE);
        } else {
            HomeworkDataStore.getInstance().savePages(gradeId, term, bookType, unitType, type, pages);
            HomeworkCache.getInstance().save(gradeId, term, bookType, unitType, type, data);
            post(ResourceStateEvent.State.SUCCESS);
        }
    }

    @Override
    public void onFailure(Request2 request, String message) {
        post(ResourceStateEvent.State.FAILURE);
    }

    private void post(ResourceStateEvent.State state) {
        EventBus.getDefault().post(new ResourceStateEvent(gradeId, term, bookType, unitType, state));
    }
}
