/*
 * Device and app details, read once when the lazily created single instance is built; the fields
 * are public and can be changed by callers.
 */
package device;

import android.os.Build;

import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 设备信息：品牌、型号、系统版本、应用版本
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
    /**
     * Version name of the app, taken from the application context.
     */
    public String appVersion = DisplayUtil.getVersionName(OauthApplicationLike.getOauthApplicationContext());

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
