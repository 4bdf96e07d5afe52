/*
 * A two-level key/value cache. A static HashMap answers repeat reads, and SharedPreferences
 * "cache_util" holds each value as Gson JSON so it survives a restart. Every typed put/get pair
 * funnels into putValue and getValue.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.utils.JsonHp;

/**
 * 按键缓存任意对象：内存中一份，另以JSON存到本地，重启后按默认值的类型读回
 */
public class CacheUtil {

    private static final Map<String, Object> memory = new HashMap<>();

    private static SharedPreferences prefs() {
        return OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("cache_util", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, Object value) {
        memory.put(key, value);
        // apply() writes asynchronously. The memory map is updated first, so reads in this process
        // see the value at once.
        prefs().edit().putString(key, JsonHp.getGson().toJson(value)).apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T defValue) {
        // containsKey is used, so a stored null is returned as null rather than falling back to
        // defValue.
        if (memory.containsKey(key)) {
            return (T) memory.get(key);
        }
        String json = prefs().getString(key, null);
        if (json == null) {
            return defValue;
        }
        // Only defValue's runtime class reaches Gson. getValue("n", 0) reads "3" back as Integer
        // 3, but generic element types of collections are not recovered. A null defValue makes
        // Gson use Object.class.
        T value = (T) JsonHp.getGson().fromJson(json, defValue != null ? defValue.getClass() : Object.class);
        memory.put(key, value);
        return value;
    }

    public static void put(String key, Object value) {
        putValue(key, value);
    }

    public static <T> T get(String key, T defValue) {
        return getValue(key, defValue);
    }

    public static void putObject(String key, Object value) {
        putValue(key, value);
    }

    public static <T> T getObject(String key, T defValue) {
        return getValue(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The result is unboxed to a primitive boolean.
        return getValue(key, defValue);
    }
}
