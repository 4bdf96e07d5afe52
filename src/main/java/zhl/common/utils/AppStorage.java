package zhl.common.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 屏幕尺寸、单位换算与存储目录
 */
public class AppStorage {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
