/*
 * Builds either a collect call or an uncollect call for an explanation video from a single
 * ReqCollect. Its status field picks the operation and the body, and the call is posted on the
 * postResource route.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ReqCollect;

import java.util.Collections;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 收藏讲解视频（status 0）或取消收藏（status 1，按任务视频 id）
 */
public class ExplainVideoCollectRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        ReqCollect req = (ReqCollect) params[0];
        HashMap<String, Object> param = new HashMap<>();
        // Only status 1 cancels; any other value, such as 0 or 2, falls through to collect. Cancel
        // sends just the task video id, wrapped in a one-item list.
        if (req.status == 1) {
            param.put("task_video_ids", Collections.singletonList(req.task_video_id));
            param.put("op_path", "resource.explainvideo.cancelcollect");
        } else {
            param.put("task_id", req.task_id);
            param.put("task_video_id", req.task_video_id);
            param.put("learning_res_id", req.learning_res_id);
            param.put("ques_guid", req.ques_guid);
            param.put("res_type", req.res_type);
            param.put("op_path", "resource.explainvideo.collect");
        }
        return new ReaderResult<>(Object.class).postResource(param);
    }
}
