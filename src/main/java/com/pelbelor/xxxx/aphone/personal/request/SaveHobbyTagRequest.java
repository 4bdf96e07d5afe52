/*
 * Builds the request that saves the selected interest tags.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存选中的兴趣标签：参数为逗号分隔的标签id
 */
public class SaveHobbyTagRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.hobbytag.savehobbytag");
        // params[0] is one string of comma-separated tag ids, for example "3,7,12", and it is sent
        // as it is.
        param.put("tag_ids", params[0]);
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
