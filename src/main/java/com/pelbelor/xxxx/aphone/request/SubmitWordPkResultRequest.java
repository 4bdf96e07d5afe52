/*
 * Sends the result of a word PK round: the fields of the SubmitEntity in params[0] become request
 * parameters, the subject is always English, and the picture-book type is derived from params[1];
 * the map is posted with postEdu and the reply read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交单词 PK 结果：SubmitEntity、绘本类型
 */
public class SubmitWordPkResultRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // params[0] must be a SubmitEntity and params[1] an Integer, or these casts throw
        // ClassCastException.
        SubmitEntity entity = (SubmitEntity) params[0];
        param.put("book_id", entity.book_id);
        param.put("if_win", entity.if_win);
        param.put("score", entity.score);
        param.put("be_pk_score", entity.be_pk_score);
        param.put("spend_time", entity.spend_time);
        param.put("pk_record_id", entity.pk_record_id);
        param.put("user_answer", entity.user_answer);
        // The subject is fixed here and not taken from the caller.
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType((Integer) params[1]));
        param.put("op_path", "abctime.pk.submitwordpkresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
