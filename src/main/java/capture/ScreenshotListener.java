/*
 * Callback receiving a finished screenshot, or null when capture failed.
 */
package capture;

import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.entity.ScreenBitmap;

/**
 * 截图完成的回调；截图失败时 bitmap 为 null
 */
public interface ScreenshotListener {
    void onScreenshot(@Nullable ScreenBitmap bitmap);
}
