/*
 * Pages through the schoolmate feed. Page number and page size go out as page_no and page_size,
 * and the data is parsed as a list of the nested StudyDynamicEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 同学圈动态列表，分页：参数为页码（从0起）和每页条数
 */
public class StudyDynamicListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page_no", params[0]);
        param.put("page_size", params[1]);
        param.put("op_path", "schoolmate.dynamic.getstudydynamiclist");
        // The element type is the nested QuickMultipleEntity.StudyDynamicEntity, not
        // QuickMultipleEntity itself.
        return new ReaderResult<>(new TypeToken<List<QuickMultipleEntity.StudyDynamicEntity>>() {
        }).postEdu(param);
    }
}
