package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 辅导相关的本地设置
 */
public class CoachingPrefs {

    private static SharedPreferences prefs() {
        return OauthApplicationLike.getOauthApplicationContext()
                .getSharedPreferences("coaching_prefs", Context.MODE_PRIVATE);
    }

    public static int getBusinessType() {
        return prefs().getInt("business_type", 0);
    }

    public static int getProductId() {
        return prefs().getInt("product_id", 0);
    }

    public static int getGradeId() {
        return prefs().getInt("grade_id", 0);
    }

    public static int getMenuVersion() {
        return prefs().getInt("menu_version", 0);
    }
}
