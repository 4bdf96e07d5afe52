/*
 * Fetches a recite or read-aloud report. Four positional arguments map, in order, to result_id,
 * subject_id, cn_course_id and book_id, and the data becomes a ReciteResultEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.recite_article_lib.entity.ReciteResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 背诵/朗读课文报告：参数为成绩id、学科、课程id、课本id
 */
public class ReciteArticleResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Order matters: swapping the arguments sends ids under the wrong keys without any error.
        param.put("result_id", params[0]);
        param.put("subject_id", params[1]);
        param.put("cn_course_id", params[2]);
        param.put("book_id", params[3]);
        param.put("op_path", "chinese.recite.getreciteresult");
        return new ReaderResult<>(ReciteResultEntity.class).postChinese(param);
    }
}
