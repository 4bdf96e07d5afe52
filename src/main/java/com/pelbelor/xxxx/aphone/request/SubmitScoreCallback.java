/*
 * Parser that returns Gson's generic Object for data, so [1,"a"] becomes a list holding 1.0 and
 * "a".
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.JsonElement;

import zhl.common.utils.JsonHp;

/**
 * 教辅评分提交的返回解析：data按原样转成Map/List/基本类型
 */
public class SubmitScoreCallback implements ReaderResult.Parser<Object> {
    @Override
    public Object parse(JsonElement data) {
        return JsonHp.getGson().fromJson(data, Object.class);
    }
}
