/*
 * Fetches a single config entry through postUser and parses it into a SpokenConfigEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按配置名取一项后台配置（客服地址、课程系列背景等）
 */
public class SpokenConfigRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The one config name is sent twice, as tag and as key_name, so an argument "x" yields
        // tag=x and key_name=x.
        param.put("tag", params[0]);
        param.put("key_name", params[0]);
        param.put("op_path", "config.appconfig.getconfig");
        return new ReaderResult<>(SpokenConfigEntity.class).postUser(param);
    }
}
