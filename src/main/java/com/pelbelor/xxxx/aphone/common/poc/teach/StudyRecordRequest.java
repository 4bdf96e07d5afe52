/*
 * Builds the request that saves one study record: fields of a ReqStudyRecord are copied into a
 * flat parameter map tagged with its op_path, then handed to ReaderResult.postQK.
 */
package com.pelbelor.xxxx.aphone.common.poc.teach;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.teach.ReqStudyRecord;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存学习记录
 */
public class StudyRecordRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // args[0] must be a ReqStudyRecord: another type throws ClassCastException, and an empty
        // args array throws ArrayIndexOutOfBoundsException.
        ReqStudyRecord entity = (ReqStudyRecord) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "favorite.collection.savestudyrecord");
        params.put("study_id", entity.studyId);
        params.put("resource_id", entity.resourceId);
        params.put("study_type", entity.studyType);
        params.put("type", entity.type);
        // The reply is typed only as Object, so no specific result class is read from it.
        return new ReaderResult<Object>(new TypeToken<Object>() {
        }).postQK(params);
    }
}
