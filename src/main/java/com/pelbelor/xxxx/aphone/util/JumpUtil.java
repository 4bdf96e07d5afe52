/*
 * Opens an in-app web page for a jump operation or a message, but only when the object carries a
 * non-empty redirect_url; without one each method returns and nothing opens.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;

/**
 * 按跳转操作打开页面：带网页地址的打开应用内网页
 */
public class JumpUtil {

    public static void jump(Context context, JumpOpEntity entity, boolean showTitle) {
        // A null entity is handled like one without a URL, so callers can pass whatever they
        // received without checking it first.
        if (entity != null && !TextUtils.isEmpty(entity.redirect_url)) {
            CommonWebViewActivity.start(context, entity.redirect_url, showTitle);
        }
    }

    public static void jumpByOp(Context context, JumpOpEntity entity, boolean showTitle) {
        jump(context, entity, showTitle);
    }

    /**
     * 消息带的网页地址
     */
    public static void jumpByMessage(Context context, MessageEn message, boolean showTitle) {
        if (!TextUtils.isEmpty(message.redirect_url)) {
            CommonWebViewActivity.start(context, message.redirect_url, showTitle);
        }
    }
}
