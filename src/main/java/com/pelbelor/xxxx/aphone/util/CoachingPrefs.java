/*
 * Static read-only settings for coaching screens. Business, product, menu, user and member values
 * come from SharedPreferences "coaching_prefs" with default 0, and nothing here writes them. Grade
 * and volume come from the logged-in user via OwnApplicationLike.getUserInfo(), whose result is
 * dereferenced directly.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 辅导相关的本地设置；年级、学期取自当前登录用户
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
        // Grade id feeds getStage, getStageId, getSelectedValue and GradeUtil.
        return OwnApplicationLike.getUserInfo().grade_id;
    }

    public static int getMenuVersion() {
        return prefs().getInt("menu_version", 0);
    }

    /** 书城默认年级册别 */
    public static int getGradeVolume() {
        // getGradeVolume, getPaperVolume and getTermId all return this same volume field.
        return OwnApplicationLike.getUserInfo().volume;
    }

    /** 名校试卷当前学期 */
    public static int getPaperVolume() {
        return OwnApplicationLike.getUserInfo().volume;
    }

    /**
     * 学段：1 小学 2 初中 3 高中，按年级算
     */
    public static int getStage() {
        int gradeId = getGradeId();
        // Grade 8 gives 2, 12 gives 3, and any value below 7, including 0, gives 1.
        return gradeId >= 10 ? 3 : gradeId >= 7 ? 2 : 1;
    }

    /**
     * 当前选择的年级（菜单按它过滤）
     */
    public static int getSelectedValue() {
        return getGradeId();
    }

    public static int getTermId() {
        return OwnApplicationLike.getUserInfo().volume;
    }

    /**
     * 学段：1 小学，2 初中，3 高中
     */
    public static int getStageId() {
        int grade = getGradeId();
        // Same thresholds as getStage: 10 and above is 3, 7 to 9 is 2, anything else is 1.
        return grade >= 10 ? 3 : grade >= 7 ? 2 : 1;
    }

    public static int getUserType() {
        return prefs().getInt("user_type", 0);
    }

    /**
     * 当前学段对应的会员类型
     */
    public static int getMemberType() {
        return prefs().getInt("member_type", 0);
    }
}
