/*
 * Builds a paged keyword search for schools, sent through postEdu. The results are parsed as a
 * list of ChooseClassEntity. The search method is private, so it is reached only through
 * createRequest.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.personal.entity.ChooseClassEntity;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 *搜索学校
 */

public class SchoolSearchRequest extends ZhlBaseRequest {
    private Request2 searchSchoolByKeyword(String keyword, int pageNo) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("key_word", keyword);
        // type_list is a one-element int array holding the current business type from
        // CoachingPrefs.
        param.put("type_list", new int[]{CoachingPrefs.getBusinessType()});
        param.put("page_no", pageNo);
        // The page size is fixed at 30. The caller only chooses page_no.
        param.put("page_size", 30);
        param.put("op_path", "resource.school.getschoolinfobykeyword");
        TypeToken<List<ChooseClassEntity>> typeToken = new TypeToken<List<ChooseClassEntity>>() {};
        return new ReaderResult<>(typeToken).postEdu(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Expects the keyword as a String and the page number as an Integer.
        return searchSchoolByKeyword((String)params[0], (Integer)params[1]);
    }
}
