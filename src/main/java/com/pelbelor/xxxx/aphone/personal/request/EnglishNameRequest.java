/*
 * Builds the request that suggests an English name for a Chinese name passed as params[0].
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按中文名取推荐的英文名：返回{"english_name": ..}
 */
public class EnglishNameRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.userinfo.getenglishname");
        param.put("chinese_name", params[0]);
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, String> at
        // runtime, so the reply can be read as a string map, for example by the english_name key.
        return new ReaderResult<>(new TypeToken<HashMap<String, String>>() {}).postUser(param);
    }
}
