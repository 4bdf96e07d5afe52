/*
 * Looks up one word for picture-book word lookup on the postEdu route and reads the reply as
 * GetWordEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.zhltime.GetWordEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 绘本取词：参数为单词
 */
public class GetWordRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Only the first argument is read; extra arguments are ignored.
        param.put("word", params[0]);
        param.put("op_path", "zhltime.word.getword");
        return new ReaderResult<>(GetWordEntity.class).postEdu(param);
    }
}
