/*
 * onBind returns null, so the service can only be started, never bound.
 */
package com.pelbelor.xxxx.aphone.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台音频播放服务，首页销毁时停止
 */
public class AudioPlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
