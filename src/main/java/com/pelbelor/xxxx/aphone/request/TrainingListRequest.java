/*
 * Requests the units of an English training list: seven positional arguments fill the map in a
 * fixed order, op_path names the operation, and the reply is posted with postEdu and parsed as
 * List<TrainingEntitiy> through a TypeToken.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingEntitiy;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 英语专项训练单元列表：学科、教材版本、年级、训练类型、版本类型、册别、教材类型
 */
public class TrainingListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The seven arguments map to these keys in this order; a shorter array throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        param.put("subject_id", params[0]);
        param.put("edition_id", params[1]);
        param.put("grade_id", params[2]);
        param.put("training_type", params[3]);
        param.put("version_type", params[4]);
        param.put("volume", params[5]);
        param.put("book_type", params[6]);
        param.put("op_path", "course.training.gettraininglist");
        return new ReaderResult<>(new TypeToken<List<TrainingEntitiy>>() {
        }).postEdu(param);
    }
}
