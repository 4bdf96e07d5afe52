/*
 * Builds the request for the word list of one article: the article id and the op_path go through
 * postQK, and the reply is parsed as a list of EnwordEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.EnwordEntity;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 课文单词列表
 */
public class EnwordRequest {

    public Request2 create(int articleId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("article_id", articleId);
        param.put("op_path", "qiaokao.enword.getarticlewordlist");
        return new ReaderResult<>(new TypeToken<List<EnwordEntity>>() {
        }).postQK(param);
    }
}
