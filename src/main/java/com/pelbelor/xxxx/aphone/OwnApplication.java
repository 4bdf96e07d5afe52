package com.pelbelor.xxxx.aphone;

import android.app.Application;

/**
 * 应用入口：创建应用代理 OwnApplicationLike
 */
public class OwnApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new OwnApplicationLike(this);
    }
}
