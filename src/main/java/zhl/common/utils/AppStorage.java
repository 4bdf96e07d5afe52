/*
 * Small stateless helpers that read the display metrics, package info and external storage path of
 * the given context, plus a phone-number check and short toasts. Several methods are aliases that
 * delegate to one implementation.
 */
package zhl.common.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 屏幕尺寸、单位换算、存储目录、手机号校验与提示
 */
public class AppStorage {

    /**
     * 向上滚回到这个距离（一屏高）以内时再显示悬浮球
     */
    public static int getScrollThreshold(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // gives 27.5+0.5 = 28. Negative products truncate toward zero instead, so -27.7 becomes
        // -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system text
        // size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, unlike DateFormatUtils.isEmpty.
        return text == null || text.trim().length() == 0;
    }

    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootPath() {
        return getStorageDir();
    }

    public static String getRootDir() {
        return getStorageDir();
    }

    /**
     * 已安装的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any lookup failure yields 0, which callers cannot tell apart from a real version
            // code of 0.
            return 0;
        }
    }


    /**
     * Matches, for example, 13900000000 but not 12900000000 (second digit 2) or any 12-digit
     * string.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
