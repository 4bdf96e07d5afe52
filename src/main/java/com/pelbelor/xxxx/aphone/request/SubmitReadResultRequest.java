/*
 * Builds a request, sent through postEdu, that submits the result of reading one book: score, time
 * spent and per-sentence results. The subject is fixed to English, and the picture book type is
 * mapped through PictureBookTypeUtil. The reply is parsed into ReadSubmitResponseEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeReadResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ReadSubmitResponseEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class SubmitReadResultRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        // Expects an ABCTimeReadResultEntity, then an Integer picture book type. A null entity
        // throws when its fields are read.
        return submitReadResult((ABCTimeReadResultEntity)params[0], (Integer)params[1]);
    }

    public Request2 submitReadResult(ABCTimeReadResultEntity readResult, int pictureBookType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", readResult.book_id);
        param.put("type", readResult.type);
        param.put("score", readResult.score);
        param.put("spend_time", readResult.spend_time);
        param.put("sentence_result", readResult.sentence_result);
        // The subject id does not come from the caller. It is always the id of
        // SubjectEnum.ENGLISH.
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        // The raw argument is not sent. Only the value returned by getPictureBookType is placed in
        // the map.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType(pictureBookType));
        param.put("op_path", "abctime.book.submitreadresult");
        return new ReaderResult<>(ReadSubmitResponseEntity.class).postEdu(param);
    }
}
