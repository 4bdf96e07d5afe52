/*
 * Records an explanation-video play by copying four fields of a ReqSubmitVideoRecord into the map
 * and posting through postResource. The reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ReqSubmitVideoRecord;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交讲解视频的学习（播放）记录
 */
public class SubmitVideoRecordRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // Only the first argument is read, and a null fails on the first field access.
        ReqSubmitVideoRecord req = (ReqSubmitVideoRecord) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("ques_guid", req.ques_guid);
        param.put("res_id", req.res_id);
        param.put("task_id", req.task_id);
        param.put("task_video_id", req.task_video_id);
        param.put("op_path", "resource.explainvideo.submitrecord");
        return new ReaderResult<>(Object.class).postResource(param);
    }
}
