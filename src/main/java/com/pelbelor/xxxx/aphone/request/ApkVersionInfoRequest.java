/*
 * Builds the request for the newest app version. Only the op_path is sent through postUser, any
 * params passed in are ignored, and the reply is parsed into an ApkVersionInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 获取最新版本信息（版本号、下载地址、md5、更新内容）
 */
public class ApkVersionInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "config.appversion.getnewestversion");
        return new ReaderResult<>(ApkVersionInfoEntity.class).postUser(param);
    }
}
