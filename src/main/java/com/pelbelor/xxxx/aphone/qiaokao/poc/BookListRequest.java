/*
 * Builds the request for one page of coaching books matching the filters in a
 * ReqCoachingBookListReq. Each filter is copied into a parameter map together with the op_path,
 * and postQK returns the request with the reply parsed as a list of QKBookInfo.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.req.ReqCoachingBookListReq;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 教辅书列表（按筛选条件分页）
 */
public class BookListRequest {

    /**
     * Every filter is a primitive int and is always put into the map, so a filter the caller never
     * set goes out as 0 rather than being left out.
     */
    public Request2 build(ReqCoachingBookListReq req) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page_no", req.page);
        param.put("page_size", req.pageSize);
        param.put("subject_id", req.subject);
        param.put("grade_id", req.gradeId);
        param.put("period", req.period);
        param.put("volume", req.volume);
        param.put("book_type", req.bookType);
        param.put("category", req.category);
        param.put("business_type", req.businessType);
        param.put("list_type", req.listType);
        param.put("op_path", "qiaokao.book.getcoachingbooklist");
        return new ReaderResult<>(new TypeToken<List<QKBookInfo>>() {
        }).postQK(param);
    }
}
