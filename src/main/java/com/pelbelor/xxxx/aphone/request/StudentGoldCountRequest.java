/*
 * Takes no arguments, asks through postUser for the current user's coin count, and parses it into
 * a StudentGoldCountEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.StudentGoldCountEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户的智慧币数
 */
public class StudentGoldCountRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Only op_path is sent.
        param.put("op_path", "information.gold.getstudentgoldcount");
        return new ReaderResult<>(StudentGoldCountEntity.class).postUser(param);
    }
}
