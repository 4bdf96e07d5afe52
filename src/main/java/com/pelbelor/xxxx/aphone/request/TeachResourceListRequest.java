/*
 * Requests a book's teaching-resource list: params[0] is the resource type and params[1] the book
 * id, posted with postQK; the anonymous TypeToken subclass keeps the generic type, so the reply
 * can be parsed as List<TeachDownLoadEntity>.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅的教学资源列表：参数为资源类型、书id
 */
public class TeachResourceListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", params[0]);
        param.put("book_id", params[1]);
        param.put("op_path", "exercisebook.resource.getteachresourcelist");
        return new ReaderResult<List<TeachDownLoadEntity>>(new TypeToken<List<TeachDownLoadEntity>>() {
        }).postQK(param);
    }
}
