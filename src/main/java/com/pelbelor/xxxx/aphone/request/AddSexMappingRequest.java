/*
 * Builds a POST request, sent through postEdu, that records a subject id together with a sex value
 * under business_id 3. The reply is parsed as an untyped Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 数据收集
 */

public class AddSexMappingRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        // Expects two Integers in the order subjectId, then sex. Swapping them sends each value
        // under the other's key.
        return addSexMapping((Integer)params[0], (Integer)params[1]);
    }

    public Request2 addSexMapping(int subjectId, int sex) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("business_id", 3);
        param.put("subject_id", subjectId);
        param.put("sex", sex);
        param.put("op_path", "visualize.sex-mapping.addsexmapping");
        final TypeToken<Object> token = new TypeToken<Object>() {};
        return new ReaderResult<>(token).postEdu(param);
    }
}
