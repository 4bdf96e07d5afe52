/*
 * Fetches the ranked works of a sentence module. params[0] is sent as module_id through
 * postChinese, and the data is parsed as a list of SentenceWorkEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.chinese.entity.SentenceWorkEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 句子模块的作品排行：参数为模块id
 */
public class SentenceRankRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("module_id", params[0]);
        param.put("op_path", "chinese.sentence.getranklist");
        // The TypeToken subclass keeps the List element type.
        return new ReaderResult<>(new TypeToken<List<SentenceWorkEntity>>() {}).postChinese(param);
    }
}
