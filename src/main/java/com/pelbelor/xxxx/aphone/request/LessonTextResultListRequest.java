/*
 * Fetches the saved results for one lesson inside a homework on the postEdu route and reads a list
 * of ReadTextEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 作业中一篇课文已保存的结果：作业、课文、模块、类型（1熟读，2背诵）
 */
public class LessonTextResultListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Four positional arguments are required, in order homework id, lesson id, module id,
        // type. Fewer throws ArrayIndexOutOfBoundsException.
        param.put("homework_id", params[0]);
        param.put("lesson_id", params[1]);
        param.put("module_id", params[2]);
        param.put("type", params[3]);
        param.put("op_path", "homework.lesson.getlessonresultlist");
        return new ReaderResult<>(new TypeToken<List<ReadTextEntity>>() {}).postEdu(param);
    }
}
