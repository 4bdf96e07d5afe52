/*
 * Fetches the grade, volume, edition and exercise types available for one listening assistant
 * category. Its id is the sole argument, and the reply comes from the postEdu route as
 * GradeVolumeTypeCategoryEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeTypeCategoryEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 听说助手某个分类的年级、学期、教材版本和练习类型：参数为分类id
 */
public class ListenCategoryRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("category_id", params[0]);
        param.put("op_path", "listen.assistant.getgradevolumetype");
        return new ReaderResult<>(GradeVolumeTypeCategoryEntity.class).postEdu(param);
    }
}
