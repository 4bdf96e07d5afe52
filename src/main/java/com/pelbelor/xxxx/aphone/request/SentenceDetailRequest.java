/*
 * Loads a sentence module's detail by module id through postChinese and parses the data as a
 * single SentenceQuestionEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.chinese.entity.SentenceQuestionEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 句子模块详情：参数为模块id
 */
public class SentenceDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The value is put as given, with no type check.
        param.put("module_id", params[0]);
        param.put("op_path", "chinese.sentence.getmoduledetail");
        return new ReaderResult<>(SentenceQuestionEntity.class).postChinese(param);
    }
}
