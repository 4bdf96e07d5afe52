/*
 * Requests the words of one unit: params[0] is the catalog id, posted with postEdu, and the
 * anonymous TypeToken keeps the generic type so the reply is parsed as List<ReciteWordEntity>.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 一个单元的单词：参数为单元目录id
 */
public class UnitWordsRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("catalog_id", params[0]);
        param.put("op_path", "course.catalog.getunitwords");
        return new ReaderResult<>(new TypeToken<List<ReciteWordEntity>>() {
        }).postEdu(param);
    }
}
