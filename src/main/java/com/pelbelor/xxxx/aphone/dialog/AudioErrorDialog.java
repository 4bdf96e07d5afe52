package com.pelbelor.xxxx.aphone.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelbelor.xxxx.aphone.data.AppConfig;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;

/**
 * 没有权限使用某类内容时的购买提示：去开通打开会员页
 */
public class AudioErrorDialog {

    public static void show(Context context, boolean isLand, String typeName, int period) {
        new AlertDialog.Builder(context)
                .setTitle("开通会员")
                .setMessage(typeName + "需要开通会员后使用")
                .setPositiveButton("去开通", (d, which) ->
                        CommonWebViewActivity.start(context, AppConfig.MEMBER_PAGE_URL + "?period=" + period, true))
                .setNegativeButton("取消", null)
                .show();
    }
}
