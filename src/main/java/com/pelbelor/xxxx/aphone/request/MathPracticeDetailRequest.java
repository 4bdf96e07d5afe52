/*
 * Fetches a math practice paper on the postEdu route and reads MouthCalculateDetailEntity, the
 * same result type as the sync practice request.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 数学练习卷（题目）：参数为目录id和学科id
 */
public class MathPracticeDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Two positional arguments are required: catalog id, then subject id.
        param.put("catalog_id", params[0]);
        param.put("subject_id", params[1]);
        param.put("op_path", "math.mouthcalculate.getpracticedetail");
        return new ReaderResult<>(MouthCalculateDetailEntity.class).postEdu(param);
    }
}
