/*
 * Builds the review paper list request from a ReqPaperList in args[0]. It copies subject, sort
 * order and paging into the parameters and expects a list of ReviewPaperItem.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ReqPaperList;
import com.pelbelor.xxxx.aphone.common.entity.ReviewPaperItem;

import java.util.List;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 复习试卷列表
 */
public class ReviewPaperListRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // An args[0] of another type throws ClassCastException here, before any request is built.
        ReqPaperList entity = (ReqPaperList) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercise.errornote.getreviewpaperlist");
        // A null entity throws NullPointerException here.
        params.put("subject_id", entity.subject_id);
        params.put("order", entity.order);
        // For example, page_no 2 with page_size 20 asks for the page after the first 20 items.
        params.put("page_no", entity.page_no);
        params.put("page_size", entity.page_size);
        return new ReaderResult<List<ReviewPaperItem>>(new TypeToken<List<ReviewPaperItem>>() {
        }).postQK(params);
    }
}
