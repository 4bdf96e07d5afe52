/*
 * Builds a request, sent through postEdu, that submits a homework question result taken from a
 * HomeworkCommonResultEntity and its nested entity. A listener on the returned request replaces a
 * successful result's payload with the submitted homeworkItemType, so whoever handles the result
 * can tell which item type was sent.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.HomeworkCommonResultEntity;

import java.util.HashMap;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class SubmitHomeworkQuesResultRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        return submitHomeworkQuesResult((HomeworkCommonResultEntity)params[0]);
    }

    public Request2 submitHomeworkQuesResult(final HomeworkCommonResultEntity homeworkResult) {
        HashMap<String, Object> param = new HashMap<>();
        // The first six fields are read from homeworkResult.entity, so both homeworkResult and its
        // entity must be non-null.
        param.put("catalog_id", homeworkResult.entity.catalog_id);
        param.put("module_id", homeworkResult.entity.module_id);
        // The entity's source field is sent under module_type, and its score field under
        // total_score.
        param.put("module_type", homeworkResult.entity.source);
        param.put("homework_id", homeworkResult.entity.homework_id);
        param.put("spend_time", homeworkResult.entity.spend_time);
        param.put("total_score", homeworkResult.entity.score);
        param.put("if_right", homeworkResult.if_right);
        param.put("question_guids", homeworkResult.question_guids);
        param.put("remark", homeworkResult.remark);
        param.put("homework_item_type", homeworkResult.homeworkItemType);
        param.put("op_path", "exercise.shomework.submithomeworkquesresult");
        TypeToken<Object> token = new TypeToken<Object>() {};
        Request2 request = new ReaderResult<>(token).postEdu(param);
        // The listener is attached before the request is returned, and it captures homeworkResult,
        // which is declared final for use inside it.
        request.setResultListener(new Request2.ResultListener() {
            @Override
            public void onResult(AbsResult result) {
                if (result.getR()) {
                    // On success, the parsed server payload is replaced with the homeworkItemType
                    // that was sent. A failed result keeps its original payload.
                    result.setT(homeworkResult.homeworkItemType);
                }
            }
        });
        return request;
    }

}
