/*
 * Builds a request that sends a list of PK types and reads the reply data as a list of
 * PkStudentNumberEntity, using postEdu.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.summer.entity.PkStudentNumberEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 各类PK的参与人数和入口跳转：参数为PK类型列表
 */
public class PkStudentNumberRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pk_types", params[0]);
        param.put("op_path", "pk.pkinfo.getpkstudentnumber");
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // entities instead of generic maps.
        return new ReaderResult<>(new TypeToken<List<PkStudentNumberEntity>>() {
        }).postEdu(param);
    }
}
