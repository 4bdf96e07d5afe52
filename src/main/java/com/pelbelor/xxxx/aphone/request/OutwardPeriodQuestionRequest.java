/*
 * Fetches one period's questions by lesson id and period id on the postEdu route.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 一节小课的题目：参数为课id、小课id
 */
public class OutwardPeriodQuestionRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", params[0]);
        param.put("period_id", params[1]);
        param.put("op_path", "outward.period.getquestions");
        // The result is typed only as a raw List, so no element type is given here.
        return new ReaderResult<>(List.class).postEdu(param);
    }
}
