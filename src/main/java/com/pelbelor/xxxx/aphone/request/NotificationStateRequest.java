/*
 * Reports the notification switch state, given as the only argument, on the postUser route. The
 * reply is read only as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 上报通知开关：1 开，0 关
 */
public class NotificationStateRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("state", params[0]);
        param.put("op_path", "information.userinfo.submitnotificationstate");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
