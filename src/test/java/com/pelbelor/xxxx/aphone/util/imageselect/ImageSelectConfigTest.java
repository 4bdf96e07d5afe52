/*
 * Tests that ImageSelectConfig, a singleton whose setters return itself, keeps its settings
 * between opens and passes them to the PictureSelector options when it opens the picker from an
 * activity. The options are read from PictureSelectionConfig's shared map, and the picked files
 * come back through PictureSelector.obtainMultipleResult.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectConfigTest {

    @Test
    public void opensThePickerWithTheSharedSettingsAndGetsTheFilesBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageSelectConfig.getInstance().setMaxSelectNum(3).setUseVideoMimeType(false).setMaxVideoSelectNum(0)
                .setVideoMaxSecond(60).setEnableCrop(false);
        // 设置对之后每次打开都有效
        ImageSelectConfig.getInstance().open(activity);

        Map<String, Object> options = PictureSelectionConfig.getInstance().options;
        assertEquals(PictureMimeType.ofImage(), options.get("openGallery"));
        assertEquals(3, options.get("maxSelectNum"));
        // The video limit is passed one second above the setting: 60 becomes 61.
        assertEquals(61, options.get("videoMaxSecond"));
        assertEquals(false, options.get("isEnableCrop"));
        assertEquals(PictureImageEngine.getInstance(), options.get("imageEngine"));

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 188.
        assertEquals(188, picker.requestCode);
        ArrayList<String> paths = new ArrayList<>(List.of("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.png"));
        // Paths in the result intent come back as LocalMedia in the same order.
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(new Intent().putStringArrayListExtra(PictureSelector.EXTRA_PATHS, paths));
        assertEquals("/sdcard/DCIM/b.png", picked.get(1).getPath());

        ImageSelectConfig.getInstance().setUseVideoMimeType(true).open(activity);
        // Only the video flag changed; with it on, the gallery opens for all media types.
        assertEquals(PictureMimeType.ofAll(), PictureSelectionConfig.getInstance().options.get("openGallery"));
    }

    @Test
    public void withoutAnActivityNothingOpens() {
        // The map is shared with the other test, so it is cleared first; a context that is not an
        // activity must leave forResult unset.
        PictureSelectionConfig.getInstance().options.clear();
        ImageSelectConfig.getInstance().open(RuntimeEnvironment.getApplication());
        assertNull(PictureSelectionConfig.getInstance().options.get("forResult"));
    }
}
