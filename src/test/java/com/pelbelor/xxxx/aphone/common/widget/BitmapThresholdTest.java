/*
 * Checks thresholdBitmap on a 3 by 1 ARGB bitmap, using native graphics so that pixels are really
 * stored and read back.
 */
package com.pelbelor.xxxx.aphone.common.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelbelor.xxxx.aphone.common.widget.cropper.BitmapThresholdKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapThresholdTest {

    @Test
    public void pixelTurnsWhiteOnlyWhenEveryChannelIsOverTheThreshold() {
        Bitmap bitmap = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Pixel 0 has every channel above 130 and turns white; pixel 1 has green exactly 130 and
        // turns black, so a channel must be strictly greater than the threshold.
        bitmap.setPixel(0, 0, Color.argb(255, 200, 131, 140));
        bitmap.setPixel(1, 0, Color.argb(255, 200, 130, 140));
        bitmap.setPixel(2, 0, Color.argb(255, 250, 250, 250));
        Bitmap result = BitmapThresholdKt.thresholdBitmap(bitmap, 130);
        assertEquals(Color.WHITE, result.getPixel(0, 0));
        assertEquals(Color.BLACK, result.getPixel(1, 0));
        // 阈值调高后近白色也变黑
        assertEquals(Color.BLACK, BitmapThresholdKt.thresholdBitmap(bitmap, 250).getPixel(2, 0));
    }
}
