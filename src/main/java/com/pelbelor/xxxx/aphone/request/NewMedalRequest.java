/*
 * Asks the medal operation on the postUser route and reads the reply as MedalEntity. Only the
 * operation path is sent, so params are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.summer.entity.MedalEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 新获得的勋章，没有时为null
 */
public class NewMedalRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "activity.medal.getnewmedal");
        return new ReaderResult<>(MedalEntity.class).postUser(param);
    }
}
