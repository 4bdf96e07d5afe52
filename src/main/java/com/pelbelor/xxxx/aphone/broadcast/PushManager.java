/*
 * Entry point for push; init has no body, so calling it has no effect.
 */
package com.pelbelor.xxxx.aphone.broadcast;

/**
 * 推送：本构建没有推送服务，推送消息只经缓存（key_open_msg_push）到达首页
 */
public class PushManager {

    public static void init() {
    }
}
