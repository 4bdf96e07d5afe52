/*
 * Submits a written sentence. Question id, module id and content are taken in that order and
 * posted through postChinese, and the reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交一句创作：参数为题目id、模块id、句子
 */
public class SubmitSentenceWorkRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("question_id", params[0]);
        param.put("module_id", params[1]);
        param.put("content", params[2]);
        param.put("op_path", "chinese.sentence.submitwork");
        return new ReaderResult<>(Object.class).postChinese(param);
    }
}
