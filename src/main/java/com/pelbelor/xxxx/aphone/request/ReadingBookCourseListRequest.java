/*
 * Lists the articles of one reading book. params[0] is sent as book_id through postChinese, and
 * the data is parsed as a list of ReadingBookCourseEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.summer.entity.ReadingBookCourseEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 阅读书目的文章列表：参数为课本id
 */
public class ReadingBookCourseListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", params[0]);
        param.put("op_path", "chinese.readingbook.getcourselist");
        // The trailing {} creates the TypeToken subclass that keeps the element type.
        return new ReaderResult<>(new TypeToken<List<ReadingBookCourseEntity>>() {}).postChinese(param);
    }
}
