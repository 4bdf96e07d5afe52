/*
 * Saves one read-through or recitation of a lesson text from a ReadTextEntity. The mode is fixed
 * per instance by the constructor and sent as type.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存一遍熟读/背诵课文的结果
 */
public class SaveLessonTextResultRequest extends ZhlBaseRequest {

    // 1熟读，2背诵
    private final int type;

    /**
     * The field is final, so each instance always submits the same mode; read-through and
     * recitation need separate instances.
     */
    public SaveLessonTextResultRequest(int type) {
        this.type = type;
    }

    @Override
    public Request2 createRequest(Object... params) {
        ReadTextEntity entity = (ReadTextEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", entity.homework_id);
        param.put("lesson_id", entity.lesson_id);
        param.put("score", entity.score);
        param.put("star", entity.star);
        param.put("spend_time", entity.spend_time);
        param.put("user_sentence_data", entity.user_sentence_data);
        param.put("current_read_count", entity.current_read_count);
        // This value comes from the constructor, not from params, so callers pass only the entity.
        param.put("type", type);
        param.put("op_path", "homework.lesson.savelessonresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
