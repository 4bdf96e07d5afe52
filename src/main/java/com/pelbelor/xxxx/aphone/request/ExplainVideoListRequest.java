/*
 * Requests a page of explanation videos described by one ReqVideoPlay. Action, page number, page
 * size and type are always sent; the locating ids are added only when they carry a value.
 */
package com.pelbelor.xxxx.aphone.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ReqVideoPlay;
import com.pelbelor.xxxx.aphone.entity.RspVideoPlay;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 讲解视频列表：定位视频（题目 guid，或任务、任务视频 id；没给的不传）起，action 0 取它及其后，1 取其前，
 * 每次最多 page_size 个
 */
public class ExplainVideoListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        ReqVideoPlay req = (ReqVideoPlay) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("action", req.action);
        param.put("page_no", req.page_no);
        param.put("page_size", req.page_size);
        param.put("type", req.type);
        // TextUtils.isEmpty treats both null and an empty string as absent, so neither is sent.
        if (!TextUtils.isEmpty(req.ques_guid)) param.put("ques_guid", req.ques_guid);
        // Zero means not given for these ids. For example, a ReqVideoPlay with task_id 0 and
        // task_video_id 7 sends only task_video_id 7.
        if (req.task_id != 0) param.put("task_id", req.task_id);
        if (req.task_video_id != 0) param.put("task_video_id", req.task_video_id);
        if (req.teacher_uid != 0) param.put("teacher_uid", req.teacher_uid);
        param.put("op_path", "resource.explainvideo.getvideolist");
        return new ReaderResult<List<RspVideoPlay>>(new TypeToken<List<RspVideoPlay>>() {
        }).postResource(param);
    }
}
