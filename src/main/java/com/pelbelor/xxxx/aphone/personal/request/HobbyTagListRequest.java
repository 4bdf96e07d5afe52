/*
 * Builds the request for the current user's interest tags, system and custom together. It takes no
 * parameters.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户的兴趣标签（系统的和自定义的），if_select 为是否已选
 */
public class HobbyTagListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.hobbytag.gethobbytaglist");
        // The TypeToken subclass keeps List<HobbyTagEntity> as the reply type at runtime, which a
        // plain class literal cannot express.
        return new ReaderResult<>(new TypeToken<List<HobbyTagEntity>>() {}).postUser(param);
    }
}
