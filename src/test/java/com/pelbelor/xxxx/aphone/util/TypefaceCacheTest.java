/*
 * Tests TypefaceCache.loadTypeface: a font loaded once is returned as the same object, a missing
 * asset gives null, and a failure while reaching the assets is not remembered. The failing case
 * uses a ContextWrapper whose first getAssets call throws, and a font path not loaded earlier in
 * the test.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCacheTest {

    @Test
    public void aFontIsLoadedOnceAndAFailedLoadIsTriedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        Typeface font = TypefaceCache.loadTypeface("fonts/AndikaBasic.ttf", app);
        assertNotNull(font);
        // assertSame, not assertEquals, proves the second call returns the cached object instead
        // of loading again.
        assertSame(font, TypefaceCache.loadTypeface("fonts/AndikaBasic.ttf", app));
        assertNull(TypefaceCache.loadTypeface("fonts/none.ttf", app));

        // 第一次取资源失败：返回 null，不记下，下一次重新读取
        boolean[] failed = {false};
        // The flag in a one-element array lets the anonymous class make only its first getAssets
        // call throw; later calls reach the real assets.
        Context flaky = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                if (!failed[0]) {
                    failed[0] = true;
                    throw new IllegalStateException("assets not ready");
                }
                return super.getAssets();
            }
        };
        // Lora is used here because Andika is already cached above and would never reach
        // getAssets.
        assertNull(TypefaceCache.loadTypeface("fonts/lora/Lora-Regular.ttf", flaky));
        assertNotNull(TypefaceCache.loadTypeface("fonts/lora/Lora-Regular.ttf", flaky));
    }
}
