/*
 * Gets share content for one share type through postUser. The data is parsed as a list of
 * SocializeShareEntity, using a TypeToken so the element type survives erasure.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.SocializeShareEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 分享内容列表：参数为分享类型
 */
public class ShareContentListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // share_type is the only argument read.
        param.put("share_type", params[0]);
        param.put("op_path", "config.share.getsharecontentlist");
        return new ReaderResult<>(new TypeToken<List<SocializeShareEntity>>() {}).postUser(param);
    }
}
