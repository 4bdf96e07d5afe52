/*
 * Shows BookReadResultDialog and BookFollowReadResultDialog in fresh activities and checks the
 * gold text, which views hide, and which clicks reach the listener or close the dialog. show and
 * click both idle the main looper, so fragment transactions and click effects finish before the
 * asserts run.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookResultDialogsTest {
    private final List<String> clicks = new ArrayList<>();

    private <T extends DialogFragment> T show(T dialog) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "result");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    private void click(DialogFragment dialog, int id) {
        view(dialog, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readResultShowsTheGoldAndReportsFollowRead() {
        // 250 shows as +2, so the first argument is divided by 100 with the remainder dropped;
        // true makes the follow-read button visible.
        BookReadResultDialog dialog = show(BookReadResultDialog.newInstance(250, true));
        // The listener is set after show, which works because it is only read when a click
        // happens.
        dialog.setListener(new BookReadResultDialog.ReadResultListener() {
            public void onBackClick() { clicks.add("back"); }
            public void onFollowReadClick() { clicks.add("follow"); }
        });
        assertEquals("+2 ", ((TextView) view(dialog, R.id.tv_get_gold_num)).getText().toString());
        assertEquals(View.VISIBLE, view(dialog, R.id.tv_follow_read_book).getVisibility());
        click(dialog, R.id.tv_follow_read_book);
        assertEquals(List.of("follow"), clicks);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noGoldAndNoFollowHideTheirViews() {
        BookReadResultDialog dialog = show(BookReadResultDialog.newInstance(0, false));
        // With no gold the whole gold row is INVISIBLE and keeps its space, while the follow-read
        // button is GONE.
        assertEquals(View.INVISIBLE, view(dialog, R.id.layout_get_gold_num).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.tv_follow_read_book).getVisibility());
        assertEquals(View.INVISIBLE, view(dialog, R.id.tv_follow).getVisibility());
    }

    @Test
    public void followReadResultSharesAndGoesBack() {
        // By the same divide by 100, 99 shows as +0.
        BookFollowReadResultDialog dialog = show(BookFollowReadResultDialog.newInstance(99));
        dialog.setListener(new BookFollowReadResultDialog.FollowReadResultListener() {
            public void onBackClick() { clicks.add("back"); }
            public void onShareClick() { clicks.add("share"); }
        });
        assertEquals("+0 ", ((TextView) view(dialog, R.id.tv_get_gold_num)).getText().toString());
        // Share leaves the dialog open and back closes it, and both clicks are reported in order.
        click(dialog, R.id.tv_share);
        assertTrue(dialog.isAdded());
        click(dialog, R.id.tv_back);
        assertEquals(List.of("share", "back"), clicks);
        assertFalse(dialog.isAdded());
    }
}
