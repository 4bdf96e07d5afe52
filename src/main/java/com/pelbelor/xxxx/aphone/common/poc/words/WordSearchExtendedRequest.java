/*
 * Builds the request that looks a word up by word id, reading only word_id from ReqWordSearch,
 * with the reply typed as RspEngWordInfo.
 */
package com.pelbelor.xxxx.aphone.common.poc.words;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.words.RspEngWordInfo;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按单词id查单词
 */
public class WordSearchExtendedRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        ReqWordSearch entity = (ReqWordSearch) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "study.english.getenwordinfobyid");
        // record_id is ignored here, which is the reverse of the lookup by study record.
        params.put("word_id", entity.word_id);
        return new ReaderResult<RspEngWordInfo>(new TypeToken<RspEngWordInfo>() {
        }).postQK(params);
    }
}
