/*
 * Matches a word PK opponent for a picture book on the postEdu route. It differs from the sentence
 * match only in its operation path.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 单词 PK 匹配对手：绘本 id、绘本类型
 */
public class PkMatchWordRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", params[0]);
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        // The second argument must be an Integer, mapped through PictureBookTypeUtil; other types
        // throw ClassCastException. The subject is fixed to English.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType((Integer) params[1]));
        param.put("op_path", "abctime.pk.getwordpkuser");
        return new ReaderResult<>(SubmitPKResultEntity.class).postEdu(param);
    }
}
