/*
 * Requests a textbook's unit catalog: six positional arguments (grade, volume, page size, edition,
 * book type, if_all) fill the map in that order, and the reply is posted with postEdu and parsed
 * as UnitListEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.UnitListEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教材的单元目录：年级、册别、每页条数、教材版本、教材类型、是否含全部课程
 */
public class UnitListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("grade_id", params[0]);
        param.put("volume", params[1]);
        param.put("page_size", params[2]);
        param.put("edition_id", params[3]);
        param.put("book_type", params[4]);
        // Values are stored as passed, with no type conversion.
        param.put("if_all", params[5]);
        param.put("op_path", "course.catalog.getunitlist");
        return new ReaderResult<>(UnitListEntity.class).postEdu(param);
    }
}
