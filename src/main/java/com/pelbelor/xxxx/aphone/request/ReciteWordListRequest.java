/*
 * Gets the words under one catalog together with the user's study state. params[0] is the catalog
 * id, and the postEdu reply is parsed as a list of ReciteWordEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 背单词：一个目录下的单词及本人的学习状态，参数为目录id
 */
public class ReciteWordListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("catalog_id", params[0]);
        // op_path selects the operation, and each request class sets its own.
        param.put("op_path", "recite.word.getcatalogwords");
        return new ReaderResult<>(new TypeToken<List<ReciteWordEntity>>() {
        }).postEdu(param);
    }
}
