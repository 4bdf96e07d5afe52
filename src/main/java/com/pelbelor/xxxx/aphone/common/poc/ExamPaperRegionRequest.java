/*
 * Builds the region list request. args must be parent code, region level and subject id in that
 * order, and the reply is a list of regions.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperProvinceEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 试卷地区列表：参数 parentCode, regionLevel, subjectId
 */
public class ExamPaperRegionRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "resource.region.getregionlist");
        // Positional args are not checked. Swapping two of them sends values under the wrong keys,
        // and fewer than three throws ArrayIndexOutOfBoundsException.
        params.put("parent_code", args[0]);
        params.put("region_level", args[1]);
        params.put("subject_id", args[2]);
        return new ReaderResult<List<ExamPaperProvinceEntity>>(new TypeToken<List<ExamPaperProvinceEntity>>() {
        }).postQK(params);
    }
}
