/*
 * Builds the exam paper edition list request with only an op path. Unlike the ZhlBaseRequest
 * classes, callers call build directly.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 试卷教材版本列表
 */
public class ExamPaperVersionRequest {

    public Request2 build() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "qiaokao.paper.getpaperversionlist");
        // The diamond takes its type from the TypeToken, which is a list of editions.
        return new ReaderResult<>(new TypeToken<List<ExamPaperVersionEntity>>() {
        }).postQK(param);
    }
}
