/*
 * Saves grade and semester by copying four fields of the ReqSaveGradeEntity argument into the map
 * and posting through postUser. The reply data is read as a plain Gson Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ReqSaveGradeEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存年级学期：参数为 ReqSaveGradeEntity
 */
public class SaveGradeRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The cast throws ClassCastException for any other argument type, and a null argument
        // fails on the first field read.
        ReqSaveGradeEntity entity = (ReqSaveGradeEntity) params[0];
        param.put("subject_id_list", entity.subject_id_list);
        param.put("grade_id", entity.grade_id);
        param.put("volume", entity.volume);
        param.put("need_change", entity.need_change);
        param.put("op_path", "information.grade.savegrade");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
