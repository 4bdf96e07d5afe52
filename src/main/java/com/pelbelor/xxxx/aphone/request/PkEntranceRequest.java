/*
 * Enters PK for one topic type, the only argument, on the postEdu route. The reply is read only as
 * a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 进入PK：参数为题目类型（1单词 2口算 3古诗文）
 */
public class PkEntranceRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("topic_type", params[0]);
        param.put("op_path", "pk.pkinfo.submitpkentrance");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
