package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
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
     * 存储根目录（外部存储）
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 强制升级（if_forced_upgrade 为 1）
     */
    public static boolean isForceUpdate(ApkVersionInfoEntity entity) {
        return entity != null && entity.if_forced_upgrade == 1;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 屏幕中间的提示
     */
    public static void showCenterToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterToast(Context context, int resId) {
        showCenterToast(context, context.getString(resId));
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

    /**
     * 安装包是否由更新服务下载（服务自己处理下载好的安装包）
     */
    public static boolean isUpdateServiceMode() {
        return zhl.common.utils.CacheUtils.getBoolean(zhl.common.oauth.OauthApplicationLike.getOauthApplicationContext(), "KEY_IS_APK_UPDATE", false);
    }
}
