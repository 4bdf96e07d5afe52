/*
 * Submits picture-book homework. Seven fields of an AbcHomeworkResultEntity are copied into the
 * map, the subject is fixed to English, and the second argument is turned into a picture-book
 * type. The postEdu reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcHomeworkResultEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交绘本随堂作业：AbcHomeworkResultEntity、绘本类型
 */
public class SubmitAbcHomeworkRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        AbcHomeworkResultEntity entity = (AbcHomeworkResultEntity) params[0];
        param.put("homework_id", entity.homework_id);
        param.put("homework_item_type", entity.homework_item_type);
        param.put("record_id", entity.record_id);
        param.put("score", entity.score);
        param.put("book_id", entity.book_id);
        param.put("spend_time", entity.spend_time);
        param.put("type", entity.type);
        // The subject comes from SubjectEnum.ENGLISH, not from the entity or the caller.
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        // params[1] must be an Integer, or the cast throws ClassCastException.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType((Integer) params[1]));
        param.put("op_path", "abctime.homework.submitabchomework");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
