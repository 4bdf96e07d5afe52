/*
 * Builds FamousTeacherTopicActivity with no extras and checks its mixed list. The adapter holds
 * six items: position 1 is a header row with a title and position 2 is a topic row with content.
 * Pressing back must then finish the screen.
 */
package com.pelbelor.xxxx.aphone.english.activity.famousteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamousTeacherTopicActivityTest {

    @Test
    public void showsTheHeaderTitlesAndTopicsThenBackCloses() {
        // visible() attaches the window so the RecyclerView lays out its rows. Without it,
        // findViewHolderForAdapterPosition would have no holders to return.
        FamousTeacherTopicActivity activity = Robolectric.buildActivity(FamousTeacherTopicActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.famous_teacher_recycleView);
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder title = list.findViewHolderForAdapterPosition(1);
        assertEquals("三角函数", ((TextView) title.itemView.findViewById(R.id.tv_item_title)).getText().toString());
        RecyclerView.ViewHolder topic = list.findViewHolderForAdapterPosition(2);
        assertEquals("my yy", ((TextView) topic.itemView.findViewById(R.id.tv_item_content)).getText().toString());
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
