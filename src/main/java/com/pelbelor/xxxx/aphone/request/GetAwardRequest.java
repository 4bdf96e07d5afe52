/*
 * Claims an award through the activity award operation on the postUser route and reads the reply
 * as AwardResultEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.AwardResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 领取奖励：参数为奖励类型、业务id、学科id
 */
public class GetAwardRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Needs at least three positional arguments: award type, business id, subject id.
        param.put("type", params[0]);
        param.put("business_id", params[1]);
        param.put("subject_id", params[2]);
        param.put("op_path", "activity.award.getaward");
        return new ReaderResult<>(AwardResultEntity.class).postUser(param);
    }
}
