/*
 * Parser that hands data to Gson as Object, so {"a":1} becomes a map with a mapped to 1.0.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.JsonElement;

import zhl.common.utils.JsonHp;

/**
 * 绑定教育云用户的返回解析：data按原样转成Map/List/基本类型
 */
public class SubmitBindCallback implements ReaderResult.Parser<Object> {
    @Override
    public Object parse(JsonElement data) {
        return JsonHp.getGson().fromJson(data, Object.class);
    }
}
