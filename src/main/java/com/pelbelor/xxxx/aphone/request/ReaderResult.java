/*
 * Holds the rule for turning a reply's data element into T, and builds Request2 objects bound to
 * that rule. A result is set up either with a target Type, taken from a Class or a TypeToken, or
 * with a Parser. parseData uses whichever was given, and each postXxx method pairs a params map
 * with this instance.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.utils.JsonHp;

/**
 * 接口结果：把data解析成给定类型（或交给解析回调），postXxx构建带此结果的请求
 */
public class ReaderResult<T> extends AbsResult<T> {

    /**
     * 自己解析data的回调
     */
    public interface Parser<T> {
        /**
         * Receives the raw data element and returns the finished value in place of Gson type
         * mapping.
         */
        T parse(JsonElement data);
    }

    /**
     * Set by the Class or TypeToken constructor, and null when a Parser is used.
     */
    private Type type;
    private Parser<T> parser;

    public ReaderResult(Class<T> clazz) {
        this.type = clazz;
    }

    public ReaderResult(TypeToken<T> typeToken) {
        this.type = typeToken.getType();
    }

    public ReaderResult(Parser<T> parser) {
        this.parser = parser;
    }

    @Override
    protected T parseData(JsonElement data) {
        // A non-null parser takes priority; otherwise Gson maps data to type, so a
        // List<QInfoEntity> token yields QInfoEntity items.
        return parser != null ? parser.parse(data) : JsonHp.getGson().<T>fromJson(data, type);
    }

    /** 资源接口 */
    public Request2 postResource(HashMap<String, Object> params) {
        // Every post method builds the Request2 the same way, from the params map and this result.
        return new Request2(params, this);
    }

    /** 同步学习接口 */
    public Request2 postQK(HashMap<String, Object> params) {
        return new Request2(params, this);
    }

    /** 教育业务接口 */
    public Request2 postEdu(HashMap<String, Object> params) {
        return new Request2(params, this);
    }

    /** 用户接口 */
    public Request2 postUser(HashMap<String, Object> params) {
        return new Request2(params, this);
    }

    /** 语文接口 */
    public Request2 postChinese(HashMap<String, Object> params) {
        return new Request2(params, this);
    }
}
