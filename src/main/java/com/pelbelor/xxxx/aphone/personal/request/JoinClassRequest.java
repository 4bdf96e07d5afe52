/*
 * Builds the request that joins the class whose id is passed as params[0].
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 加入班级：参数为班级id
 */
public class JoinClassRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.class.joinclass");
        param.put("class_id", params[0]);
        // The reply is typed as Object, since callers only need the success flag and nothing is
        // read from the payload.
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
