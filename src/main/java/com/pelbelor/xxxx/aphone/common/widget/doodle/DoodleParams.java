/*
 * Plain holder of doodle settings in public fields; its default zoom range, 0.25 to 5, matches
 * DoodleView's own defaults.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.graphics.Color;

/**
 * 涂鸦参数
 */
public class DoodleParams {
    // 画笔粗细：单位为 Doodle.getUnitSize()，不大于 0 时看 paintPixelSize
    public float paintUnitSize;
    // 画笔粗细（图片像素），不大于 0 时用涂鸦板默认值
    public float paintPixelSize;
    public int paintColor = Color.RED;
    public float zoomerScale = 2.5f;
    public float minScale = 0.25f;
    public float maxScale = 5f;
    // 保存路径；savePathIsDir 为 true 时是文件夹
    public String savePath;
    public boolean savePathIsDir;
}
