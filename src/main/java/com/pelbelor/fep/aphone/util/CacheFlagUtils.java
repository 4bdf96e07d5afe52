/*
 * Per-day flags stored as date strings in the cache_flag preferences: a mark saves today's
 * yyyy-MM-dd under a key, and the matching check stays true until that string equals today, so a
 * key marked once is due again on the next calendar day.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 按天的缓存标识：某个key当天标记过后，到第二天才需要再次更新
 */
public class CacheFlagUtils {

    private static SharedPreferences prefs() {
        return OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("cache_flag", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当天还没有标记过时为true
     */
    public static boolean needUpdate(int key) {
        return !today().equals(prefs().getString(String.valueOf(key), null));
    }

    public static void markUpdated(int key) {
        prefs().edit().putString(String.valueOf(key), today()).apply();
    }

    /**
     * 某类缓存（如请求类型）下某个id当天还没有标记过时为true
     */
    public static boolean needRefresh(int type, int id) {
        // Keys look like type_id, such as 241_17, and never clash with the plain keys of
        // needUpdate, which have no underscore.
        return !today().equals(prefs().getString(type + "_" + id, null));
    }

    public static void markRefreshed(int type, int id) {
        prefs().edit().putString(type + "_" + id, today()).apply();
    }
}
