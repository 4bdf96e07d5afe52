/*
 * Turns a cached push message JSON string into a MessageEn with the shared Gson instance.
 */
package com.pelbelor.xxxx.aphone.broadcast;

import com.google.gson.JsonSyntaxException;
import com.pelbelor.xxxx.aphone.entity.MessageEn;

import zhl.common.utils.JsonHp;

/**
 * 推送消息
 */
public class ZHLPushReceiver {

    /**
     * 缓存的推送消息JSON转为消息，不是合法JSON时为null
     */
    public static MessageEn msgFromJson(String json) {
        try {
            // Only syntax errors are caught. Null input also returns null through Gson, and other
            // exceptions pass to the caller.
            return JsonHp.getGson().fromJson(json, MessageEn.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
