/*
 * Builds the request for one homework unit's levels and their progress. The six positional params
 * are sent without type checks and in a fixed key order, and postEdu parses the reply as a list of
 * CourseResourceEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 单元作业的关卡及其进度：作业id、单元id、在线类型、学科id、作业处理类型、作业项类型
 */
public class CatalogHomeworkResourcesRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // Fewer than six params makes this throw ArrayIndexOutOfBoundsException while the map is
        // being filled.
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", params[0]);
        param.put("catalog_id", params[1]);
        param.put("online_type", params[2]);
        param.put("subject_id", params[3]);
        param.put("deal_type", params[4]);
        param.put("homework_item_type", params[5]);
        param.put("op_path", "course.homework.getcatalogresources");
        return new ReaderResult<>(new TypeToken<List<CourseResourceEntity>>() {}).postEdu(param);
    }
}
