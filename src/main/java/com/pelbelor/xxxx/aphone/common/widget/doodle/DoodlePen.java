/*
 * Pen kinds; DoodlePath handles only ERASER apart, drawing the source image instead of a color.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import doodlecore.DoodlePenSpec;

/**
 * 画笔：BRUSH 按颜色画；ERASER 擦回原图；BITMAP、COPY、MOSAIC 为贴图、仿制、马赛克笔
 */
public enum DoodlePen implements DoodlePenSpec {
    BRUSH, ERASER, BITMAP, COPY, MOSAIC
}
