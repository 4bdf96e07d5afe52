/*
 * Builds the request that reports the book the user is studying. It copies six fields of the
 * ReqPostStudyLogEntity in params[0] into the map and posts them through postResource.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.common.entity.ReqPostStudyLogEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 上报正在学习的课本
 */
public class PostStudyLogRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        ReqPostStudyLogEntity entity = (ReqPostStudyLogEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_type", entity.book_type);
        param.put("grade_id", entity.grade_id);
        param.put("volume", entity.volume);
        param.put("subject_id", entity.subject_id);
        param.put("edition_id", entity.edition_id);
        param.put("book_id", entity.book_id);
        param.put("op_path", "resource.book.submitstudylog");
        // Object.class is given as the result type, so the reply is not mapped to any entity.
        return new ReaderResult<>(Object.class).postResource(param);
    }
}
