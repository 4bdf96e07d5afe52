package com.pelbelor.xxxx.aphone.util;

import zhl.common.utils.Md5Util;

public class DisplayUtil {

    /**
     * 密码上送前加密：md5大写，与登录一致
     */
    public static String encryptPassword(String password) {
        return Md5Util.md5(password).toUpperCase();
    }
}
