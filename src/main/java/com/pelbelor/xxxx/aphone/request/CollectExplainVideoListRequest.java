/*
 * Builds the request for the collected explanation videos under one learning resource, one page at
 * a time. params[0] to params[3] are sent as subject_id, learning_res_id, page_no and page_size
 * through postResource, and the reply is parsed as a list of RspAssignmentCollectVideoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.RspAssignmentCollectVideoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 某作业讲解资源下收藏的视频：学科、资源 id、页码（从 0）、每页条数
 */
public class CollectExplainVideoListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", params[0]);
        param.put("learning_res_id", params[1]);
        param.put("page_no", params[2]);
        param.put("page_size", params[3]);
        param.put("op_path", "resource.explainvideo.getcollectlist");
        return new ReaderResult<List<RspAssignmentCollectVideoEntity>>(new TypeToken<List<RspAssignmentCollectVideoEntity>>() {
        }).postResource(param);
    }
}
