/*
 * Looks up details of one English word: params[0] is sent as "query", posted with postQK, and the
 * reply is parsed as WordInfoEnglishEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.common.entity.WordInfoEnglishEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 英语单词详情：参数为单词
 */
public class WordInfoEnglishRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("query", params[0]);
        param.put("op_path", "study.english.getenwordinfo");
        return new ReaderResult<>(WordInfoEnglishEntity.class).postQK(param);
    }
}
