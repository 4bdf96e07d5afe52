/*
 * Fetches a sync practice paper by catalog id and rule type on the postEdu route. It reads the
 * same MouthCalculateDetailEntity as the plain practice request.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.MouthCalculateDetailEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 同步练习卷（题目和已练习次数）：参数为目录id和规则类型
 */
public class MathSyncPracticeDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("catalog_id", params[0]);
        // The rule type is sent as given; MathRuleUtil has names for 0, 1 and 2.
        param.put("rule_type", params[1]);
        param.put("op_path", "math.mouthcalculate.getsyncpracticedetail");
        return new ReaderResult<>(MouthCalculateDetailEntity.class).postEdu(param);
    }
}
