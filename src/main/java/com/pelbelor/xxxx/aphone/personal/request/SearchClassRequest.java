/*
 * Builds an exact class search by class number, passed as params[0].
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ClassInfoEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 精确搜索班级：参数为班级号
 */
public class SearchClassRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.class.searchclass");
        param.put("class_no", params[0]);
        // The reply is typed as ArrayList<ClassInfoEntity> through a TypeToken subclass, so the
        // generic element type survives at runtime.
        return new ReaderResult<>(new TypeToken<ArrayList<ClassInfoEntity>>() {}).postUser(param);
    }
}
