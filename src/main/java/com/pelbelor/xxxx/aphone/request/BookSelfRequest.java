/*
 * Builds the picture book shelf request. It copies five fields of the ReqBookSelfEntity in
 * params[0] into the map, posts them through postEdu and parses the reply into a single
 * BookSelfEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ReqBookSelfEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 绘本书架：参数为 ReqBookSelfEntity
 */
public class BookSelfRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // An argument of the wrong type fails here with ClassCastException before any map is
        // filled.
        ReqBookSelfEntity req = (ReqBookSelfEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", req.subject_id);
        param.put("series_id", req.series_id);
        param.put("grade", req.grade);
        param.put("if_all_period", req.if_all_period);
        param.put("type", req.type);
        param.put("op_path", "zhltime.picturebook.getbookshelf");
        return new ReaderResult<>(BookSelfEntity.class).postEdu(param);
    }
}
