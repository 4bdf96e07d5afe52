/*
 * Builds shared statistics parameters from the current user.
 */
package zhl.common.utils;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 公共工具
 */
public class CommonUtils {

    /**
     * 统计上报的公共参数：当前用户
     */
    public static String getStatParam() {
        // For example, a current user id of 42 gives "user_id=42".
        return "user_id=" + OauthApplicationLike.getCurrentUserId();
    }
}
