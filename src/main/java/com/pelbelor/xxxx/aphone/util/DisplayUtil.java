/*
 * Static helpers for passwords, storage, package version info, toasts, base64 link data, click
 * debouncing, unit conversion, bitmap saving and user display names. The only shared state is
 * lastClickTimes, which isFastClick reads and updates per id.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;
import android.util.SparseLongArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelbelor.xxxx.aphone.ui.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import zhl.common.oauth.OauthApplicationLike;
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
        // A null entity counts as not forced.
        return entity != null && entity.if_forced_upgrade == 1;
    }

    public static String getVersionName(Context context) {
        try {
            // Any lookup failure, such as NameNotFoundException, yields an empty string.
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
        // The URL-safe alphabet expects '-' and '_' in place of '+' and '/'. Base64.decode throws
        // IllegalArgumentException on malformed input, and this method does not catch it.
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * 首次安装（未升级过）为"1"，否则为"0"
     */
    public static String isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two timestamps stay equal until the app is first updated. A failed lookup
            // reports "0".
            return info.firstInstallTime == info.lastUpdateTime ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    public static ConfirmDialog showConfirmDialog(Context context, String message, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        ConfirmDialog dialog = new ConfirmDialog(context, message, okListener, cancelListener);
        dialog.show();
        return dialog;
    }

    public static void showSoftInput(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * Per-id last click times since boot, shared by every caller and never cleared.
     */
    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as DensityUtils: 10 dp at density 2.75 gives 27.5+0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sizes track the system text-size
        // setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    /**
     * 同一个 id 距上次点击不到 interval 毫秒为快速点击
     */
    public static boolean isFastClick(int id, long interval) {
        // Trace with interval 500: a first click at 1000 finds -1 and returns false, and a click
        // at 1300 gives 300<500, so true. Every call, fast or not, records its time, so steady
        // rapid taps all stay fast.
        long now = SystemClock.elapsedRealtime();
        long last = lastClickTimes.get(id, -1);
        lastClickTimes.put(id, now);
        return last >= 0 && now - last < interval;
    }

    public static boolean isEmpty(Object value) {
        // Only CharSequence length is checked. An empty collection or array counts as non-empty.
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    public static boolean isBlankString(String value) {
        // trim removes characters up to U+0020, so a string of only spaces or tabs is blank.
        return value == null || value.trim().isEmpty();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A failed package lookup gives 0.
            return 0;
        }
    }

    /**
     * 安装包是否由更新服务下载（服务自己处理下载好的安装包）
     */
    public static boolean isUpdateServiceMode() {
        // Reads the update-service flag from CacheUtils, defaulting to false.
        return zhl.common.utils.CacheUtils.getBoolean(zhl.common.oauth.OauthApplicationLike.getOauthApplicationContext(), "KEY_IS_APK_UPDATE", false);
    }

    /**
     * 图片存到缓存目录的 share_<index>.png，返回文件路径（失败为 null）
     */
    public static String saveBitmap(Bitmap bitmap, int index) {
        // The file name depends only on index, so saving again with the same index overwrites the
        // earlier image.
        File file = new File(OauthApplicationLike.getOauthApplicationContext().getCacheDir(), "share_" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 显示的名字：有真实姓名用真实姓名，否则用昵称 */
    public static String getUserName(UserEntity user) {
        // user must not be null. A blank or whitespace real_name falls back to nick_name.
        return isBlankString(user.real_name) ? user.nick_name : user.real_name;
    }

    /** 去掉最后一段：最后一个分隔符之前的部分（文件路径所在的目录），没有分隔符时原样返回 */
    public static String lastSegment(String text, String separator) {
        // "a/b/c.png" with "/" gives "a/b". "c.png" has no "/" and comes back unchanged.
        int index = text.lastIndexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    // english-b
    /** 本次 AI 识别的记录id（这条记录上的题不再上报） */
    public static int getRecordId(com.pelbelor.xxxx.aphone.entity.AiParaEntity paraEntity) {
        return paraEntity.recordId;
    }

    // w2-ai
    /** 设备没有闪光灯 */
    public static boolean isFlashUnsupported(android.content.Context context) {
        // True when the device does not declare FEATURE_CAMERA_FLASH.
        return !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH);
    }
}
