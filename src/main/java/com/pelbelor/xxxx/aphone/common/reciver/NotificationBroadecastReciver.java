/*
 * Handles a tap on the notification by bringing the app's launch activity to the front, and
 * ignores every other action.
 */
package com.pelbelor.xxxx.aphone.common.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 通知栏点击：安装包下载进度通知点开后回到应用
 */
public class NotificationBroadecastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_clicked_apk".equals(intent.getAction())) {
            // This is null when the package has no launcher activity, and then nothing is started.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // NEW_TASK is required because a receiver's context is not an Activity.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
