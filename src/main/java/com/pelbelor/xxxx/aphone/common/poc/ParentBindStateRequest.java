/*
 * Asks whether the account has a parent bound and reduces the reply to the bind_state integer.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前账号是否已绑定家长：0 未绑定，1 已绑定
 */
public class ParentBindStateRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "information.parent.getbindstate");
        // Reads bind_state directly, so a reply without it throws NullPointerException in this
        // parser. It is sent with postUser, not postQK.
        return new ReaderResult<Integer>(data -> data.getAsJsonObject().get("bind_state").getAsInt()).postUser(params);
    }
}
