/*
 * Fetches the home news prompt content on the postUser route and reads the reply as
 * HomeNewsConfigEntity. Only the operation path is sent, so params are not used.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.HomeNewsConfigEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 首页大眼睛的提示内容
 */
public class HomeNewsConfigRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "config.homenews.gethomenews");
        return new ReaderResult<>(HomeNewsConfigEntity.class).postUser(param);
    }
}
