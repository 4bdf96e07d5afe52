package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅资料列表：参数为资料类型、bookId
 */
public class TeachResourceListRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercisebook.resource.getteachresourcelist");
        params.put("type", args[0]);
        params.put("book_id", args[1]);
        return new ReaderResult<List<TeachDownLoadEntity>>(new TypeToken<List<TeachDownLoadEntity>>() {
        }).postQK(params);
    }
}
