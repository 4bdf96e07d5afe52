/*
 * Fetches the answers already submitted for a handwriting homework on the postEdu route and reads
 * a list of QUserAnswerEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.question.QUserAnswerEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 单词手写作业已交的作答：作业id（、作业项类型）
 */
public class HandwritingAnswerListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", params[0]);
        // The item type is optional: createRequest(5) sends only homework_id 5, while
        // createRequest(5, 2) also sends homework_item_type 2. Arguments past the second are
        // ignored.
        if (params.length > 1) {
            param.put("homework_item_type", params[1]);
        }
        param.put("op_path", "exercise.handwriting.getuseranswers");
        return new ReaderResult<>(new TypeToken<List<QUserAnswerEntity>>() {}).postEdu(param);
    }
}
