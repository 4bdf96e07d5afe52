/*
 * Builds the request for the books that can be chosen for one subject, grade and volume. The three
 * ids go through postResource, and the reply is parsed as a list of RecommendBookEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.RecommendBookEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 某学科某年级学期可选的课本
 */
public class SubjectBookListRequest {

    public Request2 create(int subjectId, int gradeId, int volume) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", subjectId);
        param.put("grade_id", gradeId);
        param.put("volume", volume);
        param.put("op_path", "resource.book.getsubjectbooklist");
        return new ReaderResult<>(new TypeToken<List<RecommendBookEntity>>() {
        }).postResource(param);
    }
}
