/*
 * Fetches the exam content of one explanation resource by its learning resource id. It posts on
 * the postResource route and expects a list of RspExamContent.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.RspExamContent;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 作业讲解资源的内容（按资源 id）
 */
public class ExamContentRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("learning_res_id", params[0]);
        param.put("op_path", "resource.explainvideo.getexamcontent");
        // The empty anonymous TypeToken subclass keeps the full List<RspExamContent> type past
        // erasure.
        return new ReaderResult<List<RspExamContent>>(new TypeToken<List<RspExamContent>>() {
        }).postResource(param);
    }
}
