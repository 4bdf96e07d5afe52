/*
 * Robolectric tests for PicEditActivity, run with native graphics so bitmaps hold real pixels.
 * Each case writes a solid-colour PNG to the cache directory and opens the editor with an id and
 * that path. It then drives the editor with clicks and with synthetic touches on the first child
 * of fl_edition. The cases check that an erased stroke is cropped and saved over the same file
 * with result 4002, and that undo and redo switch the step buttons between alpha 1 and 0.3. They
 * also check that confirming the close returns 4003, that a failed save keeps the editor open with
 * a toast, and that a missing file closes the screen.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelor.xxxx.aphone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicEditActivityTest {

    /**
     * A single-pointer event with both times set to now, dispatched straight to the view and then
     * recycled back to the MotionEvent pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void erasedStrokeIsSavedIntoThePicture() throws Exception {
        // A 200 by 100 solid blue image, so any pixel that is not blue shows the stroke.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditActivity.class)
                .putExtra(PicEditActivity.KEY_EDIT_PIC_ID, "p1")
                .putExtra(PicEditActivity.KEY_EDIT_PIC_PATH, file.getAbsolutePath());
        ActivityController<PicEditActivity> controller = Robolectric.buildActivity(PicEditActivity.class, intent).setup();
        PicEditActivity activity = controller.get();
        // The editor opens in crop mode.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_crop).getVisibility());

        activity.findViewById(R.id.iv_eraser_unselect).performClick();
        // Lets the switch to eraser mode finish before the doodle view's size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        FrameLayout edition = activity.findViewById(R.id.fl_edition);
        assertEquals(View.VISIBLE, edition.getVisibility());
        View doodle = edition.getChildAt(0);
        // The doodle view must be laid out, because the touch coordinates are derived from its
        // size.
        assertTrue(doodle.getWidth() > 0);
        // 从图片左边画到右边，穿过中线
        float y = doodle.getHeight() / 2f;
        touch(doodle, MotionEvent.ACTION_DOWN, 1, y);
        touch(doodle, MotionEvent.ACTION_MOVE, doodle.getWidth() / 2f, y);
        touch(doodle, MotionEvent.ACTION_MOVE, doodle.getWidth() - 1, y);
        touch(doodle, MotionEvent.ACTION_UP, doodle.getWidth() - 1, y);
        // Alpha 1 on the undo button means there is a step to undo.
        assertEquals(1f, activity.findViewById(R.id.iv_last_step).getAlpha(), 0f);

        activity.findViewById(R.id.iv_confirm).performClick();
        // 4002 is the saved result, and the returned path is the input file, so the edit
        // overwrites the picture.
        assertEquals(4002, shadowOf(activity).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("edit_pic_local_cache_path"));
        // 进橡皮擦前先按裁剪框裁掉了左右各一成
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        // 200 minus 20 on each side leaves 160. x = 80 is then the middle column, white on the
        // stroke's middle row and still blue on row 1.
        assertEquals(160, saved.getWidth());
        assertEquals(Color.WHITE, saved.getPixel(80, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(80, 1));
    }

    @Test
    public void undoTakesTheStrokeBackAndRedoRestoresIt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic2.png");
        // A square image is enough here, because only the buttons' alphas are checked.
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditActivity.class)
                .putExtra(PicEditActivity.KEY_EDIT_PIC_ID, "p2")
                .putExtra(PicEditActivity.KEY_EDIT_PIC_PATH, file.getAbsolutePath());
        PicEditActivity activity = Robolectric.buildActivity(PicEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_eraser_unselect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View doodle = ((FrameLayout) activity.findViewById(R.id.fl_edition)).getChildAt(0);
        // A down and an up at the same point still count as one stroke.
        touch(doodle, MotionEvent.ACTION_DOWN, doodle.getWidth() / 2f, doodle.getHeight() / 2f);
        touch(doodle, MotionEvent.ACTION_UP, doodle.getWidth() / 2f, doodle.getHeight() / 2f);
        activity.findViewById(R.id.iv_last_step).performClick();
        // After undo, redo is lit (1) and undo is dimmed (0.3).
        assertEquals(1f, activity.findViewById(R.id.iv_next_step).getAlpha(), 0f);
        assertEquals(0.3f, activity.findViewById(R.id.iv_last_step).getAlpha(), 0f);
        activity.findViewById(R.id.iv_next_step).performClick();
        assertEquals(0.3f, activity.findViewById(R.id.iv_next_step).getAlpha(), 0f);
        // 再重做已无可做，"下一步"保持变暗
        activity.findViewById(R.id.iv_next_step).performClick();
        assertEquals(0.3f, activity.findViewById(R.id.iv_next_step).getAlpha(), 0f);

        // 关闭：确认放弃返回 4003
        activity.findViewById(R.id.iv_close).performClick();
        // Lets the confirmation DialogFragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("CloseEditToastDialog");
        // tv_right is the dialog's confirm button, which leads to result 4003.
        dialog.getView().findViewById(R.id.tv_right).performClick();
        assertEquals(4003, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveKeepsTheEditorOpen() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone");
        dir.mkdirs();
        File file = new File(dir, "pic4.png");
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The pixel content does not matter, only that the file loads.
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditActivity.class)
                .putExtra(PicEditActivity.KEY_EDIT_PIC_ID, "p4")
                .putExtra(PicEditActivity.KEY_EDIT_PIC_PATH, file.getAbsolutePath());
        PicEditActivity activity = Robolectric.buildActivity(PicEditActivity.class, intent).setup().get();
        // 图片已载入后目录没了，保存必然失败
        file.delete();
        dir.delete();

        activity.findViewById(R.id.iv_confirm).performClick();
        // The editor stays open when the write fails, so the user can try again.
        assertFalse(activity.isFinishing());
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPictureClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditActivity.class)
                .putExtra(PicEditActivity.KEY_EDIT_PIC_ID, "p3")
                .putExtra(PicEditActivity.KEY_EDIT_PIC_PATH, "/no/such/pic.png");
        // Only create runs. The unreadable path makes the activity finish at once.
        PicEditActivity activity = Robolectric.buildActivity(PicEditActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
