/*
 * Requests one reading-book article's detail by id, using postChinese, and parses the data into a
 * ReadingBookCourseDetailEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ReadingBookCourseDetailEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 阅读文章详情（段落与句子）：参数为文章id
 */
public class ReadingBookCourseDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The sole argument goes out under the key id; calling with no argument throws
        // ArrayIndexOutOfBoundsException.
        param.put("id", params[0]);
        param.put("op_path", "chinese.readingbook.getcoursedetail");
        return new ReaderResult<>(ReadingBookCourseDetailEntity.class).postChinese(param);
    }
}
