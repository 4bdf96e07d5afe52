/*
 * Builds the request for a subject's textbook editions: params[0] is sent as subject_id through
 * postResource, and the reply is parsed as a list of BookGradeVolumeEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.BookGradeVolumeEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 学科下的教材版本列表：学科id
 */
public class EditionListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", params[0]);
        param.put("op_path", "resource.book.geteditionlist");
        return new ReaderResult<>(new TypeToken<List<BookGradeVolumeEntity>>() {}).postResource(param);
    }
}
