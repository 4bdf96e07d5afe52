/*
 * Submits a listen-and-speak recording. Six fields of a SubmitListenSayParamsEntity are copied
 * into the map and posted through postEdu, and the reply data is parsed into a
 * ListenSayRecordResultEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.ListenSayRecordResultEntity;
import com.pelbelor.xxxx.aphone.entity.SubmitListenSayParamsEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交听说练习录音：参数为 SubmitListenSayParamsEntity
 */
public class SubmitListenSayRecordRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        SubmitListenSayParamsEntity entity = (SubmitListenSayParamsEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("question_id", entity.question_id);
        param.put("subject_id", entity.subject_id);
        // uid is taken from the entity, so the caller must fill it, because nothing here sets it.
        param.put("uid", entity.uid);
        param.put("catalog_id", entity.catalog_id);
        param.put("user_audio_url", entity.user_audio_url);
        param.put("user_audio_duration", entity.user_audio_duration);
        param.put("op_path", "listen.book.submitlistensayrecord");
        return new ReaderResult<>(ListenSayRecordResultEntity.class).postEdu(param);
    }
}
