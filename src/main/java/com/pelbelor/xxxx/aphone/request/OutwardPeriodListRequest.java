/*
 * Fetches the periods of one outward lesson by lesson id on the postEdu route and reads an
 * ArrayList of OutwardPeriodEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.outward.OutwardPeriodEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 校外课程一课的小课列表：参数为课id
 */
public class OutwardPeriodListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", params[0]);
        param.put("op_path", "outward.period.getperiodlist");
        // The anonymous TypeToken subclass keeps the full ArrayList<OutwardPeriodEntity> type past
        // erasure.
        return new ReaderResult<>(new TypeToken<ArrayList<OutwardPeriodEntity>>() {
        }).postEdu(param);
    }
}
