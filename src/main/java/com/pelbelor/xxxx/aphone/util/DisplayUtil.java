package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.Base64;
import android.util.SparseLongArray;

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

    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 同一个 id 距上次点击不到 interval 毫秒为快速点击
     */
    public static boolean isFastClick(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        long last = lastClickTimes.get(id, -1);
        lastClickTimes.put(id, now);
        return last >= 0 && now - last < interval;
    }

    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    public static boolean isBlankString(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
