/*
 * Builds the request that cancels collection entries: only the collection_ids field of a
 * ReqCancelCollection is sent, and the reply is typed as plain Object.
 */
package com.pelbelor.xxxx.aphone.common.poc.words;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCancelCollection;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 取消收藏
 */
public class CancelCollectionRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        ReqCancelCollection entity = (ReqCancelCollection) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "favorite.collection.cancelcollection");
        // collection_ids is passed in whatever type the entity field holds, without conversion.
        params.put("collection_ids", entity.collection_ids);
        return new ReaderResult<Object>(new TypeToken<Object>() {
        }).postQK(params);
    }
}
