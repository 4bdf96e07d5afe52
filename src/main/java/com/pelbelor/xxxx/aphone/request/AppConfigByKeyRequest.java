/*
 * Builds the request for one backend config entry: params[0] is sent as tag and params[1] as
 * key_name through postUser, and the reply is parsed into a SpokenConfigEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按配置名取一项后台配置：参数为配置名（tag）和键名
 */
public class AppConfigByKeyRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("tag", params[0]);
        param.put("key_name", params[1]);
        param.put("op_path", "config.appconfig.getconfig");
        return new ReaderResult<>(SpokenConfigEntity.class).postUser(param);
    }
}
