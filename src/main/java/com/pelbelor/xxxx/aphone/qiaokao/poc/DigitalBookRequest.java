/*
 * Builds the request for one digital book, module list included, by its id, sent through postQK
 * with the reply parsed into a single RspDigitalBook rather than a list.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.RspDigitalBook;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;

/**
 * 数字课本（含模块列表）
 */
public class DigitalBookRequest {

    public Request2 create(int bookId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", bookId);
        param.put("op_path", "qiaokao.digitalbook.getdigitalbook");
        return new ReaderResult<>(new TypeToken<RspDigitalBook>() {
        }).postQK(param);
    }
}
