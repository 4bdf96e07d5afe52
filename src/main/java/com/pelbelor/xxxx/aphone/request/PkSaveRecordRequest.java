/*
 * Posts a PK record id to the save-record operation on the postEdu route and reads the reply only
 * as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * PK 记录存入好友对战记录：PK 记录 id、绘本类型
 */
public class PkSaveRecordRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("record_id", params[0]);
        param.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        // As in the match requests, the subject is fixed to English and the second argument must
        // be an Integer for PictureBookTypeUtil.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType((Integer) params[1]));
        param.put("op_path", "abctime.pk.savepkrecord");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
