package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.graphics.Bitmap;

import doodlecore.Doodle;

/**
 * 涂鸦板就绪与保存
 */
public interface DoodleInitListener {

    /**
     * 布局完成、图片已摆好时调用
     */
    void onReady(Doodle doodle);

    /**
     * 保存涂鸦：bitmap 为画好的图，保存完成后须执行 callback
     */
    void onSaved(Doodle doodle, Bitmap bitmap, Runnable callback);
}
