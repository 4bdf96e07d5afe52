/*
 * Requests the props a user is wearing: params[0] is the subject id and params[1] the user id,
 * posted with postEdu and parsed through a TypeToken as List<VisualizeEntity>.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.VisualizeEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 用户穿戴的形象道具：参数为学科id、用户id
 */
public class VisualizeListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", params[0]);
        param.put("user_id", params[1]);
        param.put("op_path", "visualize.prop.getuserpropinfo");
        return new ReaderResult<>(new TypeToken<List<VisualizeEntity>>() {
        }).postEdu(param);
    }
}
