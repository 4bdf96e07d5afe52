/*
 * Asks for a word PK result by record id. The subject is always English, and the picture-book type
 * is derived from the caller's second argument. The reply data is parsed into a GetPKResultEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.abctime.GetPKResultEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 单词 PK 的结果：PK 记录 id、绘本类型
 */
public class PkWordResultRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("record_id", params[0]);
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        // params[1] must be an Integer, or this cast throws ClassCastException before the request
        // is built.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType((Integer) params[1]));
        param.put("op_path", "abctime.pk.getwordpkresult");
        return new ReaderResult<>(GetPKResultEntity.class).postEdu(param);
    }
}
