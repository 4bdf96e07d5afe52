/*
 * Fetches the questions under one catalog section of a listening book on the postEdu route and
 * reads a list of OneDirectoryUnderQuestioniEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.OneDirectoryUnderQuestioniEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 目录章节下的题目：参数为章节id、练习类型
 */
public class ListenCatalogQuestionRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Needs two positional arguments, catalog id then exercise type. A missing second one
        // throws ArrayIndexOutOfBoundsException.
        param.put("catalog_id", params[0]);
        param.put("exercise_type", params[1]);
        param.put("op_path", "listen.book.getquestionlist");
        return new ReaderResult<>(new TypeToken<List<OneDirectoryUnderQuestioniEntity>>() {}).postEdu(param);
    }
}
