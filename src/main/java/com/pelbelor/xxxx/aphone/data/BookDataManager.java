/*
 * Posts a HomeRefreshEvent carrying null on the default EventBus so that its subscribers reload.
 */
package com.pelbelor.xxxx.aphone.data;

import de.greenrobot.event.EventBus;
import event.HomeRefreshEvent;

/**
 * 课本数据：换书后让首页重新加载
 */
public class BookDataManager {

    public static void refresh() {
        EventBus.getDefault().post(new HomeRefreshEvent(null));
    }
}
