/*
 * Builds the request that reports one word's learning status: five positional arguments go into
 * the map in a fixed order, op_path names the server operation, and ReaderResult posts it with
 * postEdu and reads the reply as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交单词学习状态：书id、目录id、单词id、学习状态（1 认识 2 不确定 3 不认识）、是否加入生词本
 */
public class SubmitWordLearningRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The arguments must come in the order of these keys; a shorter array throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        param.put("book_id", params[0]);
        param.put("catalog_id", params[1]);
        param.put("word_id", params[2]);
        param.put("learning_status", params[3]);
        param.put("is_add_wordbook", params[4]);
        param.put("op_path", "recite.word.submitlearningstatus");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
