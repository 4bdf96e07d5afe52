/*
 * Turns a bitmap into a pure black and white ARGB_8888 bitmap of the same size, for printing.
 */
package com.pelbelor.xxxx.aphone.util.screenshot;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 截图处理：打印前转成黑白点阵
 */
public class ScreenshotUtil {

    /**
     * Floyd-Steinberg 抖动：按灰度转成纯黑白，每个像素的量化误差按 7/16、3/16、5/16、1/16
     * 分给右、左下、下、右下的像素
     */
    public static Bitmap floydSteinbergDithering(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] gray = new float[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma weights of the ITU-R BT.601 standard; alpha is ignored.
            gray[i] = 0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // Threshold at mid-gray: below 128 becomes black, everything else white.
                float value = gray[i] < 128 ? 0 : 255;
                // Example: gray 100 becomes black with error 100; the right pixel gets +43.75,
                // below-left +18.75, below +31.25 and below-right +6.25.
                float error = gray[i] - value;
                pixels[i] = value == 0 ? Color.BLACK : Color.WHITE;
                // Only pixels not yet visited in row-major order receive error, and error that
                // would fall past an edge is discarded.
                if (x + 1 < w) gray[i + 1] += error * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) gray[i + w - 1] += error * 3 / 16;
                    gray[i + w] += error * 5 / 16;
                    if (x + 1 < w) gray[i + w + 1] += error / 16;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
