package zhl.common.utils;

import android.os.Environment;

public class DateFormatUtils {

    /**
     * null或空字符串
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /**
     * 存储根目录（外部存储）
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
