package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 分享文案：参数为分享场景类型
 */
public class ShareContentRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("share_type", params[0]);
        param.put("op_path", "config.share.getsharecontent");
        return new ReaderResult<>(new TypeToken<List<SocializeShareEntity>>() {
        }).postEdu(param);
    }
}
