/*
 * Fetches words by id: params[0] is put as word_ids unchanged, posted with postEdu, and the
 * TypeToken keeps ArrayList<ReciteWordEntity> as the reply type.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按单词id取单词：单词id列表
 */
public class WordListByIdsRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("word_ids", params[0]);
        param.put("op_path", "study.english.getwordsbyids");
        return new ReaderResult<>(new TypeToken<ArrayList<ReciteWordEntity>>() {}).postEdu(param);
    }
}
