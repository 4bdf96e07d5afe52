/*
 * Hosts three fragments in a BaseActivity and checks what each first shows or does:
 * EmptyFragment's text, HomeworkPicDetailFragment's image loaded from a file, and
 * EmotionFragment's tap callback. host adds the fragment to android.R.id.content with commitNow
 * and then idles the main looper, so getView is ready when it returns.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.entity.EmotionEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentsTest {

    private BaseActivity host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void emptyFragmentShowsItsLayout() {
        EmptyFragment fragment = EmptyFragment.newInstance();
        host(fragment);
        assertEquals("暂无内容", ((TextView) fragment.getView().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void homeworkPictureIsLoadedIntoTheImage() throws Exception {
        // Writes a real 4 by 4 red PNG to the cache directory, so the fragment gets a decodable
        // file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hw.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeworkPicDetailFragment fragment = HomeworkPicDetailFragment.newInstance(file.getAbsolutePath());
        host(fragment);
        ImageView image = fragment.getView().findViewById(R.id.iv_pic);
        // The image may be set from work outside the main looper, so the loop alternates idling
        // the looper and sleeping, for at most ten seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void emotionTapReachesTheListener() {
        ArrayList<EmotionEntity> emotions = new ArrayList<>();
        for (String name : new String[]{"[微笑]", "[大哭]"}) {
            EmotionEntity e = new EmotionEntity();
            e.name = name;
            emotions.add(e);
        }
        List<String> picked = new ArrayList<>();
        EmotionFragment fragment = EmotionFragment.newInstance(emotions).setListener(e -> picked.add(e.name));
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycleView);
        // Measuring and laying out by hand binds the emotion rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Tapping the second row hands its entity to the listener, so only [大哭] is recorded.
        list.getChildAt(1).performClick();
        assertEquals(List.of("[大哭]"), picked);
    }
}
