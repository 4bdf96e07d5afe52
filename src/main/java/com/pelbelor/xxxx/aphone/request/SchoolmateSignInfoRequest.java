/*
 * Takes no arguments, sends only op_path through postEdu, and parses the sign-in info into a
 * SchoolmateCircleSignRspEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.SchoolmateCircleSignRspEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 同学圈签到信息（本周每天是否签到、今日签到状态）
 */
public class SchoolmateSignInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Any params passed are ignored.
        param.put("op_path", "schoolmate.sign.getsigninfo");
        return new ReaderResult<>(SchoolmateCircleSignRspEntity.class).postEdu(param);
    }
}
