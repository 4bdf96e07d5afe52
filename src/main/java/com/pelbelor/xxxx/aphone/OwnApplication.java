/*
 * Application subclass. Its onCreate builds the app delegate, then sets up Fresco and the default
 * SmartRefreshLayout footer, all before any activity runs.
 */
package com.pelbelor.xxxx.aphone;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用入口：创建应用代理 OwnApplicationLike
 */
public class OwnApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The new delegate is not stored here. Whatever it sets up is done by its constructor.
        new OwnApplicationLike(this);
        // 布局里的 SimpleDraweeView 需要先初始化 Fresco
        Fresco.initialize(this);
        // 布局里没有放 Footer 的列表（如同学圈）上拉加载更多时用经典 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
