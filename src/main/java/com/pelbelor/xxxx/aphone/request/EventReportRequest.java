/*
 * Posts one behaviour event to the behaviour-log operation on the postUser route; the reply is
 * read only as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 上报一次行为：业务id、来源、事件名、页面、附加信息
 */
public class EventReportRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Arguments are positional: business id, source, event, page, extra. Fewer than five
        // throws ArrayIndexOutOfBoundsException.
        param.put("business_id", params[0]);
        param.put("source", params[1]);
        param.put("event", params[2]);
        param.put("page", params[3]);
        param.put("extra", params[4]);
        param.put("op_path", "config.behaviorlog.submitbehaviordata");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
