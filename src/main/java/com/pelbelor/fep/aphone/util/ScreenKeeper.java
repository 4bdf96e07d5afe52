/*
 * Holds a screen-bright wake lock, taken from the application context, for as long as keep-on is
 * requested.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;
import android.os.PowerManager;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 保持屏幕常亮（持有一个亮屏唤醒锁）
 */
public class ScreenKeeper {

    private static final ScreenKeeper INSTANCE = new ScreenKeeper();
    private PowerManager.WakeLock wakeLock;

    public static ScreenKeeper getInstance() {
        return INSTANCE;
    }

    /**
     * Calls are not counted: repeated true calls keep one lock, and a single false releases it;
     * synchronized so concurrent calls cannot create two locks.
     */
    public synchronized void setKeepScreenOn(boolean keepOn) {
        if (keepOn && wakeLock == null) {
            PowerManager pm = (PowerManager) OauthApplicationLike.getOauthApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "fep:screen");
            wakeLock.acquire();
        } else if (!keepOn && wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
