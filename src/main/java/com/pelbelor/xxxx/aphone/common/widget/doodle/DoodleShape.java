/*
 * Stroke shapes; HAND_WRITE is the only value and DoodleView's default.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import doodlecore.DoodleShapeSpec;

/**
 * 笔迹形状：HAND_WRITE 为手绘
 */
public enum DoodleShape implements DoodleShapeSpec {
    HAND_WRITE
}
