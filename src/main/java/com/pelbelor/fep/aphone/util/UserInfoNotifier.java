/*
 * Posts the NotifyType value itself on the default EventBus; arg1 and arg2 are not sent.
 */
package com.pelbelor.fep.aphone.util;

import de.greenrobot.event.EventBus;

/**
 * 通知其他界面用户信息已变化
 */
public class UserInfoNotifier {

    public enum NotifyType {
        USER_INFO_CHANGE
    }

    /**
     * 在EventBus上发出变化的类型
     */
    public static void notifyChange(NotifyType type, int arg1, int arg2) {
        EventBus.getDefault().post(type);
    }
}
