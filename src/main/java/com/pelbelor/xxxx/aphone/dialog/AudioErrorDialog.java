/*
 * Static helpers for two alert dialogs, a membership purchase prompt and a recording-failure
 * notice, plus a stored on/off flag for the non-WiFi playback tip.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;

import zhl.common.utils.CacheUtils;

/**
 * 没有权限使用某类内容时的购买提示：去开通打开会员页
 */
public class AudioErrorDialog {

    /**
     * 非wifi网络播放时是否提示，默认提示
     */
    public static boolean isWifiTipEnabled(Context context) {
        // Defaults to true, so the tip shows until setWifiTipEnabled stores false under the same
        // key.
        return CacheUtils.getBoolean(context, "KEY_WIFI_TIP", true);
    }

    public static void setWifiTipEnabled(Context context, boolean enabled) {
        CacheUtils.putBoolean(context, "KEY_WIFI_TIP", enabled);
    }

    /**
     * The period is appended to the member page URL as a query parameter, so period 2 opens it
     * with ?period=2. typeName is placed before the fixed message text.
     */
    public static void show(Context context, boolean isLand, String typeName, int period) {
        new AlertDialog.Builder(context)
                .setTitle("开通会员")
                .setMessage(typeName + "需要开通会员后使用")
                .setPositiveButton("去开通", (d, which) ->
                        CommonWebViewActivity.start(context, AppConfig.MEMBER_PAGE_URL + "?period=" + period, true))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 录音评测出错（录不到声音）时的提示
     */
    public static void show(Context context) {
        // Has only an acknowledgement button; closing it triggers nothing else.
        new AlertDialog.Builder(context)
                .setTitle("录音失败")
                .setMessage("没有录到声音，请检查麦克风后重试")
                .setPositiveButton("知道了", null)
                .show();
    }
}
