/*
 * Builds the two subject-list requests for a page type. One sends only the type, the other also
 * sends a version. Each has its own op_path, and postQK parses both replies as a list of
 * SubjectEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 某一年级（页面）下的学科列表，可按版本（0 教辅，1 数字教辅）
 */
public class SubjectRequest {

    public Request2 createByType(int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("op_path", "qiaokao.subject.getsubjectlist");
        return new ReaderResult<>(new TypeToken<List<SubjectEntity>>() {
        }).postQK(param);
    }

    /**
     * Uses the same map and result type as createByType, adds the version key and sends a separate
     * op_path.
     */
    public Request2 createByTypeAndVersion(int type, int version) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("version", version);
        param.put("op_path", "qiaokao.subject.getsubjectlistbyversion");
        return new ReaderResult<>(new TypeToken<List<SubjectEntity>>() {
        }).postQK(param);
    }
}
