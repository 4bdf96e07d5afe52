/*
 * Builds the AI grading error report: params[0] is sent as option_id and params[1] as error_type
 * through postEdu, and the reply is parsed as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * AI 批改报错：题目选项id、错误类型（1 答案错误，2 改错错误）
 */
public class AiReportErrorRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("option_id", params[0]);
        param.put("error_type", params[1]);
        param.put("op_path", "ai.answer.submiterrorfeedback");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
