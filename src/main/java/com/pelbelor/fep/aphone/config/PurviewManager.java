/*
 * Checks whether the current user's purview list holds a feature code; a null list grants no
 * feature.
 */
package com.pelbelor.fep.aphone.config;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;

import java.util.List;

/**
 * 功能权限：当前用户开通的功能码（如 ZHL_EXPAND_COURSE）
 */
public class PurviewManager {

    public static boolean hasPurview(String code) {
        List<String> purviews = OwnApplicationLike.getUserInfo().purviews;
        return purviews != null && purviews.contains(code);
    }
}
