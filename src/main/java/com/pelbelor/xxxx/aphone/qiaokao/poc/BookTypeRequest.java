/*
 * Builds the request for the coaching books under one category type: the type and the op_path go
 * through postQK, and the reply is parsed as a list of QKBookInfo.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 某一分类下的教辅书
 */
public class BookTypeRequest {

    public Request2 build(int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("op_path", "qiaokao.book.getbooklistbytype");
        return new ReaderResult<>(new TypeToken<List<QKBookInfo>>() {
        }).postQK(param);
    }
}
