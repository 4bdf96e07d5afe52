/*
 * Fetches the words for level materials on the postEdu route and reads a list of ReciteWordEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 关卡材料的单词：材料id列表、单元id列表、是否作业
 */
public class MaterialWordsRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Three positional arguments go in as given: the material id list, the catalog id list,
        // then the homework flag sent as is_homework.
        param.put("material_ids", params[0]);
        param.put("catalog_ids", params[1]);
        param.put("is_homework", params[2]);
        param.put("op_path", "course.material.getmaterialwords");
        return new ReaderResult<>(new TypeToken<List<ReciteWordEntity>>() {}).postEdu(param);
    }
}
