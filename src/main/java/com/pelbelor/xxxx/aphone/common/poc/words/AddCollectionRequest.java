/*
 * Builds the request that adds a collection entry: four fields of a ReqCollection are copied into
 * the map with its op_path, and the reply is typed as RspCollection.
 */
package com.pelbelor.xxxx.aphone.common.poc.words;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.RspCollection;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 添加收藏
 */
public class AddCollectionRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // args[0] must be a ReqCollection, or the cast throws ClassCastException.
        ReqCollection entity = (ReqCollection) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "favorite.collection.addcollection");
        params.put("type", entity.type);
        params.put("source", entity.source);
        params.put("resource_id", entity.resource_id);
        params.put("resource_content", entity.resource_content);
        // Unlike the cancel request, the reply here is given a concrete type, RspCollection.
        return new ReaderResult<RspCollection>(new TypeToken<RspCollection>() {
        }).postQK(params);
    }
}
