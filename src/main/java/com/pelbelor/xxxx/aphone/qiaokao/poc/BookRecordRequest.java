/*
 * Builds the request for the books the current user is studying in each subject for one grade and
 * volume. It posts grade_id and volume through postResource and parses the reply as a list of
 * BookRecordEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.BookRecordEntity;
import com.pelbelor.xxxx.aphone.entity.BookRecordReqEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户某年级学期下各学科正在使用的课本
 */
public class BookRecordRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // params[0] must be a BookRecordReqEntity: another type fails here with
        // ClassCastException, and a call with no arguments fails with
        // ArrayIndexOutOfBoundsException.
        BookRecordReqEntity req = (BookRecordReqEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("grade_id", req.grade_id);
        param.put("volume", req.volume);
        param.put("op_path", "resource.book.getbookrecordlist");
        return new ReaderResult<>(new TypeToken<List<BookRecordEntity>>() {
        }).postResource(param);
    }
}
