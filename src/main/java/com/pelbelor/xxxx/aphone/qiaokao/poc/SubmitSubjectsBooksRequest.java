/*
 * Builds the request that saves the book chosen for each subject. It takes the
 * SubmitSubjectsBooksEntity in params[0] and posts its record and student_info_req_ens fields
 * through postResource.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.entity.SubmitSubjectsBooksEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存各学科所选课本
 */
public class SubmitSubjectsBooksRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        SubmitSubjectsBooksEntity entity = (SubmitSubjectsBooksEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("record", entity.record);
        param.put("student_info_req_ens", entity.student_info_req_ens);
        param.put("op_path", "resource.book.submitsubjectsbooks");
        // Object.class as the result type means the reply is not mapped to any entity.
        return new ReaderResult<>(Object.class).postResource(param);
    }
}
