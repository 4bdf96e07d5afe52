/*
 * Writes flow-tracing messages at debug level under the tag "trace".
 */
package zhl.common.utils;

import android.util.Log;

/**
 * 流程跟踪日志
 */
public class TraceLog {
    public static void trace(String msg) {
        Log.d("trace", msg);
    }
}
