/*
 * Asks the password status operation on the postUser route and maps the reply to an Integer.
 */
package com.pelbelor.xxxx.aphone.request;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 是否设置过登录密码：1 设置过，0 没有
 */
public class PasswordStatusRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "message.security.getpasswordstatus");
        // A JSON null reply gives 0. Otherwise the status field of the object is read as an int,
        // so {"status":1} gives 1.
        return new ReaderResult<Integer>(data -> data.isJsonNull() ? 0 : data.getAsJsonObject().get("status").getAsInt()).postUser(param);
    }
}
