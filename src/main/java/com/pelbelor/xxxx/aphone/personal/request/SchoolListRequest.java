/*
 * Builds a POST request, sent through postEdu, that asks for the schools in one city and area. The
 * reply is parsed into a list of ChooseClassEntity. The branch_type sent depends on whether the
 * stored user info has a positive user_id.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.personal.entity.ChooseClassEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 获取学校列表
 */

public class SchoolListRequest extends ZhlBaseRequest {
    /**
     * 获取学校列表
     */
    public static Request2 getSchoolList(String cityCode, String areaCode, final int businessType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("city_code", cityCode);
        param.put("area_code", areaCode);
        // When user_id is zero or negative, branch_type and platform are both fixed at 1.
        // Otherwise branch_type comes from CoachingPrefs and no platform key is sent.
        if (OwnApplicationLike.getUserInfo().user_id <= 0){
            param.put("branch_type", 1);
            param.put("platform", 1);
        }else{
            param.put("branch_type", CoachingPrefs.getBusinessType());
        }
        param.put("op_path", "resource.school.getschoolinfo");
        TypeToken<List<ChooseClassEntity>> typeToken = new TypeToken<List<ChooseClassEntity>>() {};
        return new ReaderResult<>(typeToken).postEdu(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Expects params to be cityCode (String), areaCode (String) and an Integer business type.
        // The third value is unboxed to int, so null there throws.
        return getSchoolList((String)params[0], (String)params[1], (Integer)params[2]);
    }
}
