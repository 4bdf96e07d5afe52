/*
 * Asks for the avatar's sex: the subject and user ids come from the arguments, business_id is
 * constant, and a custom parser turns the reply into an Integer.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 查询形象性别：参数为学科id、用户id；未设置过为0
 */
public class VisualizeSexRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("business_id", 3);
        param.put("subject_id", params[0]);
        param.put("user_id", params[1]);
        param.put("op_path", "visualize.sex-mapping.getsexmapping");
        // Reads "sex" as an int only when the data is a non-null JSON object; any other reply
        // yields 0.
        return new ReaderResult<Integer>(data -> data != null && data.isJsonObject()
                ? data.getAsJsonObject().get("sex").getAsInt() : 0).postEdu(param);
    }
}
