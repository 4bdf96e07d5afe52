/*
 * Builds one page of messages of a given type, older than a given time in seconds, newest first.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 消息列表：某类消息中早于 add_time（秒）的一页，新的在前
 */
public class MessageListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // params[0] is the time cursor and params[1] the message type. To load the next page, pass
        // the add_time of the last message already shown, and the 10 messages older than it come
        // back.
        param.put("add_time", params[0]);
        param.put("msg_type", params[1]);
        // The page size is fixed at 10 here, so callers cannot change it.
        param.put("page_size", 10);
        param.put("op_path", "information.message.getmessagelist");
        return new ReaderResult<>(new TypeToken<ArrayList<MessageEn>>() {
        }).postUser(param);
    }
}
