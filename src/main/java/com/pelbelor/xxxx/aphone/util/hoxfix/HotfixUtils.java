/*
 * Loads no patches: applyPatch always returns false, and init only logs the app's version name.
 */
package com.pelbelor.xxxx.aphone.util.hoxfix;

import android.app.Application;
import android.util.Log;

/**
 * 热修复：本应用不带补丁包，启动时只记下当前版本
 */
public class HotfixUtils {

    /**
     * 加载补丁：本应用不带补丁包，没有可加载的
     */
    public static boolean applyPatch() {
        return false;
    }

    public static void init(Application application) {
        try {
            Log.d("HotfixUtils", "version " + application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName + ", no patch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
