/*
 * Fetches the catalog of a listening book by book id and exercise type on the postEdu route and
 * reads a list of ListenCourseDirectoryEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ListenCourseDirectoryEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅听力书的目录：参数为书id、练习类型
 */
public class ListenCatalogRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Both arguments are positional and required; swapping them would send the exercise type
        // as book_id.
        param.put("book_id", params[0]);
        param.put("exercise_type", params[1]);
        param.put("op_path", "listen.book.getcataloglist");
        return new ReaderResult<>(new TypeToken<List<ListenCourseDirectoryEntity>>() {}).postEdu(param);
    }
}
