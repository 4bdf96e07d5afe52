/*
 * Shares one Gson instance that leaves HTML characters such as < and & unescaped and writes null
 * fields, so serialized text matches what signatures are computed over; toJson and fromJson both
 * go through it.
 */
package zhl.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;

/**
 * json工具：不转义html字符、保留null值（签名按原文计算，值为null的参数也参与签名）
 */
public class JsonHp {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) throws JSONException {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
