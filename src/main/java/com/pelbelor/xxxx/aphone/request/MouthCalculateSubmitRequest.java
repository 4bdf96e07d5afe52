/*
 * Submits one mental arithmetic practice record on the postEdu route and reads the reply as
 * MouthSubmitResultEntity. The request body is filled from the fields of a
 * MouthCalculateSubmitEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateSubmitEntity;
import com.pelbelor.xxxx.aphone.math.entity.MouthSubmitResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 口算练习记录提交，回答获得的智慧币
 */
public class MouthCalculateSubmitRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // The first argument must be that entity type or ClassCastException is thrown. A null
        // first argument fails with NullPointerException at the first field read.
        MouthCalculateSubmitEntity entity = (MouthCalculateSubmitEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("correct_cnt", entity.correct_cnt);
        param.put("cost_time", entity.cost_time);
        param.put("record_id", entity.record_id);
        param.put("subject_id", entity.subject_id);
        param.put("catalog_id", entity.catalog_id);
        param.put("catalog_name", entity.catalog_name);
        param.put("rule_type", entity.rule_type);
        // The questions value is sent exactly as the entity holds it.
        param.put("questions", entity.questions);
        param.put("op_path", "math.mouthcalculate.submitpracticerecord");
        return new ReaderResult<>(MouthSubmitResultEntity.class).postEdu(param);
    }
}
