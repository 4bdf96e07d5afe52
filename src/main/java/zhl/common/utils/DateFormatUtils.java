/*
 * Unrelated static helpers: emptiness and Chinese-name checks, date formatting, the storage path,
 * a toast and dp conversion, none of which hold state.
 */
package zhl.common.utils;

import android.content.Context;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * null或空字符串
     */
    public static boolean isEmpty(Object value) {
        // Uses toString without trimming, so " " is not empty here, although AppStorage.isEmpty
        // treats it as empty.
        return value == null || value.toString().length() == 0;
    }

    /**
     * 中文名：2到7个汉字
     */
    public static boolean isValidChineseName(String name) {
        // The range covers the common CJK ideographs only. Three characters pass, eight fail, and
        // any letter or space fails.
        return name != null && name.matches("[\\u4e00-\\u9fa5]{2,7}");
    }

    /**
     * 毫秒时间按pattern格式化
     */
    public static String format(long millis, String pattern) {
        // Creates a new formatter per call, so concurrent calls share no SimpleDateFormat state.
        // Locale.CHINA fixes month and weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 存储根目录（外部存储）
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void showToast(Context context, String msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, float dp) {
        // Math.round differs from AppStorage.dip2px for negative products: -27.7 rounds to -28
        // here but truncates to -27 there.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
