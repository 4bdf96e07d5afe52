/*
 * Builds the request that creates a custom interest tag and returns the new tag as a
 * HobbyTagEntity.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 新建自定义标签：参数为标签名，返回新标签
 */
public class AddHobbyTagRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.hobbytag.addhobbytag");
        // params[0] is the tag name and must be present, otherwise indexing the empty varargs
        // array throws. source is always sent as 1.
        param.put("tag_name", params[0]);
        param.put("source", 1);
        return new ReaderResult<>(HobbyTagEntity.class).postUser(param);
    }
}
