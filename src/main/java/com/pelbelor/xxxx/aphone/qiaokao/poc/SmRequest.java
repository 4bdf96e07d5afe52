/*
 * Builds the request for a coaching book's module groups. The type and book_id of an SMReq go
 * through postQK, and the reply is parsed as a list of SMInfo.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.SMInfo;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 教辅书的模块分组列表
 */
public class SmRequest {

    /**
     * req.refresh is not put into the parameter map.
     */
    public Request2 create(SMReq req) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", req.type);
        param.put("book_id", req.book_id);
        param.put("op_path", "qiaokao.module.getmodulelist");
        return new ReaderResult<>(new TypeToken<List<SMInfo>>() {
        }).postQK(param);
    }
}
