/*
 * Submits a mental arithmetic homework on the postEdu route and reads the reply as
 * HomeworkSubmitResultEntity. The request body is filled from the fields of one
 * MouthHomeworkSubmitEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.HomeworkSubmitResultEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthHomeworkSubmitEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 口算作业提交
 */
public class MathHomeworkSubmitRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // The first argument must be a MouthHomeworkSubmitEntity; anything else throws
        // ClassCastException. A null argument throws NullPointerException on the first field read.
        MouthHomeworkSubmitEntity entity = (MouthHomeworkSubmitEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("catalog_id", entity.catalog_id);
        param.put("homework_id", entity.homework_id);
        param.put("homework_item_type", entity.homework_item_type);
        param.put("spend_time", entity.spend_time);
        param.put("subject_id", entity.subject_id);
        param.put("total_score", entity.total_score);
        // The questions field is put in exactly as the entity holds it.
        param.put("questions", entity.questions);
        param.put("op_path", "math.homework.submitmouthhomework");
        return new ReaderResult<>(HomeworkSubmitResultEntity.class).postEdu(param);
    }
}
