/*
 * Keeps spoken PK results in the local database until they are uploaded, and uploads them one at a
 * time. uploadPending loads every stored row when no upload is running and the network is
 * available. submitPending then sends the head of the list with request 137 and recurses from the
 * callback. The static syncing flag stays true from the start of a run until the list is empty.
 */
package com.pelbelor.fep.aphone.dao;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.entity.spoken.LessonPKResultEntity;

import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.RequestManager;
import zhl.common.utils.NetworkUtils;

public class LessonPkResultDao extends BaseDao<LessonPKResultEntity> {

    private static LessonPkResultDao instance;
    /**
     * Makes uploadPending do nothing while a run is in progress; only submitPending clears it,
     * once the list is empty.
     */
    private static boolean syncing = false;// 是否同步中（上传中）

    private LessonPkResultDao() {
        super(LessonPKResultEntity.class);
    }

    public static LessonPkResultDao getInstance() {
        if (instance == null) {
            instance = new LessonPkResultDao();
        }

        return instance;
    }

    /**
     * 上传所有未上传成功的评测结果
     */
    public static void uploadPending() {
        Context context = OwnApplicationLike.getOauthApplicationContext();
        if (!syncing && NetworkUtils.isNetworkAvailable(context)) {
            try {
                List<LessonPKResultEntity> list = getInstance().findAll();
                if (list != null && list.size() > 0) {
                    syncing = true;
                    submitPending(list);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private static void submitPending(final List<LessonPKResultEntity> list) {
        if (list.size() == 0) {
            syncing = false;
            return;
        }
        // Only the head of the list is sent; the next entry goes out from inside the callback, so
        // requests are strictly sequential.
        final LessonPKResultEntity entity = list.get(0);
        RequestManager.execute(RequestFactory.create(137, entity), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult config) {
                if (config.getR()) {
                    getInstance().delete(entity);
                    list.remove(entity);
                    submitPending(list);
                } else {
                    // A response whose result is false is handled the same way as a network
                    // failure.
                    onFailure(request, "");
                }
            }

            @Override
            public void onFailure(Request2 request, String error) {
                // Each failed attempt adds one to the stored count. On the tenth failure the row
                // is deleted; otherwise the new count is saved. In both cases the entity leaves
                // this run's list, so each row is tried at most once per run.
                entity.submit_retry_count++;
                if (entity.submit_retry_count >= 10) {
                    getInstance().delete(entity);
                } else {
                    getInstance().saveOrUpdate(entity);
                }
                list.remove(entity);
                submitPending(list);
            }
        });
    }

    @Override
    public void saveOrUpdate(Object bean) {
        try {
            super.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(Object data) {
        try {
            super.delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
