/*
 * Builds the request for a book's pages from five positional params. params[0] to params[4] become
 * grade_id, volume, book_type, unit_type and type, are posted through postResource, and the reply
 * is parsed as a list of BookPageEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.BookPageEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 一本书的页面（图片和点读句子）：年级、学期、教材、单元类型、作业类型
 */
public class BookPageListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("grade_id", params[0]);
        param.put("volume", params[1]);
        param.put("book_type", params[2]);
        param.put("unit_type", params[3]);
        param.put("type", params[4]);
        param.put("op_path", "resource.book.getbookpagelist");
        return new ReaderResult<>(new TypeToken<List<BookPageEntity>>() {}).postResource(param);
    }
}
