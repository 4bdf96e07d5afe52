/*
 * Builds a request, sent through postQK, for the page-model list of one book under business_id 3
 * and a given subject. The reply is parsed as a list of PageModelDataEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.PageModelDataEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 获得模块页面列表
 */

public class BookPageModelListRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        return getBookPageModelList((Integer)params[0], (Integer)params[1]);
    }

    public Request2 getBookPageModelList(int moduleId, int subjectId) {
        HashMap<String, Object> param = new HashMap<>();
        // The moduleId argument is sent under the book_id key.
        param.put("book_id", moduleId);
        // The page is fixed: page_no is always 0 and page_size is always 20, and callers cannot
        // ask for later pages.
        param.put("page_no", 0);
        param.put("page_size", 20);
        param.put("business_id", 3);
        param.put("subject_id", subjectId);
        param.put("op_path", "study.knowledge.getbookpagemodellist");
        TypeToken<List<PageModelDataEntity>> typeToken = new TypeToken<List<PageModelDataEntity>>() {};
        return new ReaderResult<>(typeToken).postQK(param);
    }
}
