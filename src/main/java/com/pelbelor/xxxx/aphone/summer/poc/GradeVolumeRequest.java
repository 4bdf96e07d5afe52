/*
 * Unlike the ZhlBaseRequest classes, this is a plain class whose create method takes the subject
 * id as an int; it posts with postResource, and the TypeToken keeps List<GradeVolumeEntity> as the
 * reply type.
 */
package com.pelbelor.xxxx.aphone.summer.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 某学科的年级及册别列表
 */
public class GradeVolumeRequest {

    public Request2 create(int subjectId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("subject_id", subjectId);
        param.put("op_path", "resource.grade.getgradevolumelist");
        return new ReaderResult<>(new TypeToken<List<GradeVolumeEntity>>() {
        }).postResource(param);
    }
}
