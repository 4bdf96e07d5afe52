package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import zhl.common.utils.Md5Util;

public class DisplayUtil {

    /**
     * 密码上送前加密：md5大写，与登录一致
     */
    public static String encryptPassword(String password) {
        return Md5Util.md5(password).toUpperCase();
    }

    /**
     * 外部链接里 data 参数的内容：base64 编码的 json
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * 首次安装（未升级过）为"1"，否则为"0"
     */
    public static String isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }
}
