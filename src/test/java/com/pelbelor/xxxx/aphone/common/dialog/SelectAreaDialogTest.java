/*
 * Opens SelectAreaDialog for xiaoming, waits for its area list to load from the server, taps the
 * second area and commits. The listener gets the code and the name, which the test joins into one
 * string so a single list comparison checks both.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaDialogTest extends BackendTestBase {

    @Test
    public void listsAreasFromTheStandInAndReportsTheTappedOneOnCommit() {
        login("xiaoming", "123456");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        SelectAreaDialog dialog = SelectAreaDialog.newInstance(1, 0, 3, "000000");
        dialog.setAreaListener((code, name) -> picked.add(code + " " + name));
        dialog.showSafely(activity.getSupportFragmentManager());
        // Waits for both the view and the adapter, because the adapter is attached to rv_area only
        // after the area data arrives.
        idleUntil(() -> dialog.getView() != null
                && ((RecyclerView) dialog.getView().findViewById(R.id.rv_area)).getAdapter() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.rv_area);
        // Measuring and laying out by hand binds the rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("上海", ((TextView) second.findViewById(R.id.tv_area)).getText().toString());
        second.performClick();
        // Tapping a row only selects it; nothing reaches the listener until tv_commit is clicked,
        // and that click also dismisses the dialog.
        dialog.getView().findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("310000 上海"), picked);
        assertFalse(dialog.isAdded());
    }
}
