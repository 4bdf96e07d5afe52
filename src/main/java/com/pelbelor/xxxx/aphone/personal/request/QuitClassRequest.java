/*
 * Builds the request that leaves the current class. It takes no parameters, and the reply is typed
 * as Object because only success matters.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 退出当前班级
 */
public class QuitClassRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.class.quitclass");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
