/*
 * Fetches the skin list for explanation videos on the postResource route and reads the reply as a
 * list of RspSkin. Only the operation path is sent, so any params are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.tsdvideo.entity.RspSkin;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 讲解视频的皮肤列表
 */
public class ExplainSkinListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "resource.explainvideo.getskinlist");
        return new ReaderResult<List<RspSkin>>(new TypeToken<List<RspSkin>>() {
        }).postResource(param);
    }
}
