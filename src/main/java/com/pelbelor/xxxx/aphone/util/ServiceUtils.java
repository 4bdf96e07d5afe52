/*
 * Starts a service now and then every given number of seconds through a repeating alarm; stopping
 * cancels that alarm and the running service.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 定时拉起服务：每 seconds 秒启动一次，停止时取消定时并停掉服务
 */
public class ServiceUtils {

    public static void startService(Context context, int seconds, Class<?> cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = pendingIntent(context, cls);
        // The first run is immediate; ELAPSED_REALTIME does not wake a sleeping device, and
        // seconds * 1000L keeps the interval in long arithmetic.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000L, pendingIntent);
    }

    public static void stopService(Context context, Class<?> cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent(context, cls));
        context.stopService(new Intent(context, cls));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls) {
        // The fixed request code 0 and the same intent give both methods matching PendingIntents,
        // so stopService cancels the alarm that startService set.
        return PendingIntent.getService(context, 0, new Intent(context, cls),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
