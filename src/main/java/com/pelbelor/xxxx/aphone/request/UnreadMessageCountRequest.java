/*
 * Asks for the current user's unread message counts; it takes no arguments, sends only op_path,
 * and parses the reply as MessageEn.MsgReadInfo.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.MessageEn;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户各类未读消息数
 */
public class UnreadMessageCountRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.message.getunreadcount");
        return new ReaderResult<>(MessageEn.MsgReadInfo.class).postEdu(param);
    }
}
