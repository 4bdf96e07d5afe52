package zhl.common.utils;

import android.util.Log;

/**
 * 调试日志：按标签、下载、合成步骤分类
 */
public class Logger {

    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d("zhl", msg);
    }

    public void logDownload(String msg) {
        Log.d("zhl_download", msg);
    }

    public void logStep(String msg) {
        Log.d("zhl_step", msg);
    }
}
