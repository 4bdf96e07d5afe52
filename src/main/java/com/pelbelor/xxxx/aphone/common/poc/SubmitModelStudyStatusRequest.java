/*
 * Builds a POST request that reports the learning state of one book module. createRequest casts
 * its first argument to SubmitSyncModelStudyRecordEntity and passes it to buildSubmitRequest. That
 * method maps the entity's fields to parameters and posts them through ReaderResult.postEdu with
 * an Object type token, so the reply is not mapped to a specific class.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.SubmitSyncModelStudyRecordEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class SubmitModelStudyStatusRequest extends ZhlBaseRequest {
    /**
     * Values meant for learn_state; nothing here checks that the entity holds one of them.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_FINISHED = 2;
    @Override
    public Request2 createRequest(Object... args) {
        SubmitSyncModelStudyRecordEntity entity = (SubmitSyncModelStudyRecordEntity)args[0];
        return buildSubmitRequest(entity);
    }

    public static Request2 buildSubmitRequest(SubmitSyncModelStudyRecordEntity submitSyncModelStudyRecordEntity){
        HashMap<String,Object> params = new HashMap<>();
        params.put("catalog_id",submitSyncModelStudyRecordEntity.catalog_id);
        params.put("book_id",submitSyncModelStudyRecordEntity.book_id);
        params.put("learn_state",submitSyncModelStudyRecordEntity.learn_state);
        // The entity field model_id is sent under the key module_id.
        params.put("module_id",submitSyncModelStudyRecordEntity.model_id);
        params.put("subject_id",submitSyncModelStudyRecordEntity.subject_id);
        params.put("op_path","resource.book.submitbookmodelstudystatus");
        TypeToken<Object> typeToken = new TypeToken<Object>() {};
        return new ReaderResult<Object>(typeToken).postEdu(params);
    }
}
