/*
 * Submits a point-reading PK result from six positional arguments through postResource, and parses
 * the reply into a PkResultEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.PK.PkResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交点读PK结果：课本id、页id、结果（1胜 0负 -1平）、录音、PK id、得分
 */
public class SubmitDianduPkRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", params[0]);
        param.put("page_id", params[1]);
        // Each value is put unchecked, so the caller owns every range, including the three outcome
        // codes.
        param.put("result", params[2]);
        param.put("audio_url", params[3]);
        param.put("pk_id", params[4]);
        param.put("score", params[5]);
        param.put("op_path", "diandu.pk.submitresult");
        return new ReaderResult<>(PkResultEntity.class).postResource(param);
    }
}
