/*
 * Builds the request that removes words from the word list: the list of words goes out under one
 * key, and the reply is typed as Object.
 */
package com.pelbelor.xxxx.aphone.common.poc.words;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 移除生词
 */
public class RemoveWordsRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // The cast is unchecked because generics are erased, so a list with non-String elements is
        // not caught here.
        List<String> words = (List<String>) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "study.english.removewords");
        params.put("words", words);
        return new ReaderResult<Object>(new TypeToken<Object>() {
        }).postQK(params);
    }
}
